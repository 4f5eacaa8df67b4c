/*
 * Binds a progress item whose ConstraintLayout root contains an icon, a title, a status row, a
 * progress container with a circular indicator, a badge image, and primary and secondary texts.
 * inflate creates the layout and calls bind. bind looks up eight children in sequence, records
 * each id before searching, and uses the root itself as bodyLayout. The result holds final
 * references that getRoot and the public fields expose.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ShapeableImageView badgeImage;

  /**
   * Not a separate child: bind stores the root here, so bodyLayout and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView secondaryText;

  private ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iconImage, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout statusRow, @NonNull FrameLayout progressContainer,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ShapeableImageView badgeImage,
      @NonNull ConstraintLayout bodyLayout, @NonNull MaterialTextView primaryText,
      @NonNull MaterialTextView secondaryText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.statusRow = statusRow;
    this.progressContainer = progressContainer;
    this.progressIndicator = progressIndicator;
    this.badgeImage = badgeImage;
    this.bodyLayout = bodyLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item root is returned. It is added to parent only when
    // asked, and a null parent fails at addView in that case.
    View root = inflater.inflate(LayoutIds.progressItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, title, status row, container, indicator, badge, then primary and
    // secondary text. If only the secondary text is absent, the first seven steps pass and id is
    // ViewIds.progressItemSecondary at the break.
    missingId: {
      id = ViewIds.progressItemIcon;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.progressItemTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.progressItemStatusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = ViewIds.progressItemContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The indicator is found by searching the whole root. The code does not check that it is
      // inside progressContainer.
      id = ViewIds.progressItemIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.progressItemBadge;
      ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // This cast sits after the badge lookup. A wrong root type therefore surfaces as
      // ClassCastException only when the first six children exist, while earlier gaps still
      // produce the missing-view error.
      ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

      id = ViewIds.progressItemPrimary;
      MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.progressItemSecondary;
      MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already stored as bodyLayout.
      return new ProgressItemBinding((ConstraintLayout) rootView, iconImage, titleText, statusRow,
          progressContainer, progressIndicator, badgeImage, bodyLayout, primaryText, secondaryText);
    }
    // Builds the error text from the recorded id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

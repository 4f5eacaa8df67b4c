/*
 * Resolves the views of a progress card whose root is a ConstraintLayout into typed fields, so
 * callers can reach its images, progress indicator, rows, separator and texts directly. inflate
 * builds the tree, and bind looks up thirteen children by ID one after another. bind gives up at
 * the first missing child with a NullPointerException that names it. The root itself also serves
 * as contentLayout, so that field and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final LinearLayout headerRow;

  /**
   * Kept as a plain View, so no cast is made on lookup and any view type with this ID is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * Always the same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView dateText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final MaterialTextView countText;

  /**
   * Arguments are matched by position, so bind must pass them in this order. Many of them share a
   * type, so the compiler would not catch a swap.
   */
  private ProgressCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout frame, @NonNull CircularProgressIndicator progress,
      @NonNull ShapeableImageView thumbnail, @NonNull LinearLayout headerRow,
      @NonNull View separator, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout footerRow, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView dateText, @NonNull MaterialTextView statusText,
      @NonNull ShapeableImageView iconImage, @NonNull MaterialTextView countText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coordinator = coordinator;
    this.frame = frame;
    this.progress = progress;
    this.thumbnail = thumbnail;
    this.headerRow = headerRow;
    this.separator = separator;
    this.contentLayout = contentLayout;
    this.footerRow = footerRow;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.iconImage = iconImage;
    this.countText = countText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends layout parameters. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.progressCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of the block on null, so after the block id is the
    // ID of the first missing view.
    missingId: {
      id = ViewIds.progressCardAvatarImage;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.progressCardCoordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIds.progressCardFrame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.progressCardProgress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.progressCardThumbnail;
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds.progressCardHeaderRow;
      LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = ViewIds.progressCardSeparator;
      // No cast is needed here because separator is typed as View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // contentLayout takes the root directly instead of searching for it, so it cannot be missing
      // and id stays unchanged. The cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.progressCardFooterRow;
      LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = ViewIds.progressCardNameText;
      MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.progressCardDateText;
      MaterialTextView dateText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.progressCardStatusText;
      MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.progressCardIconImage;
      ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.progressCardCountText;
      MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, which was already
      // cast above.
      return new ProgressCardBinding((ConstraintLayout) rootView, avatarImage, coordinator, frame,
          progress, thumbnail, headerRow, separator, contentLayout, footerRow, nameText, dateText,
          statusText, iconImage, countText);
    }
    // Reports the missing ID by name. For example, a card that lacks the date text passes the
    // first nine lookups and fails on progressCardDateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

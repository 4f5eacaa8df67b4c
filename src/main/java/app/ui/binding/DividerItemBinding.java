/*
 * Binds a ConstraintLayout-rooted item where only two children are required: an overlay view and a
 * container FrameLayout. Five other lookups may find nothing and are stored as null. bind assigns
 * id only before the required lookups, so a failure always names the overlay or the container. The
 * root itself is exposed both through getRoot and as headerLayout.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DividerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like guideline, contentLayout, avatarImage and nameText, this field is null whenever the
   * inflated tree has no view with its id. Callers must null-check it before use.
   */
  @Nullable
  public final MaterialDivider dividerView;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final View overlayView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @Nullable
  public final ConstraintLayout contentLayout;

  @Nullable
  public final ShapeableImageView avatarImage;

  @Nullable
  public final MaterialTextView nameText;

  @NonNull
  public final FrameLayout containerFrame;

  private DividerItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialDivider dividerView, @Nullable Guideline guideline,
      @NonNull View overlayView, @NonNull ConstraintLayout headerLayout,
      @Nullable ConstraintLayout contentLayout, @Nullable ShapeableImageView avatarImage,
      @Nullable MaterialTextView nameText, @NonNull FrameLayout containerFrame) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.guideline = guideline;
    this.overlayView = overlayView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.containerFrame = containerFrame;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dividerItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DividerItemBinding bind(@NonNull View rootView) {
    int id;
    // The optional lookups pass their ids directly and never touch id. On a break, id therefore
    // holds ViewIds.dividerItemOverlay or ViewIds.dividerItemContainer, whichever was missing
    // first.
    missingId: {
      // Not required: may be null
      MaterialDivider dividerView = ViewBindings.findChildViewById(rootView, ViewIds.dividerItemDivider);

      Guideline guideline = ViewBindings.findChildViewById(rootView, ViewIds.dividerItemGuideline);

      id = ViewIds.dividerItemOverlay;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The cast comes after the overlay check, so a missing overlay is reported before a wrong
      // root type raises ClassCastException.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      // Not required: may be null
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, ViewIds.dividerItemContent);

      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, ViewIds.dividerItemAvatar);

      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.dividerItemName);

      // The container is checked last, so an item with the overlay but without the container still
      // fails, even when every optional view exists.
      id = ViewIds.dividerItemContainer;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      // headerLayout is passed twice: once as the root and once as the header field.
      return new DividerItemBinding(headerLayout, dividerView, guideline, overlayView,
          headerLayout, contentLayout, avatarImage, nameText, containerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

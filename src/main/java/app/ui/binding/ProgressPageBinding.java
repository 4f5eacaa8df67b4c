/*
 * View binding for the progress page layout, whose root is a ConstraintLayout. inflate() inflates
 * the layout, adds it to the parent when asked, and passes the root to bind(). bind() finds
 * fourteen child views by id in a fixed order and stops at the first absent one, throwing with
 * that id's resource name. Otherwise it builds an instance holding the root and fifteen public
 * views. footerLayout is never looked up; it is the root itself, so it and getRoot() return the
 * same object.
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

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ProgressPageBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView valueText;

  /**
   * Same object as rootLayout; bind() fills it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final MaterialTextView detailText;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  private ProgressPageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView titleText,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout container,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ShapeableImageView bannerImage, @NonNull LinearLayout actionsLayout,
      @NonNull View divider, @NonNull MaterialTextView labelText,
      @NonNull MaterialTextView valueText, @NonNull ConstraintLayout footerLayout,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialTextView summaryText,
      @NonNull MaterialTextView detailText, @NonNull ShapeableImageView thumbnailImage) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.coordinator = coordinator;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.bannerImage = bannerImage;
    this.actionsLayout = actionsLayout;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.buttonsLayout = buttonsLayout;
    this.summaryText = summaryText;
    this.detailText = detailText;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand, so inflate() returns
    // the layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.progressPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id holding the failing id, so the message below names the
    // first missing view, and views after it are not checked.
    missingId: {
      id = ViewIds.progressPageAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.progressPageTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.progressPageCoordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ViewIds.progressPageContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.progressPageIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.progressPageBanner;
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = ViewIds.progressPageActions;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.progressPageDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.progressPageLabel;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.progressPageValue;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast and reused here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the five lookups that follow.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = ViewIds.progressPageButtons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.progressPageSummary;
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds.progressPageDetail;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.progressPageThumbnail;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // rootView is passed both as rootLayout and, through footerLayout, a second time, so the two
      // fields end up with the same object.
      return new ProgressPageBinding((ConstraintLayout) rootView, avatarImage, titleText,
          coordinator, container, progressIndicator, bannerImage, actionsLayout, divider,
          labelText, valueText, footerLayout, buttonsLayout, summaryText, detailText,
          thumbnailImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

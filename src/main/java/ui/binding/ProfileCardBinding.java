/*
 * Wraps the profile_card layout in a plain view binding. inflate creates the view tree, and bind
 * finds eleven child views by resource ID, then passes them with the root to a private
 * constructor. Each public field is final and non-null once bind returns; any absent ID makes bind
 * throw. getRoot exposes the CoordinatorLayout the card was built on.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * Parameters are positional, and six are LinearLayout and three are ShapeableImageView. Mixing
   * up their order in bind would compile yet assign fields to the wrong views.
   */
  private ProfileCardBinding(@NonNull CoordinatorLayout rootView, @NonNull Flow flow,
      @NonNull LinearLayout headerLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull LinearLayout detailsLayout, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout footerLayout, @NonNull ShapeableImageView thumbnailImage,
      @NonNull LinearLayout rowLayout, @NonNull LinearLayout actionsLayout,
      @NonNull ShapeableImageView iconImage, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.flow = flow;
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.thumbnailImage = thumbnailImage;
    this.rowLayout = rowLayout;
    this.actionsLayout = actionsLayout;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. The root is inflated against parent to
   * get its layout params and added to it afterwards.
   */
  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, or the cast at the return throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out with id holding that lookup's ID. Lookups run in a fixed
    // order, so when several views are absent, only the first in that order is named. For example,
    // if thumbnailImage and iconImage are both missing, id is profile_thumbnail_image at the
    // break.
    missingId: {
      id = ResourceIds.profile_flow;
      // A view that has this ID but another class fails with ClassCastException, not with the
      // missing-view message.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = ResourceIds.profile_header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.profile_avatar_image;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.profile_details_layout;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.profile_title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.profile_footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.profile_thumbnail_image;
      ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ResourceIds.profile_row_layout;
      LinearLayout rowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = ResourceIds.profile_actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.profile_icon_image;
      ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.profile_bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found a view.
      return new ProfileCardBinding((CoordinatorLayout) rootView, flow, headerLayout, avatarImage,
          detailsLayout, titleText, footerLayout, thumbnailImage, rowLayout, actionsLayout,
          iconImage, bottomLayout);
    }
    // The numeric ID is resolved to its resource name for the message. If these resources do not
    // know the ID, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view, the same type for each of the eleven
    // IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout inflated from item_profile_card. inflate creates the layout, and bind collects
 * nine required views under its ConstraintLayout root into final fields. bind checks the views in
 * a fixed order and stops at the first absent one, throwing a NullPointerException that names it,
 * so every instance holds all nine views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding3 {
  /**
   * This is the card root returned by getRoot. It is kept apart from profileCard, which is looked
   * up by id under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout profileCard;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final MaterialTextView footerText;

  private ItemCardBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout profileCard, @NonNull ShapeableImageView avatarImage,
      @NonNull ShapeableImageView coverImage, @NonNull MaterialTextView titleText,
      @NonNull ConstraintLayout detailsLayout, @NonNull ShapeableImageView thumbnailImage,
      @NonNull MaterialTextView subtitleText, @NonNull ShapeableImageView iconImage,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.profileCard = profileCard;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so the returned binding
    // still wraps the card root.
    View root = inflater.inflate(LayoutIds.item_profile_card, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding3 bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error message after a break names the view that was
    // missing.
    int id;
    missingId: {
      // When several views are missing, only the first in this order is reported.
      id = ViewIds.profileCard;
      ConstraintLayout profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.thumbnailImage;
      ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCardBinding3((ConstraintLayout) rootView, profileCard, avatarImage, coverImage,
          titleText, detailsLayout, thumbnailImage, subtitleText, iconImage, footerText);
    }
    // This line is reached only through a break, and id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

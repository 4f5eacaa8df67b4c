/*
 * Binds a card layout whose root is a FrameLayout, putting six child views found by ID, plus the
 * root itself, into public final fields. bind checks each lookup in turn inside a labeled block
 * and stops at the first null. The saved ID is then resolved to its resource name and reported in
 * a NullPointerException. The casts assume each ID names a view of the declared widget type; a
 * mismatch ends in ClassCastException instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class AvatarCardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final ShapeableImageView actionIcon;

  @NonNull
  public final MaterialTextView primaryText;

  @NonNull
  public final MaterialTextView secondaryText;

  private AvatarCardBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView avatarImage,
      @NonNull FrameLayout badgeFrame, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout actionFrame, @NonNull ShapeableImageView actionIcon,
      @NonNull MaterialTextView primaryText, @NonNull MaterialTextView secondaryText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeFrame = badgeFrame;
    this.infoLayout = infoLayout;
    this.actionFrame = actionFrame;
    this.actionIcon = actionIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static AvatarCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Order decides which ID is reported: with the avatar and badge found but the info layout
    // absent, id is avatar_card_info when the break fires, and that name goes into the message.
    missingId: {
      id = ViewIds.avatar_card_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.avatar_card_badge_frame;
      FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = ViewIds.avatar_card_info;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // actionFrame is not looked up. It is the root view cast to FrameLayout, so actionFrame and
      // the private rootView field hold the same object, and a root that is not a FrameLayout
      // fails here with ClassCastException before the remaining lookups run.
      FrameLayout actionFrame = (FrameLayout) rootView;

      id = ViewIds.avatar_card_action_icon;
      ShapeableImageView actionIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ViewIds.avatar_card_primary_text;
      MaterialTextView primaryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.avatar_card_secondary_text;
      MaterialTextView secondaryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new AvatarCardBinding((FrameLayout) rootView, avatarImage, badgeFrame, infoLayout,
          actionFrame, actionIcon, primaryText, secondaryText);
    }
    // getResourceName gives the full package:type/entry form, and it throws
    // Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

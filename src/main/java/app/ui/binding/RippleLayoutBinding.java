/*
 * Binds the nine child views of a FrameLayout-rooted layout built around a ripple background view.
 * The children are a container, title and subtitle texts, three images, a button row and an action
 * button. inflate creates the tree from LayoutIds.rippleLayout, and bind finds each child by ID in
 * a fixed order, so a returned holder always has every field set. A missing child ends bind with a
 * NullPointerException that names its resource.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.view.ZSContinuousRippleBackground;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RippleLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final LinearLayout buttonsRow;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final ShapeableImageView imageView;

  /**
   * Typed as the ripple background class itself, so bind casts the found view to it. A view of
   * another class under this ID throws ClassCastException.
   */
  @NonNull
  public final ZSContinuousRippleBackground rippleBackground;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field order above. Arguments are
   * matched by position, so both must change together.
   */
  private RippleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZSContinuousRippleBackground rippleBackground, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView titleText, @NonNull ShapeableImageView imageView,
      @NonNull LinearLayout buttonsRow, @NonNull MaterialButton actionButton,
      @NonNull MaterialTextView subtitleText, @NonNull ShapeableImageView iconView,
      @NonNull ShapeableImageView avatarView) {
    this.rootView = rootView;
    this.rippleBackground = rippleBackground;
    this.container = container;
    this.titleText = titleText;
    this.imageView = imageView;
    this.buttonsRow = buttonsRow;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.avatarView = avatarView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RippleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, and the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RippleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the new root. Attaching when requested
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.rippleLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RippleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the block is left at the first null, so the code after the
    // block reports the missing view. Lookups stop there, so later views are never checked.
    missingId: {
      id = ViewIds.rippleBackground;
      ZSContinuousRippleBackground rippleBackground = (ZSContinuousRippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = ViewIds.rippleContainer;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.rippleTitleText;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.rippleImageView;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.rippleButtonsRow;
      LinearLayout buttonsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsRow == null) {
        break missingId;
      }

      id = ViewIds.rippleActionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.rippleSubtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.rippleIconView;
      ShapeableImageView iconView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.rippleAvatarView;
      ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a FrameLayout for this cast
      // to work.
      return new RippleLayoutBinding((FrameLayout) rootView, rippleBackground, container, titleText,
          imageView, buttonsRow, actionButton, subtitleText, iconView, avatarView);
    }
    // For example, a layout without the action button passes the first five lookups and ends here
    // with id set to ViewIds.rippleActionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

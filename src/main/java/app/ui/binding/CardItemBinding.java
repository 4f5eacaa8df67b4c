/*
 * Binds the card item layout to typed fields. inflate inflates LayoutIds.cardItem and passes the
 * root to bind, which looks up six children by id. It returns a binding only when all of them are
 * present and the root is a ConstraintLayout; otherwise it throws a NullPointerException naming
 * the first missing id in lookup order.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class CardItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShapeableImageView thumbnail;

  private CardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout extraLayout,
      @NonNull MaterialTextView subtitleText, @NonNull MaterialTextView captionText,
      @NonNull MaterialTextView titleText, @NonNull ShapeableImageView thumbnail) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.extraLayout = extraLayout;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked; with attachToParent true,
    // a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = ViewIds.cardTitleText;
      // findChildViewById searches only the root's descendants, not the root itself. A view with
      // this id but another type fails the cast with a ClassCastException rather than breaking
      // out.
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.cardActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.cardExtraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = ViewIds.cardSubtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.cardCaptionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.cardThumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new CardItemBinding((ConstraintLayout) rootView, actionButton, extraLayout,
          subtitleText, captionText, titleText, thumbnail);
    }
    // getResourceName gives a package:type/entry string for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

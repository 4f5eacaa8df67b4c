/*
 * Wraps an existing view tree rooted at a ConstraintLayout and exposes its card image and text
 * children as typed fields. Instances come only from bind, since the constructor is private and
 * there is no inflate or getRoot. bind checks the image first, then the text, and throws naming
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 {
  private final ConstraintLayout rootView;

  public final ShapeableImageView imageView;

  public final ConstraintLayout contentLayout;

  public final MaterialTextView textView;

  private CardItemBinding3(ConstraintLayout rootView,
      ShapeableImageView imageView, ConstraintLayout contentLayout,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  /**
   * The root cast comes after the image lookup, so a root that is not a ConstraintLayout and also
   * lacks cardImage reports the missing id rather than a ClassCastException.
   */
  public static CardItemBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cardImage;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.cardText;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same ConstraintLayout goes in as both rootView and contentLayout.
      return new CardItemBinding3(contentLayout, imageView, contentLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

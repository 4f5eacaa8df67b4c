/*
 * Binds an image card whose ConstraintLayout root holds a cover image, a caption and a thumbnail.
 * inflate builds the tree and calls bind. bind checks the three children in order, reuses the root
 * as cardLayout, and throws with the missing resource name if a child is absent.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  /**
   * Always the same object as rootView, because bind casts the root once for this field and again
   * for the root argument.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final MaterialTextView captionText;

  @NonNull
  public final ShapeableImageView thumbImage;

  private ImageCardBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull ConstraintLayout cardLayout,
      @NonNull MaterialTextView captionText, @NonNull ShapeableImageView thumbImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.cardLayout = cardLayout;
    this.captionText = captionText;
    this.thumbImage = thumbImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ImageCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned. It is added to parent only on
    // request, and only a non-null parent works there.
    View root = inflater.inflate(LayoutIds.imageCard3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ImageCardBinding3 bind(@NonNull View rootView) {
    int id;
    // Lookup order is cover, caption, thumbnail. If the caption and the thumbnail are both
    // missing, id ends as ViewIds.imageCardCaption.
    missingId: {
      id = ViewIds.imageCardCover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The cast runs after the cover is found, so a missing cover is reported before a
      // non-ConstraintLayout root causes ClassCastException.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = ViewIds.imageCardCaption;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.imageCardThumb;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      return new ImageCardBinding3((ConstraintLayout) rootView, coverImage, cardLayout, captionText,
          thumbImage);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the image and text children of the image-text item layout. inflate builds
 * LayoutIds.imageTextItem without attaching it, adds it to the parent only when asked, and passes
 * the root to bind, which requires both children and a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView imageView;

  public final MaterialTextView textView;

  private ImageTextItemBinding(ConstraintLayout rootView,
      ShapeableImageView imageView, MaterialTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up itemImage, then itemText. If both are missing, only itemImage is named, because the
   * first failed lookup breaks out at once.
   */
  public static ImageTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.itemImage;
      ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.itemText;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a wrong root type shows up as
      // ClassCastException.
      return new ImageTextItemBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // id holds whichever of the two ids failed last, which gives the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

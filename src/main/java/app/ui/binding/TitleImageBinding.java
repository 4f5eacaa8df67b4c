/*
 * View binding for a layout whose ConstraintLayout root holds a title text view and an image.
 * inflate() passes no parent; inflateWithParent() inflates and attaches when asked. Both pass the
 * root to bind(), which finds the two views by id and throws with the name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class TitleImageBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShapeableImageView image;

  private TitleImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView titleText, @NonNull ShapeableImageView image) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.image = image;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container until the
    // caller adds it.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static TitleImageBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate() returns the layout root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.titleImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is checked first, so when both views are missing the message names its id.
      id = ViewIds.titleImageText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.titleImageImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TitleImageBinding((ConstraintLayout) rootView, titleText, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

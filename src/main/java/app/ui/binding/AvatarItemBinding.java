/*
 * Binds the avatar item layout's children to typed fields. inflate builds the tree from
 * LayoutIds.avatarItem without attaching it, adds it to the parent itself when asked, and hands
 * the root to bind. bind looks up each required child by id and throws if one is absent. The root
 * is cast to ConstraintLayout and stored twice, as rootView and contentLayout, so both fields
 * refer to the same view.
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

public final class AvatarItemBinding {
  private final ConstraintLayout rootView; // 최상위 View 변수.

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView iconImage;

  public final MaterialTextView labelText;

  private AvatarItemBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, ShapeableImageView iconImage,
      MaterialTextView labelText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AvatarItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the right view; the parent only supplies layout parameters.
    View root = inflater.inflate(
      LayoutIds.avatarItem,
      parent, false
    );

    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * Unlike the other bindings here, the root cast comes before any lookup, so a root that is not a
   * ConstraintLayout fails with ClassCastException before any child is checked.
   */
  public static AvatarItemBinding bind(View rootView) {
    // The root view doubles as the content layout.
    ConstraintLayout contentLayout = (ConstraintLayout)rootView;
    // id is set before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = ViewIds.avatarImage;
      ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.avatarLabel;
      MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new AvatarItemBinding(contentLayout, contentLayout, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

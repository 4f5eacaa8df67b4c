/*
 * Finds the views of the image card layout by id and keeps them in final fields for direct access.
 * inflate builds the view tree detached, adds it to the parent on request, and passes it to bind.
 * bind checks each required id in a fixed order and constructs the binding only when every view is
 * found. The first absent id becomes a NullPointerException naming that id's resource, while a
 * root that is not a ConstraintLayout fails on the cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {

  /**
   * Root of the card; the same view object is also exposed as cardLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ShapeableImageView photoImage;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout infoContainer,
      @NonNull MaterialTextView nameText, @NonNull ConstraintLayout cardLayout,
      @NonNull ShapeableImageView photoImage, @NonNull MaterialTextView firstText,
      @NonNull MaterialTextView secondText, @NonNull ShapeableImageView badgeImage,
      @NonNull LinearLayout bodyContainer, @NonNull MaterialTextView labelText,
      @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.infoContainer = infoContainer;
    this.nameText = nameText;
    this.cardLayout = cardLayout;
    this.photoImage = photoImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.badgeImage = badgeImage;
    this.bodyContainer = bodyContainer;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root still gets layout params from parent while adding
    // stays a separate step; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(LayoutIds.imageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first writes its id, so a break leaves id naming the absent view. Example: if
    // avatarImage and infoContainer are found but nameText is not, id equals cardNameId when
    // control leaves the block.
    missingId: {
      id = ResourceIds.cardAvatarId;
      // findChildViewById searches the descendants of rootView and returns null rather than
      // throwing when the id is absent.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.cardInfoId;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ResourceIds.cardNameId;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // No lookup: cardLayout is the root itself, so this cast throws ClassCastException before
      // the remaining ids are checked if the root is another view type.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = ResourceIds.cardPhotoId;
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.cardFirstId;
      MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.cardSecondId;
      MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.cardBadgeId;
      ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.cardBodyId;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = ResourceIds.cardLabelId;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.cardFooterId;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is passed twice, as rootView and as
      // cardLayout.
      return new ImageCardBinding((ConstraintLayout) rootView, avatarImage, infoContainer,
          nameText, cardLayout, photoImage, firstText, secondText, badgeImage, bodyContainer,
          labelText, footerLayout);
    }
    // getResourceName gives the full package:type/entry name of id and throws
    // Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

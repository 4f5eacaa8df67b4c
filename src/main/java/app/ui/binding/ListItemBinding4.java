/*
 * Binds a list row layout: a constraint root holding title and subtitle texts, an image, a badge
 * image and a card. bind looks each one up in a fixed order and stops at the first one absent,
 * throwing with that view's resource name, so a binding exists only when every view is present.
 * inflate creates the view detached from the parent, adds it if asked, then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding4 {
   private final ConstraintLayout root;
   public final ShapeableImageView badgeImage;
   public final MaterialCardView cardView;
   /**
    * Same object as root; the layout's top view serves as the content layout.
    */
   public final ConstraintLayout contentLayout;
   public final ShapeableImageView image;
   public final MaterialTextView subtitleText;
   public final MaterialTextView titleText;

   private ListItemBinding4(ConstraintLayout root, MaterialTextView titleText, MaterialTextView subtitleText, ShapeableImageView image, ConstraintLayout contentLayout, ShapeableImageView badgeImage, MaterialCardView cardView) {
      this.root = root;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.image = image;
      this.contentLayout = contentLayout;
      this.badgeImage = badgeImage;
      this.cardView = cardView;
   }

   public static ListItemBinding4 bind(View view) {
      int id = ViewIds.listItemTitle;
      MaterialTextView titleText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
      if (titleText != null) {
         id = ViewIds.listItemSubtitle;
         MaterialTextView subtitleText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
         if (subtitleText != null) {
            id = ViewIds.listItemImage;
            ShapeableImageView image = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
            if (image != null) {
               // The root is cast here, so a layout whose top view is not a ConstraintLayout fails
               // with a ClassCastException before the badge lookup.
               ConstraintLayout contentLayout = (ConstraintLayout)view;
               id = ViewIds.listItemBadge;
               ShapeableImageView badgeImage = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
               if (badgeImage != null) {
                  id = ViewIds.listItemCard;
                  MaterialCardView cardView = (MaterialCardView)ViewBindings.findChildViewById(view, id);
                  if (cardView != null) {
                     return new ListItemBinding4(contentLayout, titleText, subtitleText, image, contentLayout, badgeImage, cardView);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // Example: if title, subtitle and image are found but the badge is not, id still holds the
      // badge id and that name goes into the message.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ListItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent must be non-null when attachToParent is true.
      View view = inflater.inflate(LayoutIds.listItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}

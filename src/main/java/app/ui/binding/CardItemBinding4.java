/*
 * Wraps a layout whose root is a card holding one required title text, found by id once and kept
 * in a public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding4 {
   private final MaterialCardView root;
   public final MaterialTextView titleText;

   private CardItemBinding4(MaterialCardView root, MaterialTextView titleText) {
      this.root = root;
      this.titleText = titleText;
   }

   /**
    * Throws a NullPointerException naming the resource when the title is absent; the cast requires
    * the passed view itself to be a MaterialCardView.
    */
   public static CardItemBinding4 bind(View view) {
      int id = ViewIds.cardItemTitle;
      MaterialTextView titleText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
         String resourceName = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         return new CardItemBinding4((MaterialCardView)view, titleText);
      }
   }

   public static CardItemBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding the view by hand gives bind the layout's own root rather
      // than the parent; parent must be non-null when attachToParent is true.
      View view = inflater.inflate(LayoutIds.tweetCard, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public MaterialCardView getRoot() {
      return this.root;
   }
}

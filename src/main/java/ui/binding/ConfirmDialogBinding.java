/*
 * Holds typed references to the four child views of a confirm dialog whose root is a
 * CoordinatorLayout. inflate builds the view tree and passes its root to bind. bind looks each
 * child up by resource id in a fixed order and either returns a filled instance or throws on the
 * first child that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ConfirmDialogBinding {
   private final CoordinatorLayout rootView;

   public final MaterialButton confirmButton;

   public final MaterialTextView messageText;

   public final TextInputEditText nameInput;

   public final TextInputLayout nameInputLayout;

   private ConfirmDialogBinding(CoordinatorLayout rootView, MaterialButton confirmButton, MaterialTextView messageText, TextInputEditText nameInput, TextInputLayout nameInputLayout) {
      this.rootView = rootView;
      this.confirmButton = confirmButton;
      this.messageText = messageText;
      this.nameInput = nameInput;
      this.nameInputLayout = nameInputLayout;
   }

   /**
    * Each lookup is nested inside the previous null check, and id is set before each one, so on a
    * miss id holds the missing view's id. For example, if nameInput is absent, control falls
    * through with id equal to ResourceIds.nameInput.
    */
   public static ConfirmDialogBinding bind(View view) {
      int id = ResourceIds.confirmButton;
      MaterialButton confirmButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
      if (confirmButton != null) {
         id = ResourceIds.messageText;
         MaterialTextView messageText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
         if (messageText != null) {
            id = ResourceIds.nameInput;
            TextInputEditText nameInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
            if (nameInput != null) {
               id = ResourceIds.nameInputLayout;
               TextInputLayout nameInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
               if (nameInputLayout != null) {
                  // The root is cast to CoordinatorLayout only here, after all four lookups pass;
                  // a root of another type throws ClassCastException.
                  return new ConfirmDialogBinding((CoordinatorLayout)view, confirmButton, messageText, nameInput, nameInputLayout);
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets parent supply the root's layout parameters
      // without adding it. The add happens below only when asked, and parent must then be
      // non-null.
      View root = inflater.inflate(LayoutIds.confirmDialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public CoordinatorLayout getRoot() {
      return this.rootView;
   }
}

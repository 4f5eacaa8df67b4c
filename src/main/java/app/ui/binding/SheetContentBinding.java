/*
 * Binds a sheet layout whose constraint root holds an instruction container, a header text and six
 * icon images. bind looks the eight views up in a fixed order and stops at the first one absent,
 * throwing a NullPointerException with its resource name. Only when all are found does it build
 * the binding, keeping each view in a public field. The binding is built only through bind, on a
 * view the caller has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SheetContentBinding {
   private final ConstraintLayout root;
   public final LinearLayout instructionContainer;
   public final MaterialTextView headerText;
   public final ShapeableImageView iconFirst;
   public final ShapeableImageView iconFifth;
   public final ShapeableImageView iconFourth;
   public final ShapeableImageView iconSecond;
   public final ShapeableImageView iconSixth;
   public final ShapeableImageView iconThird;

   /**
    * The constructor takes the icons first to sixth while the fields are declared in another
    * order; assignment is by name, so the declaration order has no effect.
    */
   private SheetContentBinding(ConstraintLayout root, LinearLayout instructionContainer, MaterialTextView headerText, ShapeableImageView iconFirst, ShapeableImageView iconSecond, ShapeableImageView iconThird, ShapeableImageView iconFourth, ShapeableImageView iconFifth, ShapeableImageView iconSixth) {
      this.root = root;
      this.instructionContainer = instructionContainer;
      this.headerText = headerText;
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.iconThird = iconThird;
      this.iconFourth = iconFourth;
      this.iconFifth = iconFifth;
      this.iconSixth = iconSixth;
   }

   public static SheetContentBinding bind(View view) {
      // id tracks the required view being looked up, so when a check fails it still names that
      // view.
      int id = ViewIds.sheetInstructionContainer;
      LinearLayout instructionContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (instructionContainer != null) {
         id = ViewIds.sheetHeader;
         MaterialTextView headerText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
         if (headerText != null) {
            id = ViewIds.sheetIconFirst;
            ShapeableImageView iconFirst = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
            if (iconFirst != null) {
               id = ViewIds.sheetIconSecond;
               ShapeableImageView iconSecond = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
               if (iconSecond != null) {
                  id = ViewIds.sheetIconThird;
                  ShapeableImageView iconThird = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                  if (iconThird != null) {
                     id = ViewIds.sheetIconFourth;
                     ShapeableImageView iconFourth = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                     if (iconFourth != null) {
                        id = ViewIds.sheetIconFifth;
                        ShapeableImageView iconFifth = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                        if (iconFifth != null) {
                           id = ViewIds.sheetIconSixth;
                           ShapeableImageView iconSixth = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                           if (iconSixth != null) {
                              // The root is cast to ConstraintLayout only after all eight lookups
                              // succeed.
                              return new SheetContentBinding((ConstraintLayout)view, instructionContainer, headerText, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: with the container, the header and the first two icons present and the third icon
      // absent, id holds the third icon's id and its name is reported.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the view passed to bind.
    */
   public ConstraintLayout getRoot() {
      return this.root;
   }
}

/*
 * Binds a result card layout made of three rows of labels and values, four divider views, a frame,
 * an icon, a group, a button and a footer text. bind walks nineteen required lookups in one fixed
 * order, each nested inside the previous check, and reaches the constructor only when all are
 * present. The first one missing ends the walk, and the shared id variable names it in the thrown
 * exception. inflate creates the layout detached, adds it to the parent when asked, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ResultItemBinding {
   private final ConstraintLayout root;
   public final MaterialButton button;
   public final MaterialTextView footerText;
   public final FrameLayout frame;
   /**
    * A ConstraintLayout Group, which sets the visibility of the views it references together.
    */
   public final Group group;
   public final ShapeableImageView icon;
   /**
    * The four dividers are typed as plain View, so any view class with the matching id is
    * accepted.
    */
   public final View divider1;
   public final View divider2;
   public final View divider3;
   public final View divider4;
   public final MaterialTextView label1;
   public final MaterialTextView label2;
   public final MaterialTextView label3;
   public final MaterialTextView label4;
   public final MaterialTextView label5;
   public final LinearLayout row1;
   public final LinearLayout row2;
   public final LinearLayout row3;
   public final MaterialTextView value1;
   public final MaterialTextView value2;

   /**
    * The parameter order follows the lookup order in bind, not the field order; swapping two
    * arguments of the same type here would still compile and bind the wrong views.
    */
   private ResultItemBinding(ConstraintLayout root, MaterialTextView label1, MaterialTextView value1, View divider1, MaterialTextView label2, MaterialTextView value2, LinearLayout row1, MaterialTextView label3, FrameLayout frame, View divider2, LinearLayout row2, MaterialTextView label4, ShapeableImageView icon, MaterialTextView label5, View divider3, Group group, LinearLayout row3, View divider4, MaterialButton button, MaterialTextView footerText) {
      this.root = root;
      this.label1 = label1;
      this.value1 = value1;
      this.divider1 = divider1;
      this.label2 = label2;
      this.value2 = value2;
      this.row1 = row1;
      this.label3 = label3;
      this.frame = frame;
      this.divider2 = divider2;
      this.row2 = row2;
      this.label4 = label4;
      this.icon = icon;
      this.label5 = label5;
      this.divider3 = divider3;
      this.group = group;
      this.row3 = row3;
      this.divider4 = divider4;
      this.button = button;
      this.footerText = footerText;
   }

   /**
    * Expects the layout's root; nothing is cached, so each call repeats all nineteen lookups.
    */
   public static ResultItemBinding bind(View view) {
      // id is reassigned before every lookup, so after a failed check it still holds the id that
      // was not found.
      int id = ViewIds.resultFirstLabel;
      // Each cast fails with a ClassCastException, not the missing-view exception, when a view
      // with the id exists but has another class.
      MaterialTextView label1 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
      if (label1 != null) {
         id = ViewIds.resultFirstValue;
         MaterialTextView value1 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
         if (value1 != null) {
            id = ViewIds.resultFirstDivider;
            View divider1 = ViewBindings.findChildViewById(view, id);
            if (divider1 != null) {
               id = ViewIds.resultSecondLabel;
               MaterialTextView label2 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
               if (label2 != null) {
                  id = ViewIds.resultSecondValue;
                  MaterialTextView value2 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                  if (value2 != null) {
                     id = ViewIds.resultFirstRow;
                     LinearLayout row1 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                     if (row1 != null) {
                        id = ViewIds.resultThirdLabel;
                        MaterialTextView label3 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                        if (label3 != null) {
                           id = ViewIds.resultFrame;
                           FrameLayout frame = (FrameLayout)ViewBindings.findChildViewById(view, id);
                           if (frame != null) {
                              id = ViewIds.resultSecondDivider;
                              View divider2 = ViewBindings.findChildViewById(view, id);
                              if (divider2 != null) {
                                 id = ViewIds.resultSecondRow;
                                 LinearLayout row2 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                 if (row2 != null) {
                                    id = ViewIds.resultFourthLabel;
                                    MaterialTextView label4 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                    if (label4 != null) {
                                       id = ViewIds.resultIcon;
                                       ShapeableImageView icon = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                                       if (icon != null) {
                                          id = ViewIds.resultFifthLabel;
                                          MaterialTextView label5 = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                          if (label5 != null) {
                                             id = ViewIds.resultThirdDivider;
                                             View divider3 = ViewBindings.findChildViewById(view, id);
                                             if (divider3 != null) {
                                                id = ViewIds.resultGroup;
                                                Group group = (Group)ViewBindings.findChildViewById(view, id);
                                                if (group != null) {
                                                   id = ViewIds.resultThirdRow;
                                                   LinearLayout row3 = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                   if (row3 != null) {
                                                      id = ViewIds.resultFourthDivider;
                                                      View divider4 = ViewBindings.findChildViewById(view, id);
                                                      if (divider4 != null) {
                                                         id = ViewIds.resultButton;
                                                         // The button and footer are the last two checks, so
                                                         // a layout missing several views reports only the
                                                         // earliest in this order, and adding that view may
                                                         // expose the next.
                                                         MaterialButton button = (MaterialButton)ViewBindings.findChildViewById(view, id);
                                                         if (button != null) {
                                                            id = ViewIds.resultFooter;
                                                            MaterialTextView footerText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                            if (footerText != null) {
                                                               // The root is cast to ConstraintLayout only here,
                                                               // after all nineteen lookups succeed.
                                                               return new ResultItemBinding((ConstraintLayout)view, label1, value1, divider1, label2, value2, row1, label3, frame, divider2, row2, label4, icon, label5, divider3, group, row3, divider4, button, footerText);
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: with the first eleven views present and the icon absent, the walk stops at the
      // icon check and id holds the icon id, so its resource name is reported; a missing footer,
      // the last lookup, is reported the same way.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ResultItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflated root as the returned view; it is added by hand afterwards
      // so bind receives the row's own root. parent must be non-null when attachToParent is true.
      View view = inflater.inflate(LayoutIds.resultItem, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   /**
    * Returns the same view that was passed to bind.
    */
   public ConstraintLayout getRoot() {
      return this.root;
   }
}

/*
 * Gives typed access to the views of a form layout whose root is a ConstraintLayout. The views are
 * a scroll view, eight text inputs each paired with a TextInputLayout, two dropdowns with their
 * layouts, a button, texts, a toolbar and a few layout helpers. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, then passes the root to bind. bind looks
 * up every child by resource id and returns an instance only when all required children are
 * present. Four children are optional and may be stored as null, and instances do not change after
 * construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Every public field except
 * formCard, fieldsContainer, formDivider and guideline is therefore non-null on any instance a
 * caller holds.
 */
public final class FormFieldsBinding {
   /**
    * The view passed to bind, cast to ConstraintLayout. A layout with another root type fails in
    * bind with ClassCastException, but only after all lookups have succeeded.
    */
   private final ConstraintLayout rootView;

   /**
    * The first required lookup in bind. If the layout lacks it, the error names this view before
    * any other view is checked.
    */
   public final NestedScrollView scrollView;

   /**
    * Each text input and its TextInputLayout are looked up separately, so both ids must exist
    * under the root. Finding the layout does not satisfy the check for the input.
    */
   public final TextInputEditText firstFieldInput;

   public final TextInputLayout firstFieldLayout;

   public final TextInputEditText secondFieldInput;

   public final TextInputLayout secondFieldLayout;

   public final MaterialButton formButton;

   public final MaterialTextView formText;

   /**
    * Optional: bind fetches it without a null check, so it is null when the layout has no view
    * with this id.
    */
   public final MaterialCardView formCard;

   public final TextInputEditText thirdFieldInput;

   public final TextInputLayout thirdFieldLayout;

   public final TextInputEditText fourthFieldInput;

   public final TextInputLayout fourthFieldLayout;

   /**
    * The dropdowns are MaterialAutoCompleteTextView instances. A view with this id of another
    * class makes the cast in bind throw ClassCastException.
    */
   public final MaterialAutoCompleteTextView firstDropdown;

   public final TextInputLayout firstDropdownLayout;

   public final TextInputEditText fifthFieldInput;

   public final TextInputLayout fifthFieldLayout;

   public final MaterialAutoCompleteTextView secondDropdown;

   public final TextInputLayout secondDropdownLayout;

   /**
    * Optional, like formCard: null when the layout has no view with this id.
    */
   public final LinearLayout fieldsContainer;

   public final TextInputEditText sixthFieldInput;

   public final TextInputLayout sixthFieldLayout;

   public final TextInputEditText seventhFieldInput;

   public final TextInputLayout seventhFieldLayout;

   public final TextInputEditText eighthFieldInput;

   public final TextInputLayout eighthFieldLayout;

   /**
    * Required. Unlike formDivider below it, a missing toolbar makes bind throw.
    */
   public final MaterialToolbar formToolbar;

   /**
    * formDivider and guideline are both optional and may be null.
    */
   public final MaterialDivider formDivider;

   public final Guideline guideline;

   /**
    * The last required lookup. A layout missing only this view still runs every earlier lookup
    * before it fails.
    */
   public final MaterialTextView infoText;

   /**
    * Stores the references as given, with no checks. The non-null guarantee for required views
    * comes from bind alone.
    */
   private FormFieldsBinding(ConstraintLayout rootView, NestedScrollView scrollView, TextInputEditText firstFieldInput, TextInputLayout firstFieldLayout, TextInputEditText secondFieldInput, TextInputLayout secondFieldLayout, MaterialButton formButton, MaterialTextView formText, MaterialCardView formCard, TextInputEditText thirdFieldInput, TextInputLayout thirdFieldLayout, TextInputEditText fourthFieldInput, TextInputLayout fourthFieldLayout, MaterialAutoCompleteTextView firstDropdown, TextInputLayout firstDropdownLayout, TextInputEditText fifthFieldInput, TextInputLayout fifthFieldLayout, MaterialAutoCompleteTextView secondDropdown, TextInputLayout secondDropdownLayout, LinearLayout fieldsContainer, TextInputEditText sixthFieldInput, TextInputLayout sixthFieldLayout, TextInputEditText seventhFieldInput, TextInputLayout seventhFieldLayout, TextInputEditText eighthFieldInput, TextInputLayout eighthFieldLayout, MaterialToolbar formToolbar, MaterialDivider formDivider, Guideline guideline, MaterialTextView infoText) {
      this.rootView = rootView;
      this.scrollView = scrollView;
      this.firstFieldInput = firstFieldInput;
      this.firstFieldLayout = firstFieldLayout;
      this.secondFieldInput = secondFieldInput;
      this.secondFieldLayout = secondFieldLayout;
      this.formButton = formButton;
      this.formText = formText;
      this.formCard = formCard;
      this.thirdFieldInput = thirdFieldInput;
      this.thirdFieldLayout = thirdFieldLayout;
      this.fourthFieldInput = fourthFieldInput;
      this.fourthFieldLayout = fourthFieldLayout;
      this.firstDropdown = firstDropdown;
      this.firstDropdownLayout = firstDropdownLayout;
      this.fifthFieldInput = fifthFieldInput;
      this.fifthFieldLayout = fifthFieldLayout;
      this.secondDropdown = secondDropdown;
      this.secondDropdownLayout = secondDropdownLayout;
      this.fieldsContainer = fieldsContainer;
      this.sixthFieldInput = sixthFieldInput;
      this.sixthFieldLayout = sixthFieldLayout;
      this.seventhFieldInput = seventhFieldInput;
      this.seventhFieldLayout = seventhFieldLayout;
      this.eighthFieldInput = eighthFieldInput;
      this.eighthFieldLayout = eighthFieldLayout;
      this.formToolbar = formToolbar;
      this.formDivider = formDivider;
      this.guideline = guideline;
      this.infoText = infoText;
   }

   /**
    * Looks up children under view one at a time in a fixed order, nesting each step inside the
    * previous null check, so the first missing required child stops the search. The local id
    * always holds the id of the most recent required lookup. Optional lookups pass their id
    * directly and never change it, so they can never be named in the error.
    */
   public static FormFieldsBinding bind(View view) {
      // Example: if scrollView through secondFieldLayout are all found but formButton is missing,
      // id is ResourceIds.formButton when control falls through, and the exception message names
      // that resource.
      int id = ResourceIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, id);
      if (scrollView != null) {
         id = ResourceIds.firstFieldInput;
         TextInputEditText firstFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
         if (firstFieldInput != null) {
            id = ResourceIds.firstFieldLayout;
            // findChildViewById returns null when no view with the id is found under the root. The
            // explicit cast is where a view of the wrong class surfaces as ClassCastException, not
            // as the missing-view error.
            TextInputLayout firstFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
            if (firstFieldLayout != null) {
               id = ResourceIds.secondFieldInput;
               TextInputEditText secondFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
               if (secondFieldInput != null) {
                  id = ResourceIds.secondFieldLayout;
                  TextInputLayout secondFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                  if (secondFieldLayout != null) {
                     id = ResourceIds.formButton;
                     MaterialButton formButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                     if (formButton != null) {
                        id = ResourceIds.formText;
                        MaterialTextView formText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                        if (formText != null) {
                           // Optional lookup with no null check: a missing card leaves formCard
                           // null and bind goes on. It does not touch id, so if thirdFieldInput is
                           // missing next, the error names thirdFieldInput.
                           MaterialCardView formCard = (MaterialCardView)ViewBindings.findChildViewById(view, ResourceIds.formCard);
                           id = ResourceIds.thirdFieldInput;
                           TextInputEditText thirdFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                           if (thirdFieldInput != null) {
                              id = ResourceIds.thirdFieldLayout;
                              TextInputLayout thirdFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                              if (thirdFieldLayout != null) {
                                 id = ResourceIds.fourthFieldInput;
                                 TextInputEditText fourthFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                                 if (fourthFieldInput != null) {
                                    id = ResourceIds.fourthFieldLayout;
                                    TextInputLayout fourthFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                    if (fourthFieldLayout != null) {
                                       id = ResourceIds.firstDropdown;
                                       // First of two dropdown pairs. Each dropdown and its layout
                                       // are checked like the text fields: input first, then
                                       // layout.
                                       MaterialAutoCompleteTextView firstDropdown = (MaterialAutoCompleteTextView)ViewBindings.findChildViewById(view, id);
                                       if (firstDropdown != null) {
                                          id = ResourceIds.firstDropdownLayout;
                                          TextInputLayout firstDropdownLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                          if (firstDropdownLayout != null) {
                                             id = ResourceIds.fifthFieldInput;
                                             TextInputEditText fifthFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                                             if (fifthFieldInput != null) {
                                                id = ResourceIds.fifthFieldLayout;
                                                TextInputLayout fifthFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                                if (fifthFieldLayout != null) {
                                                   id = ResourceIds.secondDropdown;
                                                   MaterialAutoCompleteTextView secondDropdown = (MaterialAutoCompleteTextView)ViewBindings.findChildViewById(view, id);
                                                   if (secondDropdown != null) {
                                                      id = ResourceIds.secondDropdownLayout;
                                                      TextInputLayout secondDropdownLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                                      if (secondDropdownLayout != null) {
                                                         // Optional, like formCard: fieldsContainer may be
                                                         // null in the result, and id keeps the value
                                                         // secondDropdownLayout set.
                                                         LinearLayout fieldsContainer = (LinearLayout)ViewBindings.findChildViewById(view, ResourceIds.fieldsContainer);
                                                         id = ResourceIds.sixthFieldInput;
                                                         TextInputEditText sixthFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                                                         if (sixthFieldInput != null) {
                                                            id = ResourceIds.sixthFieldLayout;
                                                            TextInputLayout sixthFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                                            if (sixthFieldLayout != null) {
                                                               id = ResourceIds.seventhFieldInput;
                                                               TextInputEditText seventhFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                                                               if (seventhFieldInput != null) {
                                                                  id = ResourceIds.seventhFieldLayout;
                                                                  TextInputLayout seventhFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                                                  if (seventhFieldLayout != null) {
                                                                     id = ResourceIds.eighthFieldInput;
                                                                     TextInputEditText eighthFieldInput = (TextInputEditText)ViewBindings.findChildViewById(view, id);
                                                                     if (eighthFieldInput != null) {
                                                                        id = ResourceIds.eighthFieldLayout;
                                                                        TextInputLayout eighthFieldLayout = (TextInputLayout)ViewBindings.findChildViewById(view, id);
                                                                        if (eighthFieldLayout != null) {
                                                                           id = ResourceIds.formToolbar;
                                                                           MaterialToolbar formToolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, id);
                                                                           if (formToolbar != null) {
                                                                              // Both lookups are optional: either may be null, and
                                                                              // neither changes id. A missing infoText after them
                                                                              // is still reported by its own id.
                                                                              MaterialDivider formDivider = (MaterialDivider)ViewBindings.findChildViewById(view, ResourceIds.formDivider);
                                                                              Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, ResourceIds.guideline);
                                                                              id = ResourceIds.infoText;
                                                                              MaterialTextView infoText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                                              if (infoText != null) {
                                                                                 // The arguments must follow the constructor's
                                                                                 // parameter order exactly. Many share a type, so
                                                                                 // swapping two TextInputEditText or TextInputLayout
                                                                                 // arguments would still compile but store the wrong
                                                                                 // view. The root is cast to ConstraintLayout only
                                                                                 // here, after all lookups pass.
                                                                                 return new FormFieldsBinding((ConstraintLayout)view, scrollView, firstFieldInput, firstFieldLayout, secondFieldInput, secondFieldLayout, formButton, formText, formCard, thirdFieldInput, thirdFieldLayout, fourthFieldInput, fourthFieldLayout, firstDropdown, firstDropdownLayout, fifthFieldInput, fifthFieldLayout, secondDropdown, secondDropdownLayout, fieldsContainer, sixthFieldInput, sixthFieldLayout, seventhFieldInput, seventhFieldLayout, eighthFieldInput, eighthFieldLayout, formToolbar, formDivider, guideline, infoText);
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
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required lookup returned null. getResourceName turns id into its full
      // package:type/entry name for the message. It throws Resources.NotFoundException itself if
      // id is not a valid resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Builds the view tree from the form layout and binds it. It throws just as bind does when a
    * required child is missing.
    */
   public static FormFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater take the root's layout parameters
      // from parent without adding the root to it. The add happens below, and only when asked.
      View root = inflater.inflate(LayoutIds.formFields, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true, or this call throws
         // NullPointerException.
         parent.addView(root);
      }

      // The root is attached before bind runs, so if bind throws, the root stays in parent.
      return bind(root);
   }

   /**
    * Returns the same ConstraintLayout that bind received.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}

/*
 * Wraps the form layout in a plain view binding. inflate creates the view tree, and bind walks it,
 * looking up each of 29 child views by resource ID, checking that each is present and passing them
 * all to a private constructor. Every public field is final and non-null once bind returns, so
 * callers can use them without checks. If the layout lacks any of these IDs, bind throws instead.
 * The root is kept privately and exposed through getRoot; it is the view to place in a window or
 * parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class FormBinding {

  /**
   * bind sets this by casting the view it was given, so it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextInputLayout notesLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialAutoCompleteTextView genderDropdown;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final MaterialAutoCompleteTextView stateDropdown;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialAutoCompleteTextView typeDropdown;

  @NonNull
  public final TextInputLayout typeLayout;

  @NonNull
  public final MaterialAutoCompleteTextView countryDropdown;

  @NonNull
  public final TextInputLayout countryLayout;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   * Parameters are positional and many share a type, such as the TextInputEditText and
   * TextInputLayout pairs. A swapped argument in bind would still compile but wire a field to the
   * wrong view. The parameter order follows the lookup order in bind, not the field order.
   */
  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton submitButton,
      @NonNull MaterialTextView headerText, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialDivider divider,
      @NonNull Guideline guideline, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameLayout,
      @NonNull MaterialAutoCompleteTextView countryDropdown,
      @NonNull TextInputLayout countryLayout, @NonNull TextInputEditText cityInput,
      @NonNull TextInputLayout cityLayout,
      @NonNull MaterialAutoCompleteTextView stateDropdown, @NonNull TextInputLayout stateLayout,
      @NonNull TextInputEditText zipInput, @NonNull TextInputLayout zipLayout,
      @NonNull MaterialTextView hintText, @NonNull LinearLayout optionsLayout,
      @NonNull TextInputEditText phoneInput, @NonNull TextInputLayout phoneLayout,
      @NonNull MaterialAutoCompleteTextView typeDropdown, @NonNull TextInputLayout typeLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull MaterialAutoCompleteTextView genderDropdown,
      @NonNull TextInputLayout genderLayout, @NonNull TextInputEditText notesInput,
      @NonNull TextInputLayout notesLayout, @NonNull MaterialTextView errorText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.cityInput = cityInput;
    this.cityLayout = cityLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.notesInput = notesInput;
    this.notesLayout = notesLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.scrollView = scrollView;
    this.zipInput = zipInput;
    this.zipLayout = zipLayout;
    this.guideline = guideline;
    this.divider = divider;
    this.genderDropdown = genderDropdown;
    this.genderLayout = genderLayout;
    this.headerText = headerText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.optionsLayout = optionsLayout;
    this.stateDropdown = stateDropdown;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.typeDropdown = typeDropdown;
    this.typeLayout = typeLayout;
    this.countryDropdown = countryDropdown;
    this.countryLayout = countryLayout;
  }

  /**
   * Returns the ConstraintLayout that bind received. When inflate runs with attachToParent true,
   * this is the view already added to the parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced to add the
   * view. With false, parent may be null and the caller attaches the root later.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root gets layout params from
    // parent yet the root itself is returned rather than the parent. The add happens in the next
    // step.
    View root = inflater.inflate(LayoutIds.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both branches end in bind, so a layout missing a required ID fails here with the same
    // exception as a direct bind call. When attaching, the view is already in parent at that
    // point.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the form IDs, including one inflated elsewhere. rootView
   * itself must be a ConstraintLayout, or the final cast throws ClassCastException after all the
   * lookups have succeeded.
   */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break leaves the labeled block as soon as a lookup returns null. id still holds the ID of
    // that lookup, and control falls past the block to the throw; only the success path returns
    // from inside the block. For example, if nameInput is absent, the six lookups before it
    // succeed, id is form_name_input at the break, and the message names that ID.
    missingId: {
      // Each step stores the ID in id first, so the value read after a break always matches the
      // lookup that failed.
      id = ResourceIds.form_submit_button;
      // The cast is not checked at lookup time. A view that has this ID but another class throws
      // ClassCastException rather than the missing-view error.
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.form_header_text;
      MaterialTextView headerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.form_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.form_toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.form_divider;
      MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.form_guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // From here each input and its TextInputLayout are looked up as a pair, input first. When
      // both views of a pair are absent, the input's ID is the one reported.
      id = ResourceIds.form_name_input;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.form_name_layout;
      TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      // Dropdown fields are MaterialAutoCompleteTextView, not TextInputEditText. Changing a field
      // from one kind to the other means changing the field, the constructor parameter and this
      // cast together.
      id = ResourceIds.form_country_dropdown;
      MaterialAutoCompleteTextView countryDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (countryDropdown == null) {
        break missingId;
      }

      id = ResourceIds.form_country_layout;
      TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_city_input;
      TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = ResourceIds.form_city_layout;
      TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_state_dropdown;
      MaterialAutoCompleteTextView stateDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateDropdown == null) {
        break missingId;
      }

      id = ResourceIds.form_state_layout;
      TextInputLayout stateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_zip_input;
      TextInputEditText zipInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = ResourceIds.form_zip_layout;
      TextInputLayout zipLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_hint_text;
      MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.form_options_layout;
      LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_phone_input;
      TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds.form_phone_layout;
      TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_type_dropdown;
      MaterialAutoCompleteTextView typeDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (typeDropdown == null) {
        break missingId;
      }

      id = ResourceIds.form_type_layout;
      TextInputLayout typeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_email_input;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds.form_email_layout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_gender_dropdown;
      MaterialAutoCompleteTextView genderDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (genderDropdown == null) {
        break missingId;
      }

      id = ResourceIds.form_gender_layout;
      TextInputLayout genderLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_notes_input;
      TextInputEditText notesInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = ResourceIds.form_notes_layout;
      TextInputLayout notesLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      // errorText is the last lookup, so it is reported only when every earlier view was found.
      id = ResourceIds.form_error_text;
      MaterialTextView errorText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when all 29 lookups have succeeded. The arguments follow the constructor's
      // parameter order, which differs from the field declaration order.
      return new FormBinding((ConstraintLayout) rootView, submitButton, headerText, scrollView,
          toolbar, divider, guideline, nameInput, nameLayout, countryDropdown, countryLayout,
          cityInput, cityLayout, stateDropdown, stateLayout, zipInput, zipLayout, hintText,
          optionsLayout, phoneInput, phoneLayout, typeDropdown, typeLayout, emailInput, emailLayout,
          genderDropdown, genderLayout, notesInput, notesLayout, errorText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch failures from
    // bind or inflate must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

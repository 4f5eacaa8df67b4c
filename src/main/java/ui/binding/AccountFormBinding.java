/*
 * Looks up the views of an inflated account-form layout once and keeps them in public final
 * fields, so callers reach them directly instead of searching the view tree themselves. inflate
 * builds the tree from LayoutIds.accountForm, attaches it to the parent only when asked, and hands
 * the new root to bind. bind runs its lookups one after another in a fixed order. It then either
 * passes every result to the private constructor or throws a NullPointerException carrying the
 * resource name of the first required view it could not find. An instance never changes after
 * construction, and getRoot gives back the view tree that was bound.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the account form layout.
 */
public final class AccountFormBinding {

    /**
     * Private and exposed only through getRoot; it holds the exact object given to bind, cast to
     * ConstraintLayout, so the layout's top-level view must be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * bind tests every text field, layout, dropdown, button and text view declared from here on
     * for null before building an instance, so none of them is null in an instance it returns;
     * infoCard and divider are the only exceptions.
     */
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final NestedScrollView scrollView;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final MaterialButton saveButton;
    public final MaterialTextView titleText;
    public final MaterialAutoCompleteTextView countryDropdown;
    public final TextInputLayout countryLayout;
    public final TextInputEditText cityInput;
    public final TextInputLayout cityLayout;
    public final MaterialTextView subtitleText;
    public final MaterialTextView footerText;
    /**
     * May be null: bind looks this view up without testing the result, so a layout without it
     * still binds, and callers must test this field before use.
     */
    public final MaterialCardView infoCard;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressLayout;
    public final TextInputEditText zipInput;
    public final TextInputLayout zipLayout;
    public final MaterialAutoCompleteTextView stateDropdown;
    public final TextInputLayout stateLayout;
    public final TextInputEditText streetInput;
    public final TextInputLayout streetLayout;
    public final MaterialAutoCompleteTextView typeDropdown;
    public final TextInputLayout typeLayout;
    public final TextInputEditText extraInput;
    public final TextInputLayout extraLayout;
    public final TextInputEditText noteInput;
    public final TextInputLayout noteLayout;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeLayout;
    /**
     * Required, and the last required lookup in bind, so a missing toolbar is reported only when
     * every earlier required view was found.
     */
    public final MaterialToolbar toolbar;
    /**
     * May be null for the same reason as infoCard: bind neither tests nor reports this lookup.
     */
    public final MaterialDivider divider;

    /**
     * Arguments are matched by position, and many share a type (ten TextInputEditText and thirteen
     * TextInputLayout parameters), so swapping two same-typed arguments in bind still compiles but
     * puts the wrong view in a field; the argument order in bind's constructor call must follow
     * this parameter list exactly. Being private, bind is its only caller.
     */
    private AccountFormBinding(
            ConstraintLayout rootView,
            TextInputEditText nameInput,
            TextInputLayout nameLayout,
            NestedScrollView scrollView,
            TextInputEditText emailInput,
            TextInputLayout emailLayout,
            TextInputEditText phoneInput,
            TextInputLayout phoneLayout,
            MaterialButton saveButton,
            MaterialTextView titleText,
            MaterialAutoCompleteTextView countryDropdown,
            TextInputLayout countryLayout,
            TextInputEditText cityInput,
            TextInputLayout cityLayout,
            MaterialTextView subtitleText,
            MaterialTextView footerText,
            MaterialCardView infoCard,
            TextInputEditText addressInput,
            TextInputLayout addressLayout,
            TextInputEditText zipInput,
            TextInputLayout zipLayout,
            MaterialAutoCompleteTextView stateDropdown,
            TextInputLayout stateLayout,
            TextInputEditText streetInput,
            TextInputLayout streetLayout,
            MaterialAutoCompleteTextView typeDropdown,
            TextInputLayout typeLayout,
            TextInputEditText extraInput,
            TextInputLayout extraLayout,
            TextInputEditText noteInput,
            TextInputLayout noteLayout,
            TextInputEditText codeInput,
            TextInputLayout codeLayout,
            MaterialToolbar toolbar,
            MaterialDivider divider) {
        // Plain assignment with no checks: the non-null guarantee for the required fields comes
        // only from the tests in bind, and infoCard and divider can arrive here as null.
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.scrollView = scrollView;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.infoCard = infoCard;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.zipInput = zipInput;
        this.zipLayout = zipLayout;
        this.stateDropdown = stateDropdown;
        this.stateLayout = stateLayout;
        this.streetInput = streetInput;
        this.streetLayout = streetLayout;
        this.typeDropdown = typeDropdown;
        this.typeLayout = typeLayout;
        this.extraInput = extraInput;
        this.extraLayout = extraLayout;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * Binds the views of an inflated layout. The card and the divider are optional;
     * any other missing view raises a NullPointerException naming its ID.
     */
    public static AccountFormBinding bind(View rootView) {
        // id holds the ID of the latest required lookup, and the throw after the nested blocks
        // reads it, so each required lookup must set id first or a failure would be reported under
        // the previous view's name. ViewBindings.findChildViewById searches below rootView,
        // skipping rootView itself, so a view is found only if it is a descendant of the root.
        int id = ResourceIds.nameInput;
        // A null result from ViewBindings.findChildViewById counts as a missing view. Lookups run in field order,
        // so when several views are missing only the first one in this order is reported.
        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
        // Each success nests one level deeper and only the innermost block returns; a null at any
        // depth skips every remaining block and falls straight through to the throw, so no lookups
        // run after the first miss.
        if (nameInput != null) {
            // Example: if nameInput is found but nameLayout is not, id equals
            // ResourceIds.nameLayout when control reaches the throw, and the message names that
            // resource.
            id = ResourceIds.nameLayout;
            // findChildViewById is generic, so the cast to the local's type is made at this
            // assignment; a view found under this ID but of another class fails here with
            // ClassCastException rather than with the missing-view message.
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout != null) {
                id = ResourceIds.scrollView;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = ResourceIds.emailInput;
                    TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
                    if (emailInput != null) {
                        id = ResourceIds.emailLayout;
                        TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                        if (emailLayout != null) {
                            id = ResourceIds.phoneInput;
                            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                            if (phoneInput != null) {
                                id = ResourceIds.phoneLayout;
                                TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
                                if (phoneLayout != null) {
                                    id = ResourceIds.saveButton;
                                    MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
                                    if (saveButton != null) {
                                        id = ResourceIds.titleText;
                                        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = ResourceIds.countryDropdown;
                                            MaterialAutoCompleteTextView countryDropdown = ViewBindings.findChildViewById(rootView, id);
                                            if (countryDropdown != null) {
                                                id = ResourceIds.countryLayout;
                                                TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (countryLayout != null) {
                                                    id = ResourceIds.cityInput;
                                                    TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
                                                    if (cityInput != null) {
                                                        id = ResourceIds.cityLayout;
                                                        TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (cityLayout != null) {
                                                            id = ResourceIds.subtitleText;
                                                            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                            if (subtitleText != null) {
                                                                id = ResourceIds.footerText;
                                                                MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                // Everything found so far lives only in locals, so a
                                                                // later miss discards it with no side effect beyond
                                                                // the lookups themselves.
                                                                if (footerText != null) {
                                                                    // The optional card's ID is passed directly instead
                                                                    // of through id, so id still holds
                                                                    // ResourceIds.footerText here; a null card neither
                                                                    // stops the chain nor can ever appear in the error
                                                                    // message, and the required lookups resume below
                                                                    // with id set before each one as before.
                                                                    MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, ResourceIds.infoCard);
                                                                    id = ResourceIds.addressInput;
                                                                    TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
                                                                    if (addressInput != null) {
                                                                        id = ResourceIds.addressLayout;
                                                                        TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (addressLayout != null) {
                                                                            id = ResourceIds.zipInput;
                                                                            TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
                                                                            if (zipInput != null) {
                                                                                id = ResourceIds.zipLayout;
                                                                                TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (zipLayout != null) {
                                                                                    id = ResourceIds.stateDropdown;
                                                                                    MaterialAutoCompleteTextView stateDropdown = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (stateDropdown != null) {
                                                                                        id = ResourceIds.stateLayout;
                                                                                        TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (stateLayout != null) {
                                                                                            id = ResourceIds.streetInput;
                                                                                            TextInputEditText streetInput = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (streetInput != null) {
                                                                                                id = ResourceIds.streetLayout;
                                                                                                TextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (streetLayout != null) {
                                                                                                    id = ResourceIds.typeDropdown;
                                                                                                    MaterialAutoCompleteTextView typeDropdown = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (typeDropdown != null) {
                                                                                                        id = ResourceIds.typeLayout;
                                                                                                        TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (typeLayout != null) {
                                                                                                            id = ResourceIds.extraInput;
                                                                                                            TextInputEditText extraInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (extraInput != null) {
                                                                                                                id = ResourceIds.extraLayout;
                                                                                                                TextInputLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (extraLayout != null) {
                                                                                                                    id = ResourceIds.noteInput;
                                                                                                                    TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (noteInput != null) {
                                                                                                                        id = ResourceIds.noteLayout;
                                                                                                                        TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (noteLayout != null) {
                                                                                                                            id = ResourceIds.codeInput;
                                                                                                                            TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (codeInput != null) {
                                                                                                                                id = ResourceIds.codeLayout;
                                                                                                                                TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (codeLayout != null) {
                                                                                                                                    // Reaching the body of the toolbar test means all 32
                                                                                                                                    // required views were found, so nothing after it can
                                                                                                                                    // fail with a missing-view message.
                                                                                                                                    id = ResourceIds.toolbar;
                                                                                                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (toolbar != null) {
                                                                                                                                        // Like the card, the divider is fetched with its ID
                                                                                                                                        // passed directly and no null test, just before
                                                                                                                                        // construction, so its absence never blocks the
                                                                                                                                        // return.
                                                                                                                                        MaterialDivider divider = ViewBindings.findChildViewById(rootView, ResourceIds.divider);
                                                                                                                                        // The root is cast only here, after all 32 required
                                                                                                                                        // lookups have succeeded; a root of another type
                                                                                                                                        // therefore fails with ClassCastException instead of
                                                                                                                                        // a missing-view message, and only once every
                                                                                                                                        // required view is present.
                                                                                                                                        return new AccountFormBinding(
                                                                                                                                                (ConstraintLayout) rootView,
                                                                                                                                                nameInput,
                                                                                                                                                nameLayout,
                                                                                                                                                scrollView,
                                                                                                                                                emailInput,
                                                                                                                                                emailLayout,
                                                                                                                                                phoneInput,
                                                                                                                                                phoneLayout,
                                                                                                                                                saveButton,
                                                                                                                                                titleText,
                                                                                                                                                countryDropdown,
                                                                                                                                                countryLayout,
                                                                                                                                                cityInput,
                                                                                                                                                cityLayout,
                                                                                                                                                subtitleText,
                                                                                                                                                footerText,
                                                                                                                                                infoCard,
                                                                                                                                                addressInput,
                                                                                                                                                addressLayout,
                                                                                                                                                zipInput,
                                                                                                                                                zipLayout,
                                                                                                                                                stateDropdown,
                                                                                                                                                stateLayout,
                                                                                                                                                streetInput,
                                                                                                                                                streetLayout,
                                                                                                                                                typeDropdown,
                                                                                                                                                typeLayout,
                                                                                                                                                extraInput,
                                                                                                                                                extraLayout,
                                                                                                                                                noteInput,
                                                                                                                                                noteLayout,
                                                                                                                                                codeInput,
                                                                                                                                                codeLayout,
                                                                                                                                                toolbar,
                                                                                                                                                divider);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name in package:type/entry form, so the message
        // identifies the view by its layout ID rather than a raw number; with id left at
        // ResourceIds.scrollView, for instance, the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate are not forced to
        // handle it; a caller that wants to recover from a layout lacking a required view has to
        // catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    public static AccountFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The parent is passed only so the inflater can build the root's layout parameters from
        // its XML attributes; attachToRoot is fixed to false so the inflater returns the new root
        // itself rather than the parent, which is what bind needs.
        View root = inflater.inflate(LayoutIds.accountForm, parent, false);
        // When attachToRoot is true the parent must be non-null, since addView is called on it
        // directly; with a null parent, attachToRoot must be false.
        if (attachToRoot) {
            // The root is added before bind runs, so if bind then throws, the view stays attached
            // to the parent without a binding.
            parent.addView(root);
        }
        // Binds the inflated root, never the parent, whatever attachToRoot was.
        return bind(root);
    }

    /**
     * Returns the same object bind received, so callers who inflated with attachToRoot false can
     * add this view to a parent themselves.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

}

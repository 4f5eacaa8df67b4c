/*
 * Holds typed references to the widgets of the login form layout, whose root is a
 * CoordinatorLayout. inflate creates the view tree from the layout and passes it to bind; bind
 * finds each required child by id, stops at the first one that is absent, and only then calls the
 * private constructor, so a returned instance has every field set. Nothing here reads or writes
 * what the user types; the class only exposes the widgets.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding {
    private final CoordinatorLayout root;

    public final MaterialButton submitButton;

    public final NestedScrollView scrollView;

    public final MaterialTextView titleText;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final MaterialAutoCompleteTextView countryDropdown;

    public final TextInputLayout countryLayout;

    public final MaterialAutoCompleteTextView cityDropdown;

    public final TextInputLayout cityLayout;

    private LoginFormBinding(CoordinatorLayout root, MaterialButton submitButton, NestedScrollView scrollView, MaterialTextView titleText, TextInputEditText nameInput, TextInputLayout nameLayout, MaterialAutoCompleteTextView countryDropdown, TextInputLayout countryLayout, MaterialAutoCompleteTextView cityDropdown, TextInputLayout cityLayout) {
        this.root = root;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.countryDropdown = countryDropdown;
        this.countryLayout = countryLayout;
        this.cityDropdown = cityDropdown;
        this.cityLayout = cityLayout;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Looks children up in the order submit button, scroll view, title, name, country, city,
     * writing each id into id just before its search so the error names exactly the view that was
     * missing. For example, with every view present except countryLayout, the first six searches
     * succeed and the exception reports the resource name of ResourceIds.countryLayout.
     */
    public static LoginFormBinding bind(View view) {

        int id = ResourceIds.submitButton;
        // A missing view leaves the block and is reported by its id.
        lookup: {
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (submitButton == null) break lookup;
            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) break lookup;
            id = ResourceIds.titleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break lookup;
            id = ResourceIds.nameInput;
            TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (nameInput == null) break lookup;
            id = ResourceIds.nameLayout;
            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (nameLayout == null) break lookup;
            id = ResourceIds.countryDropdown;
            // The dropdowns are cast to MaterialAutoCompleteTextView and their wrappers to
            // TextInputLayout; a layout that declares another class for either fails with
            // ClassCastException, not the missing-view error.
            MaterialAutoCompleteTextView countryDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (countryDropdown == null) break lookup;
            id = ResourceIds.countryLayout;
            TextInputLayout countryLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (countryLayout == null) break lookup;
            id = ResourceIds.cityDropdown;
            MaterialAutoCompleteTextView cityDropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, id);
            if (cityDropdown == null) break lookup;
            id = ResourceIds.cityLayout;
            TextInputLayout cityLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (cityLayout == null) break lookup;
            // The root is the view passed in, cast to CoordinatorLayout, so a different root type
            // fails only after every child was found. Same-typed arguments such as the three
            // TextInputLayouts must stay in constructor order, because a swap compiles but binds
            // the wrong field.
            return new LoginFormBinding((CoordinatorLayout) view, submitButton, scrollView, titleText, nameInput, nameLayout, countryDropdown, countryLayout, cityDropdown, cityLayout);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * attachToRoot is applied by addView after inflation instead of by the inflater, and then
     * requires a non-null root; when root is given it still supplies the layout parameters either
     * way.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        View view = inflater.inflate(LayoutIds.loginForm, root, false);
        if (attachToRoot)
            root.addView(view);
        return bind(view);
    }
}

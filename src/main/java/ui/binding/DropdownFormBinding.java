/*
 * Abstract data-binding base for a form with two dropdown fields and one name field, each paired
 * with the TextInputLayout that wraps it. It only stores the six view references its subclass
 * passes in. DropdownFormFieldsBinding supplies them from its mapped bindings array.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DropdownFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialAutoCompleteTextView dropdownA;

    @NonNull
    public final TextInputLayout dropdownALayout;

    @NonNull
    public final MaterialAutoCompleteTextView dropdownB;

    @NonNull
    public final TextInputLayout dropdownBLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    /**
     * Views arrive as pairs of field then wrapping layout: dropdown A, dropdown B, then the name
     * input. The subclass's casts from its bindings array must follow this order.
     */
    protected DropdownFormBinding(Object bindingComponent, View root, int localFieldCount, MaterialAutoCompleteTextView dropdownA,
            TextInputLayout dropdownALayout, MaterialAutoCompleteTextView dropdownB, TextInputLayout dropdownBLayout,
            TextInputEditText nameInput, TextInputLayout nameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.dropdownA = dropdownA;
        this.dropdownALayout = dropdownALayout;
        this.dropdownB = dropdownB;
        this.dropdownBLayout = dropdownBLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
    }
}

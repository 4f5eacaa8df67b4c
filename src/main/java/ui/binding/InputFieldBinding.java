/*
 * Declares the views and bindable variables of an input row: a text field inside its
 * TextInputLayout, plus a switch. The views are fixed when a subclass constructs the binding.
 * Hint, checked, enabled and label are nullable variables with abstract setters, so subclasses
 * decide how each one reaches the views.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFieldBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final MaterialSwitch switchView;
    @Nullable
    protected String hint;
    @Nullable
    protected Boolean checked;
    @Nullable
    protected Boolean enabled;
    @Nullable
    protected String label;

    protected InputFieldBinding(Object component, View root, int localFieldCount, ConstraintLayout container, TextInputEditText editText, TextInputLayout inputLayout, MaterialSwitch switchView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.switchView = switchView;
    }

    /**
     * Label is the only variable with a getter; it returns the stored field, which is null until
     * assigned.
     */
    @Nullable
    public String getLabel() {
        return this.label;
    }

    public abstract void setHint(@Nullable String hint);

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setChecked(@Nullable Boolean checked);

    public abstract void setLabel(@Nullable String label);
}

/*
 * Builds the data binding for the dropdown form. It maps the root and six children into a
 * seven-slot array, casts each slot to its widget type and passes them to DropdownFormBinding.
 * There are no variables or observed fields. The dirty flag only records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ResourceIds;

public class DropdownFormFieldsBinding extends DropdownFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array, with slot 0 reserved for the root. For
     * example, dropdownFormA lands in slot 4, which the constructor passes as dropdownA.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.dropdownFormBLayout, 1);
        sViewsWithIds.put(ResourceIds.dropdownFormB, 2);
        sViewsWithIds.put(ResourceIds.dropdownFormALayout, 3);
        sViewsWithIds.put(ResourceIds.dropdownFormA, 4);
        sViewsWithIds.put(ResourceIds.dropdownFormNameLayout, 5);
        sViewsWithIds.put(ResourceIds.dropdownFormNameInput, 6);
    }

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public DropdownFormFieldsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six mapped views, so every index from 0 to 6 has a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DropdownFormFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the superclass parameters: 4, 3, 2, 1, 6, 5. If a
        // slot in sViewsWithIds changes, the matching index here must change too.
        super(bindingComponent, root, 0, (MaterialAutoCompleteTextView) bindings[4], (TextInputLayout) bindings[3], (MaterialAutoCompleteTextView) bindings[2], (TextInputLayout) bindings[1], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the mapping step read from the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a rebind only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

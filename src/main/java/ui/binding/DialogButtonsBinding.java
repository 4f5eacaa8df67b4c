/*
 * Data binding for a dialog with a text input and two buttons, which has no variables and no
 * observed fields. The views come from an id lookup into five slots. The dirty flag only records
 * that a rebind was asked for: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ResourceIds;

public class DialogButtonsBinding extends DialogInputBinding {

    /**
     * This is null because the layout has no included bindings.
     */
    private static final IncludedLayouts bindingsInfo = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long flagBits = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Slots 1 to 4 are found by id, and slot 0 is the root.
        viewIdMap.put( ResourceIds.dialogInputLayout, 1);
        viewIdMap.put( ResourceIds.dialogInputEditText, 2);
        viewIdMap.put( ResourceIds.dialogPrimaryButton, 3);
        viewIdMap.put( ResourceIds.dialogSecondaryButton, 4);
    }

    public DialogButtonsBinding( DataBindingComponent component, View view) {
        this( component, view, mapBindings(component, view, 5, bindingsInfo, viewIdMap));
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so running the bindings only clears the pending flag.
        synchronized(this) {
            flagBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            flagBits = 1L;
        }
        requestRebind();
    }

    private DialogButtonsBinding(DataBindingComponent component, View view, Object[] objects) {
        // localFieldCount 0 means no observables are tracked, which is why onFieldChange always
        // returns false.
        super( component, view, 0, (TextInputEditText) objects[2], (TextInputLayout) objects[1], (MaterialButton) objects[3], (MaterialButton) objects[4]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This marks a rebind as pending, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is taken.
        return false;
    }
}

/*
 * Concrete data binding for a row layout with a message text and an action button. It has no
 * variables, so a binding pass only clears a single dirty flag. The public constructor maps the
 * inflated tree into a three-slot array, with the root in slot 0 and the two tagged views in slots
 * 1 and 2, and passes the views to the abstract parent.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ButtonTextRowBinding extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slot numbers must match the casts in the private constructor: the message goes to index
        // 1 as the text view and the action to index 2 as the button.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.button_text_message, 1);
        viewsWithIds.put(ResourceIds.button_text_action, 2);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit is set until invalidateAll in the constructor narrows it to flag
     * 0.
     */
    private long dirtyFlags = -1;
    public ButtonTextRowBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root plus the two ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }
    private ButtonTextRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root's own tag is cleared before setRootTag is called on the view.
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is still due; only executeBindings resets it to
            // zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so a field change never asks for a
        // rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null.
        flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id, and the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }
}

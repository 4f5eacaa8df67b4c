/*
 * Data-binding class for a text field row whose layout has no variables and no includes.
 * mapBindings fills a six-slot array with the root and five views found by id, and those views go
 * to ImageItemBinding. The dirty flag only records whether a pass is still due, and
 * executeBindings has nothing to apply, so it just clears that flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class TextFieldBinding extends ImageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The number given to each id is its slot in the bindings array, and the super call reads
        // slots by those numbers, so changing an index here means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.text_field_icon, 1);
        sViewsWithIds.put(ResourceIds.sign_image, 2);
        sViewsWithIds.put(ResourceIds.required_image, 3);
        sViewsWithIds.put(ResourceIds.label, 4);
        sViewsWithIds.put(ResourceIds.checkbox, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    // 0x1: everything invalidated
    private long mDirtyFlags = -1L;

    public TextFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observed fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (TextInputEditText) bindings[2], (MaterialTextView) bindings[3], (ShapeableImageView) bindings[4], (ShapeableImageView) bindings[5]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidated bit, so hasPendingBindings() reports pending work until the first
        // pass runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so hasPendingBindings stays false until
        // invalidateAll sets 0x1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is taken.
        return false;
    }
}

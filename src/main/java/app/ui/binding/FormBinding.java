/*
 * Concrete data binding for a form layout with no variables. It resolves the layout's views once
 * through mapBindings and passes them to FormFragmentBinding. invalidateAll marks work and calls
 * requestRebind, which leads to executeBindings; here executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

@SuppressWarnings({"unchecked", "deprecation"})
public class FormBinding extends FormFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CoordinatorLayout mRoot;


    // Starts with all bits set, so hasPendingBindings reports true even before invalidateAll runs.
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is left for the
        // root, so the eight ids use 1 through 8 and the array has 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.formGuideline, 1);
        sViewsWithIds.put(ViewIds.formImage, 2);
        sViewsWithIds.put(ViewIds.formTitleText, 3);
        sViewsWithIds.put(ViewIds.formSubtitleText, 4);
        sViewsWithIds.put(ViewIds.formInput, 5);
        sViewsWithIds.put(ViewIds.formActionLayout, 6);
        sViewsWithIds.put(ViewIds.formActionIcon, 7);
        sViewsWithIds.put(ViewIds.formActionText, 8);
    }


    public FormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots are read by index, not in order: formInput was registered at 5, so bindings[5] is
        // the first view argument. A localFieldCount of 0 matches the absence of observable
        // fields.
        super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            );
    this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the root's tag once mapBindings has read it; setRootTag then ties this binding to the
    // root view.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
}

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so no change ever requires a rebind.
        return false;
        }

    @Override
    public void setDirty(boolean flag) {
        this.flag = flag;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}

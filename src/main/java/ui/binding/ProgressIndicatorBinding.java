/*
 * Binds a small layout holding a circular progress indicator and a text view, with no variables
 * and no observed fields. The constructor maps the root's views into a three-slot array, hands the
 * indicator and text to the parent binding, tags the root, then marks itself dirty;
 * executeBindings only clears that flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class ProgressIndicatorBinding extends LoadingBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their index in the bindings array
    static {
        sViewsWithIds.put(ResourceIds.progressIndicator, 1);
        sViewsWithIds.put(ResourceIds.progressText, 2);
    }

    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProgressIndicatorBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array size 3: slot 0 is the root layout and slots 1 and 2 are the two mapped ids.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind; clearing the flags is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough; requestRebind then schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ProgressIndicatorBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent,
            root,
            0,
            (CircularProgressIndicator) bindings[1],
            (MaterialTextView) bindings[2]);
        mRoot = (ConstraintLayout) bindings[0];
        // Clearing the root's own tag, then calling setRootTag, marks the root view as owned by
        // this binding.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

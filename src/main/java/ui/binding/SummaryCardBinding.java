/*
 * Builds the data binding for a summary card layout. It maps the root and seven children into an
 * eight-slot array and passes them, cast to their widget types, to the ItemBinding constructor.
 * There are no variables or observed fields, so the dirty flag only marks whether a rebind is
 * pending. invalidateAll sets a nonzero value and requests a rebind, and executeBindings resets
 * the flag to zero.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class SummaryCardBinding extends ItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root. The guideline, image, title, divider, footer layout, footer icon and
     * footer text take slots 1 to 7 in that order.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.summaryGuideline, 1);
        sViewsWithIds.put(ResourceIds.summaryImage, 2);
        sViewsWithIds.put(ResourceIds.summaryTitle, 3);
        sViewsWithIds.put(ResourceIds.summaryDivider, 4);
        sViewsWithIds.put(ResourceIds.summaryFooterLayout, 5);
        sViewsWithIds.put(ResourceIds.summaryFooterIcon, 6);
        sViewsWithIds.put(ResourceIds.summaryFooterText, 7);
    }

    private long mDirtyFlags;

    public SummaryCardBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus the seven mapped children, so indices 0 to 7 are all filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SummaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments start with the footer views, slots 6, 7 and 5, then the root in slot 0,
        // divider 4, guideline 1, image 2 and title 3. Each index must match sViewsWithIds.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[6], (MaterialTextView) bindings[7], (LinearLayout) bindings[5], (ConstraintLayout) bindings[0], (MaterialDivider) bindings[4], (Guideline) bindings[1], (ShapeableImageView) bindings[2], (MaterialTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        // container is inherited from ItemBinding. Clearing its tag removes the marker the mapping
        // step read from the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Concrete data binding for a home screen whose LinearLayout root holds a toolbar, a divider, a
 * pager container, a progress indicator and a ViewPager2. It declares no variables, so its binding
 * pass only clears the dirty flag. The public constructor maps the view tree into six slots and
 * passes the root and the five children to HomeScreenBinding in that class's parameter order.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

public class ViewPagerBinding extends HomeScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: toolbar 1, divider 2,
        // container 3, progress 4, pager 5; slot 0 is the root.
        viewsWithIds.put(ResourceIds.home_toolbar, 1);
        viewsWithIds.put(ResourceIds.home_toolbar_divider, 2);
        viewsWithIds.put(ResourceIds.home_pager_container, 3);
        viewsWithIds.put(ResourceIds.home_pager_progress, 4);
        viewsWithIds.put(ResourceIds.home_view_pager, 5);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1, and
     * requestRebind schedules the pass that clears it.
     */
    private long dirtyFlags = -1;
    public ViewPagerBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }
    private ViewPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.google.android.material.divider.MaterialDivider) bindings[2]
            );
        // bodyLayout is the root LinearLayout from slot 0, and its tag is cleared before
        // setRootTag is called on the view.
        this.bodyLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran since the last executeBindings.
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are updated; the pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null.
        flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every variable id, and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }
}

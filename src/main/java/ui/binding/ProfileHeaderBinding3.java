/*
 * Builds the data binding for a profile header layout. It maps the root and five children into a
 * six-slot array and passes them, cast to their widget types, to the ListItemBinding2 constructor.
 * There are no variables or observed fields, so the dirty flag only records whether a rebind is
 * pending. invalidateAll sets the flag and requests a rebind, and executeBindings clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class ProfileHeaderBinding3 extends ListItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is left for the root ConstraintLayout, and the five children take slots 1 to 5 in the
     * order put here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.profileHeaderImage, 1);
        sViewsWithIds.put(ResourceIds.profileHeaderContent, 2);
        sViewsWithIds.put(ResourceIds.profileHeaderTitle, 3);
        sViewsWithIds.put(ResourceIds.profileHeaderSubtitle, 4);
        sViewsWithIds.put(ResourceIds.profileHeaderIcon, 5);
    }

    private long mDirtyFlags;

    public ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root) {
        // The array size 6 covers the root plus the five mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the order image, root, content, icon, subtitle, title, which does not
        // follow slot order. These indices must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[0], (LinearLayout) bindings[2], (ShapeableImageView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3]);
        this.mDirtyFlags = -1L;
        // container is inherited from the superclass. Clearing its tag removes the marker the
        // mapping step used to find the root.
        this.container.setTag(null);
        setRootTag(root);
        // Leaves the flag nonzero, so the first frame has a pending rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the layout, so a rebind only resets the flag.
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever asks for a rebind.
        return false;
    }
}

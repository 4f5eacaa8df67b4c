/*
 * Links a title variable to one view of the colour-circle layout. Setting the title marks it dirty
 * and requests a rebind, and executeBindings later writes it as the layout root's content
 * description. The views come from the IncludedRowBinding2 fields that the constructor fills from
 * mapped bindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.BR;
import app.resources.ResourceIds;
import ui.binding.IncludedRowBinding2;

/**
 * Data binding of one colour circle of the drawing pad's colour row. Its title is the circle's
 * content description.
 */
public class ColorCircleBinding extends IncludedRowBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id ResourceIds.colorCircleRow lands at index 1 of the mapped bindings
        // array, which the constructor casts to LinearLayout.
        sViewsWithIds.put(ResourceIds.colorCircleRow, 1);
    }

    /**
     * Bit 0x1 marks a changed title, and bit 0x2 marks a full invalidation. The invalidateAll call
     * in the constructor replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ColorCircleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ColorCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[1], (ShapeableImageView) bindings[2]);
        this.layoutRoot.setTag(null);
        this.colorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the title variable is known; any other id returns false, so the caller can tell it
        // was not set.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setTitle leaves 0x1 and invalidateAll leaves 0x2, and either matches the 0x3 mask, so
        // the title is written. The flags were already reset to 0, so hasPendingBindings then
        // reports false.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutRoot.setContentDescription(title);
        }
    }
}

/*
 * Data-binding class for a drawing screen. The constructor maps the inflated tree into an array of
 * views and one included binding, passes them to DrawingBinding, and invalidates everything so the
 * first pass sets the toolbar title. setTitle and changes reported by the included binding set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, applies the title when needed and always runs the included binding's own pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zoho.sign.sdk.views.DrawingView;

import app.resources.BR;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class SignSdkDrawingBinding extends DrawingBinding {

    /**
     * These tables describe the tree to mapBindings: the include entry puts the binding of the
     * included item_sign_sdk_drawing_pad layout, found inside the view at slot 0, into slot 2, and
     * sViewsWithIds puts four views found by id into slots 3 to 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"item_sign_sdk_drawing_pad"}, new int[]{2}, new int[]{LayoutIds.item_sign_sdk_drawing_pad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.linearLayout, 3);
        sViewsWithIds.put(ResourceIds.container, 4);
        sViewsWithIds.put(ResourceIds.drawingView, 5);
        sViewsWithIds.put(ResourceIds.colorScrollView, 6);
    }
    // views
    private final ConstraintLayout mRootLayout;
    // 0x1: drawing pad include changed, 0x2: title changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    public SignSdkDrawingBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6. Slot 1 is in neither table,
        // so mapBindings fills it from the tag the layout gives that view, which the constructor
        // then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SignSdkDrawingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast to the types DrawingBinding expects. The 1 is the number of observed
        // fields; the included binding is field 0 in onFieldChange.
        super(bindingComponent, root, 1, (View) bindings[6], (ColorPickerBaseBinding) bindings[2], (MaterialButton) bindings[3], (DrawingView) bindings[5], (FrameLayout) bindings[4], (MaterialToolbar) bindings[1]);
        setContainedBinding(this.toolbarInclude);
        mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings read, so these views carry no binding
        // tag afterward.
        mRootLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the invalidate-all bit and also invalidates the included
        // binding, so the first pass applies the title.
        invalidateAll();
    }

    private boolean onChangeIncludeDrawingPad(ColorPickerBaseBinding localBinding, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIncludeDrawingPad((ColorPickerBaseBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Title = this.title;
        // 0x6 covers the title bit and the invalidate-all bit. After the constructor the flags are
        // 0x4, so the title is applied; when only the include bit 0x1 is set, 0x1 & 0x6 is 0 and
        // the toolbar is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(Title);
        }
        // Runs unconditionally, so the included binding applies its own pending changes in the
        // same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding has no dirty
        // bits.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }
}

/*
 * Wires the views of a data-binding detail-screen layout into the fields inherited from
 * ScreenBinding2. The public constructor has ViewDataBinding.mapBindings collect the root plus
 * eighteen ID-mapped views into a nineteen-slot array. The private constructor then casts those
 * slots into the superclass constructor's arguments. No variables or observed fields are bound, so
 * the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and
 * clears one flag under the instance lock and writes nothing to the views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Data binding implementation for the detail screen layout.
 */
public class DetailScreenBinding2 extends ScreenBinding2 {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Maps view IDs to their index in the bound views array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 of the array is the root, so mapped indices run from 1 to 18 and the count passed
        // to mapBindings must be 19; a new view needs the next free index and a raised count.
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.actionButton, 2);
        sViewsWithIds.put(ResourceIds.infoCard, 3);
        sViewsWithIds.put(ResourceIds.contentFrame, 4);
        sViewsWithIds.put(ResourceIds.headerLayout, 5);
        sViewsWithIds.put(ResourceIds.headerImage, 6);
        sViewsWithIds.put(ResourceIds.headerTitle, 7);
        sViewsWithIds.put(ResourceIds.headerSubtitle, 8);
        sViewsWithIds.put(ResourceIds.primaryButton, 9);
        sViewsWithIds.put(ResourceIds.primaryLayout, 10);
        sViewsWithIds.put(ResourceIds.secondaryLayout, 11);
        sViewsWithIds.put(ResourceIds.secondaryText, 12);
        sViewsWithIds.put(ResourceIds.separatorView, 13);
        sViewsWithIds.put(ResourceIds.listTitle, 14);
        sViewsWithIds.put(ResourceIds.itemList, 15);
        sViewsWithIds.put(ResourceIds.listLayout, 16);
        sViewsWithIds.put(ResourceIds.coverImage, 17);
        sViewsWithIds.put(ResourceIds.coverCaption, 18);
    }

    private final ConstraintLayout mboundView0;

    /**
     * -1L sets every bit, so the binding counts as pending from initialisation onward; the
     * constructor's invalidateAll then narrows the value to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public DetailScreenBinding2(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size: slot 0 for the root plus the eighteen indices registered in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }

    private DetailScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observed local fields, matching onFieldChange
        // ignoring every change. Each cast reads the slot sViewsWithIds gave that view's ID, e.g.
        // the toolbar at slot 1, and a slot mapBindings never fills keeps Java's default null; the
        // second view argument is passed as null rather than read from the array.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , null
            , (MaterialTextView) bindings[18]
            , (ShapeableImageView) bindings[17]
            , (MaterialCardView) bindings[3]
            , (MaterialToolbar) bindings[1]
            , (MaterialButton) bindings[9]
            , (ConstraintLayout) bindings[10]
            , (MaterialTextView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (View) bindings[13]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[5]
            , (MaterialTextView) bindings[7]
            , (ShapeableImageView) bindings[6]
            , (MaterialTextView) bindings[8]
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[15]
            , (MaterialTextView) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it, and setRootTag then tags the
        // root with this binding so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, since there are no variables to track separately; the
                // lock guards mDirtyFlags against the read in hasPendingBindings and the clear in
                // executeBindings, while requestRebind runs outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, which covers both the initial -1 and the 0x1
            // set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step: no values are read or written to
            // views, and afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Having no observed fields, no change notification ever marks the binding dirty.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports success for every variable ID without storing the value, so setting any variable has
    // no effect on the views.
    boolean variableSet = true;
    return variableSet;
  }
}

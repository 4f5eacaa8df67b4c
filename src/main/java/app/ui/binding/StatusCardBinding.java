/*
 * Data-binding holder for a card layout with a ConstraintLayout root and seventeen views
 * registered by id. A static table maps each id to a slot, ViewDataBinding.mapBindings fills an
 * 18-slot array from the view tree, and the constructor hands slots 1 to 17 to the superclass and
 * keeps slot 0 as the root. No observable fields are watched and setVariable ignores its
 * arguments, so a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.sign.zohosign.view.FixedTextView;

import app.resources2.ViewIds;

public class StatusCardBinding extends SettingsItemBaseBinding {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true until the first
     * executeBindings; invalidateAll later sets it to 1.
     */
    private long mDirtyFlags = -1L;
    static {
        // Index 0 is taken by the root layout.
        int bind_idx = 1;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.status_card_container, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_first_layout, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_first_icon, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_first_text, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_first_section, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_second_layout, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_second_icon, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_second_text, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_second_section, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_bottom_layout, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_third_layout, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_third_icon, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_third_text, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_fourth_section, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_fourth_layout, bind_idx++);
        sViewsWithIds.put(ViewIds.status_card_fourth_icon, bind_idx++);
        // No increment on the last entry: bind_idx is 17 here, the highest slot, matching the
        // array size of 18 passed to mapBindings.
        sViewsWithIds.put(ViewIds.status_card_fourth_text, bind_idx);
    }

    private final ConstraintLayout rootLayout;

    public StatusCardBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the array size, one slot for the root plus the 17 ids in sViewsWithIds; adding an
        // id to the table needs this count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private StatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the table order, so each cast
        // picks a fixed slot. For example, the first argument is slot 7, which is the seventh id
        // registered (status_card_second_icon) and is cast to ShapeableImageView.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[7], (ConstraintLayout) bindings[6]
            , (FixedTextView) bindings[8], (ConstraintLayout) bindings[9]
            , (ShapeableImageView) bindings[3], (ConstraintLayout) bindings[2]
            , (FixedTextView) bindings[4], (ConstraintLayout) bindings[14]
            , (ShapeableImageView) bindings[16], (ConstraintLayout) bindings[15]
            , (FixedTextView) bindings[17], (ShapeableImageView) bindings[12]
            , (ConstraintLayout) bindings[11], (FixedTextView) bindings[13]
            , (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag; setRootTag then associates this binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs after
        // construction.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag under the lock is all a
            // rebind does.
            this.mDirtyFlags = 0;
        }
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

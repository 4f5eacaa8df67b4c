/*
 * Binds a scrolling screen whose inner LinearLayout includes six copies of one list-item layout,
 * each held as an ItemDetailBinding3 in slots one to six, plus a title text and a primary button
 * found by id. The constructor maps the views once, links the nested bindings and calls
 * invalidateAll, which sets bit 0x40 so the next executeBindings fills each slot's title and
 * subtitle from string resources and makes five slots invisible. Later, a whole-object change in
 * any slot sets its own bit through onFieldChange, and every pass flushes all six nested bindings.
 * dirtyFlags is the shared state, touched only under the lock on this.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BR;

public class AuthenticationSelectionBinding extends ActionBarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Entry 1 of the mapped array is the LinearLayout. Its six includes land at entries 2 to
        // 7, which the private constructor casts to ItemDetailBinding3; ten entries exist in all.
        INCLUDES.setIncludes(1, 
            new String[] {"layout_zs_sdk_authentication_list_item_selection", "layout_zs_sdk_authentication_list_item_selection", "layout_zs_sdk_authentication_list_item_selection", "layout_zs_sdk_authentication_list_item_selection", "layout_zs_sdk_authentication_list_item_selection", "layout_zs_sdk_authentication_list_item_selection"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {app.resources.LayoutIds.authenticationSelectionItem,
                app.resources.LayoutIds.authenticationSelectionItem,
                app.resources.LayoutIds.authenticationSelectionItem,
                app.resources.LayoutIds.authenticationSelectionItem,
                app.resources.LayoutIds.authenticationSelectionItem,
                app.resources.LayoutIds.authenticationSelectionItem});
        // These views are found by resource id rather than by binding tag: the title text goes to
        // entry 8 and the primary button to entry 9.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(app.resources.ResourceIds.authTitleText, 8);
        VIEW_IDS.put(app.resources.ResourceIds.authPrimaryButton, 9);
    }

    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bits 0x1 to 0x20 each mark a change in one nested binding, and 0x40 asks for the constant
     * values to be applied again. The start value -1L sets every bit, but the constructor's
     * invalidateAll replaces it with 0x40 at once.
     */
    private long dirtyFlags = -1L;

    public AuthenticationSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a 10-element array, placing each view at the
        // index that INCLUDES or VIEW_IDS gives it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    /**
     * Each onChange handler reacts only to BR._all, a whole-object invalidation of the nested
     * binding. It ORs its own bit into dirtyFlags under the lock and returns true so a rebind is
     * scheduled; any other field id returns false and changes nothing.
     */
    private boolean onChangeEnabled(ItemDetailBinding3 vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCheckbox(ItemDetailBinding3 vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeTitle(ItemDetailBinding3 vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ItemDetailBinding3 vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeIcon(ItemDetailBinding3 vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSelection(ItemDetailBinding3 vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Routes a change to the handler whose bit is 1 << localFieldId, for ids 0 to 5, matching the
     * count of 6 given to the superclass. For example, id 3 reaches onChangeTitle and sets 0x8.
     * Other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeSelection((ItemDetailBinding3) object, fieldId);
            }
            case 1: {
                return onChangeIcon((ItemDetailBinding3) object, fieldId);
            }
            case 2: {
                return onChangeCheckbox((ItemDetailBinding3) object, fieldId);
            }
            case 3: {
                return onChangeTitle((ItemDetailBinding3) object, fieldId);
            }
            case 4: {
                return onChangeEnabled((ItemDetailBinding3) object, fieldId);
            }
            case 5: {
                return onChangeSubtitle((ItemDetailBinding3) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs therefore sets a fresh bit and causes another pass, instead of being wiped out
        // at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x40 gates work here. The per-slot bits are not tested in this method; they
        // only make dirtyFlags non-zero for hasPendingBindings.
        if ((dirtyFlags & 0x40L) != 0) {
                // Strings are read through the root view's current Resources on every full pass,
                // so an invalidateAll after a configuration change picks up the new values.
                this.slot1.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot1Title));
                this.slot1.setSubtitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot1Subtitle));
                this.slot1.setVisible(false);
                this.slot2.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot2Title));
                this.slot2.setSubtitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot2Subtitle));
                this.slot2.setVisible(false);
                this.slot3.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot3Title));
                this.slot3.setSubtitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot3Subtitle));
                this.slot3.setVisible(false);
                this.slot4.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot4Title));
                this.slot4.setSubtitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot4Subtitle));
                this.slot5.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot5Title));
                this.slot5.setSubtitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot5Subtitle));
                this.slot5.setVisible(false);
                this.slot6.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot6Title));
                this.slot6.setSubtitle(getRoot().getResources().getString(app.resources.IntResourceIds.authSlot6Subtitle));
                this.slot6.setVisible(false);
        }
        // Runs each nested binding's pending work after the setters above, so this pass's values
        // reach the item views now. It runs even when no bit was set.
        executeBindingsOn(slot3);
        executeBindingsOn(slot1);
        executeBindingsOn(slot4);
        executeBindingsOn(slot5);
        executeBindingsOn(slot2);
        executeBindingsOn(slot6);
    }
    /**
     * Reports work if this binding's flags are non-zero or any slot has pending bindings. The lock
     * covers only the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (slot3.hasPendingBindings()) {
            return true;
        }
        if (slot1.hasPendingBindings()) {
            return true;
        }
        if (slot4.hasPendingBindings()) {
            return true;
        }
        if (slot5.hasPendingBindings()) {
            return true;
        }
        if (slot2.hasPendingBindings()) {
            return true;
        }
        if (slot6.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * This assigns 0x40 rather than ORing it, so per-slot bits give way to a full pass. Each slot
     * is invalidated too, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        slot3.invalidateAll();
        slot1.invalidateAll();
        slot4.invalidateAll();
        slot5.invalidateAll();
        slot2.invalidateAll();
        slot6.invalidateAll();
        requestRebind();
    }
    /**
     * Passes 6 as the local field count and hands over the mapped entries in the superclass's
     * parameter order: entry 9 is the button, 8 the title text, and 2 to 7 the item bindings.
     */
    private AuthenticationSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (ItemDetailBinding3) bindings[3]
            , (ItemDetailBinding3) bindings[6]
            , (ItemDetailBinding3) bindings[2]
            , (ItemDetailBinding3) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (ItemDetailBinding3) bindings[5]
            , (ItemDetailBinding3) bindings[7]
            );
        // setContainedBinding makes a nested binding forward its rebind requests to this parent,
        // so a slot's change runs inside this binding's pass.
        setContainedBinding(this.slot1);
        setContainedBinding(this.slot2);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setContainedBinding(this.slot3);
        setContainedBinding(this.slot4);
        setContainedBinding(this.slot5);
        setContainedBinding(this.slot6);
        setRootTag(root);
        // Called last because it touches all six slots, which must already be assigned, and
        // because it schedules the first bind.
        invalidateAll();
    }

  /**
   * Accepts any variable id, stores nothing and reports the variable as set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Binds a screen whose inner ConstraintLayout includes four input-field layouts, each held as an
 * InputFieldBinding. Its other views (toolbar, buttons, text fields, lists, images and layouts)
 * are found by resource id and passed to the superclass. The constructor maps 53 views once, links
 * the four nested bindings and calls invalidateAll, setting bit 0x10 so the next executeBindings
 * gives each field its enabled and checked state and a label string. A whole-object change in a
 * nested binding sets its bit through onFieldChange, and every pass flushes all four. dirtyFlags
 * is the shared state, used only under the lock on this.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BR;

public class CreatorDetailsBinding2 extends ScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    static {
        // The mapped array has 53 entries, indices 0 to 52. Entries 0 and 1 are the tagged root
        // and inner layouts, 2 to 5 the included field layouts, and 6 to 52 the views listed in
        // VIEW_IDS.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // The four includes hang off entry 1 and land at entries 2 to 5, which the private
        // constructor casts to InputFieldBinding.
        INCLUDES.setIncludes(1, 
            new String[] {"creator_additional_details_item", "creator_additional_details_item", "creator_additional_details_item", "creator_additional_details_item"},
            new int[] {2, 3, 4, 5},
            new int[] {app.resources.LayoutIds.creatorAdditionalDetailsItem,
                app.resources.LayoutIds.creatorAdditionalDetailsItem,
                app.resources.LayoutIds.creatorAdditionalDetailsItem,
                app.resources.LayoutIds.creatorAdditionalDetailsItem});
        // Each put gives one view id a fixed index in the mapped array. These indices must match
        // the positions the private constructor reads, so adding a view means extending this
        // table, the size of 53 used here and in mapBindings, and the constructor's argument list
        // together.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(app.resources.ResourceIds.toolbarId, 6);
        VIEW_IDS.put(app.resources.ResourceIds.deleteButtonId, 7);
        VIEW_IDS.put(app.resources.ResourceIds.viewFlipperId, 8);
        VIEW_IDS.put(app.resources.ResourceIds.frameLayoutId, 9);
        VIEW_IDS.put(app.resources.ResourceIds.spinnerLayoutId, 10);
        VIEW_IDS.put(app.resources.ResourceIds.thumbnailId, 11);
        VIEW_IDS.put(app.resources.ResourceIds.captionTextId, 12);
        VIEW_IDS.put(app.resources.ResourceIds.subtitleTextId, 13);
        VIEW_IDS.put(app.resources.ResourceIds.secondaryButtonId, 14);
        VIEW_IDS.put(app.resources.ResourceIds.chipLayoutId, 15);
        VIEW_IDS.put(app.resources.ResourceIds.slotLayoutId, 16);
        VIEW_IDS.put(app.resources.ResourceIds.codeLabelId, 17);
        VIEW_IDS.put(app.resources.ResourceIds.dividerId, 18);
        VIEW_IDS.put(app.resources.ResourceIds.footerTextId, 19);
        VIEW_IDS.put(app.resources.ResourceIds.contentListId, 20);
        VIEW_IDS.put(app.resources.ResourceIds.searchLayoutId, 21);
        VIEW_IDS.put(app.resources.ResourceIds.searchInputId, 22);
        VIEW_IDS.put(app.resources.ResourceIds.filterLayoutId, 23);
        VIEW_IDS.put(app.resources.ResourceIds.thumbImageId, 24);
        VIEW_IDS.put(app.resources.ResourceIds.hintTextId, 25);
        VIEW_IDS.put(app.resources.ResourceIds.spacerId, 26);
        VIEW_IDS.put(app.resources.ResourceIds.progressLayoutId, 27);
        VIEW_IDS.put(app.resources.ResourceIds.avatarViewId, 28);
        VIEW_IDS.put(app.resources.ResourceIds.nameTextId, 29);
        VIEW_IDS.put(app.resources.ResourceIds.primaryButtonId, 30);
        VIEW_IDS.put(app.resources.ResourceIds.actionButtonId, 31);
        VIEW_IDS.put(app.resources.ResourceIds.emailContainerId, 32);
        VIEW_IDS.put(app.resources.ResourceIds.scrollViewId, 33);
        VIEW_IDS.put(app.resources.ResourceIds.emptyMessageId, 34);
        VIEW_IDS.put(app.resources.ResourceIds.switchViewId, 35);
        VIEW_IDS.put(app.resources.ResourceIds.recyclerId, 36);
        VIEW_IDS.put(app.resources.ResourceIds.contentGroupId, 37);
        VIEW_IDS.put(app.resources.ResourceIds.separatorId, 38);
        VIEW_IDS.put(app.resources.ResourceIds.cancelButtonId, 39);
        VIEW_IDS.put(app.resources.ResourceIds.confirmButtonId, 40);
        VIEW_IDS.put(app.resources.ResourceIds.labelId, 41);
        VIEW_IDS.put(app.resources.ResourceIds.codeLayoutId, 42);
        VIEW_IDS.put(app.resources.ResourceIds.codeInputId, 43);
        VIEW_IDS.put(app.resources.ResourceIds.errorTextId, 44);
        VIEW_IDS.put(app.resources.ResourceIds.phoneLayoutId, 45);
        VIEW_IDS.put(app.resources.ResourceIds.phoneInputId, 46);
        VIEW_IDS.put(app.resources.ResourceIds.emailLayoutId, 47);
        VIEW_IDS.put(app.resources.ResourceIds.emailInputId, 48);
        VIEW_IDS.put(app.resources.ResourceIds.descriptionTextId, 49);
        VIEW_IDS.put(app.resources.ResourceIds.titleTextId, 50);
        VIEW_IDS.put(app.resources.ResourceIds.descriptionLayoutId, 51);
        VIEW_IDS.put(app.resources.ResourceIds.descriptionInputId, 52);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout footerLayout2;

    /**
     * Bits 0x1 to 0x8 each mark a change in one nested binding, and 0x10 requests the full
     * constant pass. The start value -1L is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CreatorDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a 53-element array, placing each view at the
        // index INCLUDES or VIEW_IDS gives it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, INCLUDES, VIEW_IDS));
    }

    /**
     * Reached from local field id 3. Like the other three handlers, it acts only on BR._all: it
     * sets its bit (here 0x8) under the lock and returns true so a rebind is scheduled. Any other
     * field id returns false.
     */
    private boolean onChangeLabel(InputFieldBinding vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from local field id 1; sets 0x2.
     */
    private boolean onChangeDescription(InputFieldBinding vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Reached from local field id 0; sets 0x1.
     */
    private boolean onChangeHeader(InputFieldBinding vari, int field) {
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
     * Reached from local field id 2; sets 0x4.
     */
    private boolean onChangeFooter(InputFieldBinding vari, int field) {
        switch (field) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field id n reaches the handler that sets 1 << n. For example, id 2 goes to
     * onChangeFooter and sets 0x4. Ids outside 0 to 3, the range implied by the count of 4 given
     * to the superclass, return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeHeader((InputFieldBinding) object, fieldId);
            }
            case 1: {
                return onChangeDescription((InputFieldBinding) object, fieldId);
            }
            case 2: {
                return onChangeFooter((InputFieldBinding) object, fieldId);
            }
            case 3: {
                return onChangeLabel((InputFieldBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared in one locked step. A change arriving mid-pass
        // therefore leaves a fresh bit for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x10, set by invalidateAll, gates this block. The per-field bits are not tested
        // here and only keep hasPendingBindings true until the pass runs.
        if ((dirtyFlags & 0x10L) != 0) {
                // nameField is bound disabled and checked, while the other three fields below are
                // bound enabled and unchecked.
                this.nameField.setEnabled(false);
                this.nameField.setChecked(true);
                // Labels come from the root view's current Resources on each full pass, so they
                // follow a configuration change once invalidateAll runs.
                this.nameField.setLabel(getRoot().getResources().getString(app.resources.IntResourceIds.nameFieldLabel));
                this.passwordField.setEnabled(true);
                this.passwordField.setChecked(false);
                this.passwordField.setLabel(getRoot().getResources().getString(app.resources.IntResourceIds.passwordFieldLabel));
                this.addressField.setEnabled(true);
                this.addressField.setChecked(false);
                this.addressField.setLabel(getRoot().getResources().getString(app.resources.IntResourceIds.addressFieldLabel));
                this.pathField.setEnabled(true);
                this.pathField.setChecked(false);
                this.pathField.setLabel(getRoot().getResources().getString(app.resources.IntResourceIds.pathFieldLabel));
        }
        // Flushes each nested binding after the setters above so the new values reach the field
        // views in this pass. This runs whether or not any bit was set.
        executeBindingsOn(pathField);
        executeBindingsOn(passwordField);
        executeBindingsOn(addressField);
        executeBindingsOn(nameField);
    }
    /**
     * True if this binding's flags are non-zero or any of the four fields has pending work. Only
     * the flag read is locked, and the checks stop at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pathField.hasPendingBindings()) {
            return true;
        }
        if (passwordField.hasPendingBindings()) {
            return true;
        }
        if (addressField.hasPendingBindings()) {
            return true;
        }
        if (nameField.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * This assigns 0x10 instead of ORing it, replacing any per-field bits with a full pass. Each
     * field is invalidated too, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        pathField.invalidateAll();
        passwordField.invalidateAll();
        addressField.invalidateAll();
        nameField.invalidateAll();
        requestRebind();
    }
    /**
     * Passes 4 as the local field count and the mapped entries in the superclass's parameter
     * order. The null arguments fill parameters for views not present in this layout, so the
     * matching superclass fields are null for this screen.
     */
    private CreatorDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[40]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , null
            , null
            , (com.google.android.material.textview.MaterialTextView) bindings[50]
            , (InputFieldBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , null
            , (ViewFlipper) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[48]
            , (com.google.android.material.textfield.TextInputLayout) bindings[47]
            , null
            , (InputFieldBinding) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[24]
            , (InputFieldBinding) bindings[4]
            , null
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , null
            , (com.google.android.material.textfield.TextInputEditText) bindings[43]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[52]
            , (com.google.android.material.textview.MaterialTextView) bindings[49]
            , (com.google.android.material.textfield.TextInputLayout) bindings[51]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (InputFieldBinding) bindings[2]
            );
        // Linking each nested binding to this parent makes its rebind requests run as part of this
        // binding's pass.
        setContainedBinding(this.nameField);
        setContainedBinding(this.passwordField);
        setContainedBinding(this.addressField);
        // Entry 0 is the root layout. Clearing its tag removes the marker mapBindings used to
        // locate it; entry 1, below, is treated the same way.
        this.mainLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.footerLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.footerLayout2.setTag(null);
        setContainedBinding(this.pathField);
        setRootTag(root);
        // Must come after every field is assigned, because it invalidates all four nested bindings
        // and schedules the first bind.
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

/*
 * Concrete data binding for a layout holding switches, text inputs, text views, a toolbar and a
 * button, built on FragmentSettingsBinding. A static table maps each view id to a slot.
 * mapBindings uses it to fill an array of 41 views from the inflated tree, and the constructor
 * hands those views to the superclass in its parameter order. The layout has no variables and no
 * observed fields, so dirtyFlags is the only mutable state: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;

public class FormBindingImpl3 extends FragmentSettingsBinding {
    /**
     * null tells mapBindings the layout has no included layouts to bind.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingIncludes = null;
    /**
     * Slot numbers for mapBindings. Slots 1 to 40 come from this table and slot 0 is the root,
     * which is why 41 slots are requested. Ids missing from the table are not captured into the
     * array.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a pending rebind. The starting value is non-zero and is replaced by 1 in the
     * constructor's invalidateAll call. Every read and write is synchronized on this.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(ViewIds.formToolbar, 1);
        viewIdToIndex.put(ViewIds.formToolbarDivider, 2);
        viewIdToIndex.put(ViewIds.formProgress, 3);
        viewIdToIndex.put(ViewIds.formSwipeRefresh, 4);
        viewIdToIndex.put(ViewIds.formScroll, 5);
        viewIdToIndex.put(ViewIds.firstSectionTitle, 6);
        viewIdToIndex.put(ViewIds.firstSectionInputLayout, 7);
        viewIdToIndex.put(ViewIds.firstSectionInput, 8);
        viewIdToIndex.put(ViewIds.secondSectionTitle, 9);
        viewIdToIndex.put(ViewIds.secondSectionSwitch, 10);
        viewIdToIndex.put(ViewIds.secondSectionInputLayout, 11);
        viewIdToIndex.put(ViewIds.secondSectionInput, 12);
        viewIdToIndex.put(ViewIds.thirdSectionTitle, 13);
        viewIdToIndex.put(ViewIds.thirdSectionSwitch, 14);
        viewIdToIndex.put(ViewIds.fourthSectionTitle, 15);
        viewIdToIndex.put(ViewIds.fourthSectionFirstSwitch, 16);
        viewIdToIndex.put(ViewIds.fourthSectionSecondSwitch, 17);
        viewIdToIndex.put(ViewIds.fourthSectionThirdSwitch, 18);
        viewIdToIndex.put(ViewIds.fourthSectionFourthSwitch, 19);
        viewIdToIndex.put(ViewIds.fifthSectionTitle, 20);
        viewIdToIndex.put(ViewIds.fifthSectionFirstSwitch, 21);
        viewIdToIndex.put(ViewIds.fifthSectionSecondSwitch, 22);
        viewIdToIndex.put(ViewIds.fifthSectionThirdSwitch, 23);
        viewIdToIndex.put(ViewIds.sixthSectionTitle, 24);
        viewIdToIndex.put(ViewIds.sixthSectionSwitch, 25);
        viewIdToIndex.put(ViewIds.sixthSectionFirstInputLayout, 26);
        viewIdToIndex.put(ViewIds.sixthSectionFirstInput, 27);
        viewIdToIndex.put(ViewIds.sixthSectionSecondInputLayout, 28);
        viewIdToIndex.put(ViewIds.sixthSectionSecondInput, 29);
        viewIdToIndex.put(ViewIds.seventhSectionTitle, 30);
        viewIdToIndex.put(ViewIds.seventhSectionSummary, 31);
        viewIdToIndex.put(ViewIds.seventhSectionFirstInputLayout, 32);
        viewIdToIndex.put(ViewIds.seventhSectionFirstInput, 33);
        viewIdToIndex.put(ViewIds.seventhSectionSecondInputLayout, 34);
        viewIdToIndex.put(ViewIds.seventhSectionSecondInput, 35);
        viewIdToIndex.put(ViewIds.seventhSectionThirdInputLayout, 36);
        viewIdToIndex.put(ViewIds.seventhSectionThirdInput, 37);
        viewIdToIndex.put(ViewIds.seventhSectionFootnote, 38);
        viewIdToIndex.put(ViewIds.formButtonBar, 39);
        viewIdToIndex.put(ViewIds.formSaveButton, 40);
    }

    public FormBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array is built before the private constructor runs so that its super call can read
        // from it. Chaining constructors this way lets a value be computed ahead of super(...).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 41, bindingIncludes, viewIdToIndex));
    }

    private FormBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: the first argument is
        // slot 10, a MaterialSwitch. A wrong type fails here with ClassCastException, but two
        // slots of one type swapped would bind silently to the wrong views. localFieldCount is 0
        // because no observable fields are tracked.
        super(bindingComponent, root, 0, (com.google.android.material.materialswitch.MaterialSwitch) bindings[10], (com.google.android.material.textview.MaterialTextView) bindings[38], (com.google.android.material.textview.MaterialTextView) bindings[31], (com.google.android.material.textfield.TextInputLayout) bindings[36], (com.google.android.material.textfield.TextInputEditText) bindings[37], (com.google.android.material.textfield.TextInputLayout) bindings[34], (com.google.android.material.textfield.TextInputEditText) bindings[35], (com.google.android.material.textfield.TextInputLayout) bindings[32], (com.google.android.material.textfield.TextInputEditText) bindings[33], (com.google.android.material.materialswitch.MaterialSwitch) bindings[21], (com.google.android.material.materialswitch.MaterialSwitch) bindings[22], (com.google.android.material.materialswitch.MaterialSwitch) bindings[23], (com.google.android.material.textview.MaterialTextView) bindings[20], (com.google.android.material.textview.MaterialTextView) bindings[30], (com.google.android.material.textfield.TextInputLayout) bindings[28], (com.google.android.material.textfield.TextInputEditText) bindings[29], (com.google.android.material.textfield.TextInputLayout) bindings[26], (com.google.android.material.textfield.TextInputEditText) bindings[27], (com.google.android.material.materialswitch.MaterialSwitch) bindings[25], (com.google.android.material.textview.MaterialTextView) bindings[24], (com.google.android.material.materialswitch.MaterialSwitch) bindings[17], (com.google.android.material.materialswitch.MaterialSwitch) bindings[18], (com.google.android.material.materialswitch.MaterialSwitch) bindings[16], (com.google.android.material.textview.MaterialTextView) bindings[15], (com.google.android.material.materialswitch.MaterialSwitch) bindings[19], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[13], (com.google.android.material.materialswitch.MaterialSwitch) bindings[14], (com.google.android.material.textfield.TextInputEditText) bindings[12], (com.google.android.material.textfield.TextInputLayout) bindings[11], (com.google.android.material.textview.MaterialTextView) bindings[9], (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.button.MaterialButton) bindings[40], (android.widget.LinearLayout) bindings[39], (androidx.core.widget.NestedScrollView) bindings[5], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4], (com.google.android.material.appbar.MaterialToolbar) bindings[1], (com.google.android.material.divider.MaterialDivider) bindings[2], (com.google.android.material.textfield.TextInputEditText) bindings[8], (com.google.android.material.textfield.TextInputLayout) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // bindings[0] is the root, kept as rootLayout. Its tag is cleared after mapping, and
        // setRootTag then records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called outside the lock. requestRebind asks ViewDataBinding to schedule a pass that
        // calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is taken.
        return false;
    }
}

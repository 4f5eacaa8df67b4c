/*
 * Binds a 54-view settings screen whose only expressions configure four included field layouts.
 * Each included InputFieldBinding is a local field; a whole-object change to one of them sets a
 * bit in mDirtyFlags, and invalidateAll sets bit 0x10. executeBindings applies fixed enabled,
 * checked and label values to the included bindings only when 0x10 is set, then runs each included
 * binding's own pending work. hasPendingBindings and invalidateAll also reach the four children,
 * so the parent and its includes refresh together.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;
import app.resources.IntResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class CreatorSettingsBinding extends ScreenBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2, 4 and 8 mark a change to local fields 0 to 3 as routed by onFieldChange; 0x10
     * requests the initial field setup.
     */
    private long mDirtyFlags;
    /**
     * Slot 0, the root; its layout tag is cleared in the constructor.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Slot 1, the parent of the four included layouts in the include table.
     */
    private final ConstraintLayout mboundView1;
    public CreatorSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        // 54 slots: 0 and 1 are the two ConstraintLayouts kept here, 2 to 5 the included bindings,
        // 6 to 53 views found only by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 54, sIncludes, sViewsWithIds));
    }

    private boolean onChangePathModel(InputFieldBinding model, int fieldId) {
        // Only BR._all, a change to the whole included binding, marks this binding dirty; any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailModel(InputFieldBinding model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameModel(InputFieldBinding model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddressModel(InputFieldBinding model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Indexes 0 to 3 go to the four handlers and any other index returns false; an object that
        // is not an InputFieldBinding fails the cast with ClassCastException.
        switch (index) {
            case 0:
                return onChangeNameModel((InputFieldBinding) object, fieldId);
            case 1:
                return onChangeEmailModel((InputFieldBinding) object, fieldId);
            case 2:
                return onChangeAddressModel((InputFieldBinding) object, fieldId);
            case 3:
                return onChangePathModel((InputFieldBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass marks a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Initial state of the included fields, applied once after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0L) {

            // Only bit 0x10 selects this block; bits 1 to 8 lead to the child passes below but not
            // to these setters. nameField starts disabled and checked, the other three enabled and
            // unchecked, and addressField gets no label here.
            this.nameField.setEnabled(false);
            this.nameField.setChecked(true);
            // Label strings are read from the root view's resources.
            this.nameField.setLabel(this.getRoot().getResources().getString(IntResourceIds.name_label));
            this.passwordField.setEnabled(true);
            this.passwordField.setChecked(false);
            this.passwordField.setLabel(this.getRoot().getResources().getString(IntResourceIds.password_label));
            this.addressField.setEnabled(true);
            this.addressField.setChecked(false);
            this.pathField.setEnabled(true);
            this.pathField.setChecked(false);
            this.pathField.setLabel(this.getRoot().getResources().getString(IntResourceIds.path_label));
        }
        // executeBindingsOn gives each included binding its own pass whatever the parent's flags,
        // so their pending setter changes are applied during this same call.
        executeBindingsOn(this.pathField);
        executeBindingsOn(this.passwordField);
        executeBindingsOn(this.addressField);
        executeBindingsOn(this.nameField);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits first, then each included binding; pending work anywhere reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pathField.hasPendingBindings()) {
            return true;
        }
        if (this.passwordField.hasPendingBindings()) {
            return true;
        }
        if (this.addressField.hasPendingBindings()) {
            return true;
        }
        if (this.nameField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x10 is the only bit executeBindings reads.
            mDirtyFlags = 0x10;
        }
        // Each child marks its own full refresh; the single requestRebind below then drives all of
        // them through executeBindings.
        this.pathField.invalidateAll();
        this.passwordField.invalidateAll();
        this.addressField.invalidateAll();
        this.nameField.invalidateAll();
        requestRebind();
    }

    private CreatorSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each argument is a slot of bindings cast to the class the superclass expects; a slot
        // index here and the id table below must agree, or the cast fails with ClassCastException.
        super(dataBindingComponent, view, 4, (MaterialButton) bindings[40], (MaterialButton) bindings[41], (Group) bindings[38], null, null, (MaterialTextView) bindings[51], (InputFieldBinding) bindings[5], (MaterialButton) bindings[7], (MaterialDivider) bindings[8], (ViewFlipper) bindings[9], (TextInputEditText) bindings[49], (TextInputLayout) bindings[48], null, (InputFieldBinding) bindings[3], (MaterialTextView) bindings[26], (TextInputEditText) bindings[47], (TextInputLayout) bindings[46], (ShapeableImageView) bindings[25], (InputFieldBinding) bindings[4], null, (MaterialButton) bindings[31], (MaterialButton) bindings[32], (View) bindings[27], (View) bindings[39], (ConstraintLayout) bindings[28], (ShapeableImageView) bindings[29], (MaterialTextView) bindings[30], null, (TextInputEditText) bindings[44], (MaterialTextView) bindings[42], (TextInputLayout) bindings[43], (MaterialTextView) bindings[45], (RecyclerView) bindings[37], (NestedScrollView) bindings[34], (MaterialSwitch) bindings[36], (MaterialTextView) bindings[35], (ConstraintLayout) bindings[33], (TextInputEditText) bindings[53], (MaterialTextView) bindings[50], (TextInputLayout) bindings[52], (MaterialToolbar) bindings[6], (MaterialButton) bindings[15], (ConstraintLayout) bindings[16], (MaterialTextView) bindings[18], (ConstraintLayout) bindings[17], (View) bindings[19], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[11], (MaterialTextView) bindings[13], (ShapeableImageView) bindings[12], (MaterialTextView) bindings[14], (TextInputLayout) bindings[22], (TextInputEditText) bindings[23], (FrameLayout) bindings[10], (RecyclerView) bindings[21], (MaterialTextView) bindings[20], (InputFieldBinding) bindings[2]);
        // All bits on while the views are wired; invalidateAll at the end sets the real starting
        // state.
        this.mDirtyFlags = -1L;
        // setContainedBinding links each included binding to this one as its containing parent.
        setContainedBinding(this.nameField);
        setContainedBinding(this.passwordField);
        setContainedBinding(this.addressField);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pathField);
        super.setRootTag(view);
        invalidateAll();
    }


    static {
        // Sized to the 54 binding slots.
        IncludedLayouts sIncludesLocal = new IncludedLayouts(54);
        SparseIntArray sViewsWithIdsLocal;
        // The four included field layouts inside mboundView1
        sIncludesLocal.setIncludes(1,
                new String[]{"creator_additional_details_item", "creator_additional_details_item", "creator_additional_details_item", "creator_additional_details_item"},
                new int[]{2, 3, 4, 5},
                new int[]{LayoutIds.creator_additional_details_item,
                        LayoutIds.creator_additional_details_item,
                        LayoutIds.creator_additional_details_item,
                        LayoutIds.creator_additional_details_item});
        // Ids mapped to slots 6 to 53: views with no expression, found by id during mapBindings
        // and handed to the superclass constructor.
        sViewsWithIdsLocal = new SparseIntArray();
        sViewsWithIdsLocal.put(ResourceIds.toolbar, 6);
        sViewsWithIdsLocal.put(ResourceIds.footer_button, 7);
        sViewsWithIdsLocal.put(ResourceIds.footer_divider, 8);
        sViewsWithIdsLocal.put(ResourceIds.footer_flipper, 9);
        sViewsWithIdsLocal.put(ResourceIds.panel_container, 10);
        sViewsWithIdsLocal.put(ResourceIds.panel_header, 11);
        sViewsWithIdsLocal.put(ResourceIds.panel_header_icon, 12);
        sViewsWithIdsLocal.put(ResourceIds.panel_header_title, 13);
        sViewsWithIdsLocal.put(ResourceIds.panel_header_subtitle, 14);
        sViewsWithIdsLocal.put(ResourceIds.panel_button, 15);
        sViewsWithIdsLocal.put(ResourceIds.panel_content, 16);
        sViewsWithIdsLocal.put(ResourceIds.panel_row, 17);
        sViewsWithIdsLocal.put(ResourceIds.panel_row_text, 18);
        sViewsWithIdsLocal.put(ResourceIds.panel_separator, 19);
        sViewsWithIdsLocal.put(ResourceIds.panel_empty_text, 20);
        sViewsWithIdsLocal.put(ResourceIds.panel_list, 21);
        sViewsWithIdsLocal.put(ResourceIds.panel_search_layout, 22);
        sViewsWithIdsLocal.put(ResourceIds.panel_search_input, 23);
        sViewsWithIdsLocal.put(ResourceIds.panel_search_bar, 24);
        sViewsWithIdsLocal.put(ResourceIds.header_image, 25);
        sViewsWithIdsLocal.put(ResourceIds.header_text, 26);
        sViewsWithIdsLocal.put(ResourceIds.card_background, 27);
        sViewsWithIdsLocal.put(ResourceIds.card_layout, 28);
        sViewsWithIdsLocal.put(ResourceIds.card_image, 29);
        sViewsWithIdsLocal.put(ResourceIds.card_text, 30);
        sViewsWithIdsLocal.put(ResourceIds.card_primary_button, 31);
        sViewsWithIdsLocal.put(ResourceIds.card_secondary_button, 32);
        sViewsWithIdsLocal.put(ResourceIds.settings_layout, 33);
        sViewsWithIdsLocal.put(ResourceIds.settings_scroll, 34);
        sViewsWithIdsLocal.put(ResourceIds.settings_switch_label, 35);
        sViewsWithIdsLocal.put(ResourceIds.settings_switch, 36);
        sViewsWithIdsLocal.put(ResourceIds.settings_list, 37);
        sViewsWithIdsLocal.put(ResourceIds.action_group, 38);
        sViewsWithIdsLocal.put(ResourceIds.card_overlay, 39);
        sViewsWithIdsLocal.put(ResourceIds.primary_action_button, 40);
        sViewsWithIdsLocal.put(ResourceIds.secondary_action_button, 41);
        sViewsWithIdsLocal.put(ResourceIds.field_title, 42);
        sViewsWithIdsLocal.put(ResourceIds.field_layout, 43);
        sViewsWithIdsLocal.put(ResourceIds.field_input, 44);
        sViewsWithIdsLocal.put(ResourceIds.field_hint, 45);
        sViewsWithIdsLocal.put(ResourceIds.extra_field_layout, 46);
        sViewsWithIdsLocal.put(ResourceIds.extra_field_input, 47);
        sViewsWithIdsLocal.put(ResourceIds.detail_field_layout, 48);
        sViewsWithIdsLocal.put(ResourceIds.detail_field_input, 49);
        sViewsWithIdsLocal.put(ResourceIds.link_title, 50);
        sViewsWithIdsLocal.put(ResourceIds.info_text, 51);
        sViewsWithIdsLocal.put(ResourceIds.link_field_layout, 52);
        sViewsWithIdsLocal.put(ResourceIds.link_field_input, 53);
        sIncludes = sIncludesLocal;
        sViewsWithIds = sViewsWithIdsLocal;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for every variable id without using the value.
    return variableSet;
  }
}

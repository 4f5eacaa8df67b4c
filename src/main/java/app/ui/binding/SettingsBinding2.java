/*
 * Binds a settings layout through androidx data binding. A static table maps view ids to slots,
 * mapBindings fills an 18-slot array from the view tree, and the private constructor hands slots 1
 * to 17 to SettingsBinding while keeping slot 0 as the root layout. No variables or observed
 * fields are bound here, so the rebind cycle only sets and clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

public class SettingsBinding2 extends SettingsBinding {

    /**
     * Passed as null to mapBindings, so no included layouts are mapped.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    // maps view ids to their index in the bindings array
    private static final SparseIntArray viewIdIndexes;

    static {
        includedLayouts = null;
        viewIdIndexes = new SparseIntArray();
        // Slot numbers start at 1 because the constructor reads slot 0 as the root layout. The
        // highest slot, 17, must stay below the array size of 18 given to mapBindings.
        viewIdIndexes.put(ViewIds.settings_toolbar, 1);
        viewIdIndexes.put(ViewIds.settings_toolbar_divider, 2);
        viewIdIndexes.put(ViewIds.settings_scroll, 3);
        viewIdIndexes.put(ViewIds.settings_content, 4);
        viewIdIndexes.put(ViewIds.settings_general_label, 5);
        viewIdIndexes.put(ViewIds.settings_primary_switch, 6);
        viewIdIndexes.put(ViewIds.settings_primary_summary, 7);
        viewIdIndexes.put(ViewIds.settings_secondary_switch, 8);
        viewIdIndexes.put(ViewIds.settings_tertiary_switch, 9);
        viewIdIndexes.put(ViewIds.settings_tertiary_summary, 10);
        viewIdIndexes.put(ViewIds.settings_advanced_label, 11);
        viewIdIndexes.put(ViewIds.settings_option_switch, 12);
        viewIdIndexes.put(ViewIds.settings_option_row, 13);
        viewIdIndexes.put(ViewIds.settings_option_extra_switch, 14);
        viewIdIndexes.put(ViewIds.settings_list_title, 15);
        viewIdIndexes.put(ViewIds.settings_list_summary, 16);
        viewIdIndexes.put(ViewIds.settings_list, 17);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public SettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdIndexes));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding dirty. requestRebind then schedules
            // executeBindings, which resets the flags to zero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes are never reported and never trigger
        // a rebind.
        return false;
    }
    private SettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must agree with the table above. Changing an id-to-slot entry
        // without the matching change here casts the wrong view, or throws ClassCastException.
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[11]
                , (RecyclerView) bindings[17]
                , (MaterialTextView) bindings[16]
                , (MaterialTextView) bindings[15]
                , (ConstraintLayout) bindings[4]
                , (NestedScrollView) bindings[3]
                , (MaterialSwitch) bindings[14]
                , (MaterialSwitch) bindings[12]
                , (LinearLayout) bindings[13]
                , (MaterialSwitch) bindings[8]
                , (MaterialTextView) bindings[7]
                , (MaterialSwitch) bindings[6]
                , (MaterialToolbar) bindings[1]
                , (MaterialDivider) bindings[2]
                , (MaterialTextView) bindings[10]
                , (MaterialSwitch) bindings[9]
        );
        // initialize components.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // set root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any variable id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Implements the settings-activity binding with no bound variables. The constructor maps the
 * layout's views into an array by id, hands them to the base class and marks the binding dirty.
 * The dirty flag is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it without touching any view, and hasPendingBindings reports whether it is nonzero. Every
 * read and write of the flag happens under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public class SettingsBindingImpl extends SettingsBinding3 {
    private long dirtyFlags;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: index 0 holds the root and indices 1 to 16 the ids registered in the
        // static block; mapBindings fills the array from the view tree before the private
        // constructor casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no variables are bound to any view.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind runs outside the lock, after the flag is already set.
        requestRebind();
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index matches the static table: ViewIds.toolbar maps to 1, so bindings[1]
        // becomes the toolbar argument, and divider maps to 2, the last argument. A local field
        // count of 0 agrees with onFieldChange having nothing to observe.
        super(bindingComponent, root, 0, (MaterialTextView) bindings[3], (MaterialButton) bindings[15], (MaterialSwitch) bindings[16], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[8], (MaterialSwitch) bindings[7], (MaterialTextView) bindings[5], (RecyclerView) bindings[6], (MaterialSwitch) bindings[4], (MaterialButton) bindings[14], (MaterialTextView) bindings[10], (MaterialSwitch) bindings[9], (MaterialButton) bindings[13], (MaterialButtonToggleGroup) bindings[12], (MaterialTextView) bindings[11], (MaterialDivider) bindings[2]);
        // -1 sets every bit; invalidateAll below narrows it to 1, so a first rebind is pending
        // either way.
        this.dirtyFlags = -1L;
        // Index 0 holds the root, which has no entry in viewsWithIds.
        this.rootLayout = (ConstraintLayout) bindings[0];
        (this.rootLayout).setTag(null);
        // Tags the root so the data-binding library can find this binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Keys are view ids and values are slots in the bindings array; each slot must match the
        // cast the private constructor applies to it.
        viewsWithIds.put(ViewIds.toolbar, 1);
        viewsWithIds.put(ViewIds.divider, 2);
        viewsWithIds.put(ViewIds.titleText, 3);
        viewsWithIds.put(ViewIds.syncSwitch, 4);
        viewsWithIds.put(ViewIds.nameText, 5);
        viewsWithIds.put(ViewIds.itemList, 6);
        viewsWithIds.put(ViewIds.notifySwitch, 7);
        viewsWithIds.put(ViewIds.versionText, 8);
        viewsWithIds.put(ViewIds.privacySwitch, 9);
        viewsWithIds.put(ViewIds.emailText, 10);
        viewsWithIds.put(ViewIds.footerText, 11);
        viewsWithIds.put(ViewIds.modeToggle, 12);
        viewsWithIds.put(ViewIds.logoutButton, 13);
        viewsWithIds.put(ViewIds.resetButton, 14);
        viewsWithIds.put(ViewIds.saveButton, 15);
        viewsWithIds.put(ViewIds.darkModeSwitch, 16);
    }

  /**
   * Accepts any variableId and ignores the value while reporting it as set; nothing is stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Binds four values onto an input layout with its edit text and a switch inside a container. Each
 * setter stores one field, ORs one bit into mDirtyFlags under the lock and requests a rebind;
 * executeBindings snapshots and clears the bits and updates only the views whose mask they hit.
 * Bit 0x10 comes only from invalidateAll and lies in every mask, so the first pass writes all four
 * views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.BR;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SwitchFieldBinding extends InputFieldBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits by the field each setter writes: 1 label, 2 checked, 4 hint, 8 enabled; 0x10 is a full
     * refresh.
     */
    private long mDirtyFlags;
    public SwitchFieldBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }


    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHint(@Nullable String label) {
        // Stores into label, which executeBindings writes to editText under mask 0x11.
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean checked) {
        // Stores into checked, the field that drives inputLayout visibility.
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean enabled) {
        // Stores into enabled, the field that drives switchView visibility.
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String hint) {
        // Stores into hint, used both as the inputLayout hint and as the switch text.
        this.hint = hint;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.label);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int switchVisibility = 0;
        int visibility = 0;
        long dirtyFlags;
        String labelText;
        Boolean checked;
        String hint;
        Boolean enabled;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        labelText = label;
        checked = this.checked;
        hint = this.hint;
        enabled = this.enabled;
        if ((dirtyFlags & 0x12) != 0) {

            // safeUnbox maps null to false, so an unset value gives GONE. Example:
            // setEnabled(true) sets bit 2; 2 & 0x12 is non-zero, so inputLayout becomes VISIBLE,
            // while 2 & 0x11, 0x14 and 0x18 are zero and no other view changes.
            boolean isChecked = safeUnbox(checked);
            if ((dirtyFlags & 0x12) != 0) {
                if (isChecked) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            visibility = isChecked ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18) != 0) {

            boolean isEnabled = safeUnbox(enabled);
            if ((dirtyFlags & 0x18) != 0) {
                if (isEnabled) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
            switchVisibility = isEnabled ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x11) != 0) {
            TextViewBindingAdapter.setText(this.editText, labelText);
        }
        if ((dirtyFlags & 0x14) != 0) {
            // One value feeds two views, so both update together whenever bit 4 or 0x10 is set.
            this.inputLayout.setHint(hint);
            TextViewBindingAdapter.setText(this.switchView, hint);
        }
        if ((dirtyFlags & 18) != 0) {
            this.inputLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 24) != 0) {
            this.switchView.setVisibility(switchVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x10 alone hits every mask.
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    private SwitchFieldBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (MaterialSwitch) bindings[3]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        this.switchView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        IncludedLayouts includes = null;
        // No id-only views: all four slots are bound views whose tags the constructor clears.
        SparseIntArray viewsWithIds = null;
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unknown ids return false; a value of the wrong type throws ClassCastException at its cast.
    if (BR.hint == variableId) {
      setHint((String) variable);
    } else if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    } else if (BR.checked == variableId) {
      setChecked((Boolean) variable);
    } else if (BR.label == variableId) {
      setLabel((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Concrete binding for toggle_item. A static table gives the label, switch and button slots 1 to
 * 3, mapBindings fills an array of four views with the root in slot 0, and the constructor passes
 * the slots to the base class. With no variables, the binding state is a single dirty flag, set by
 * invalidateAll and cleared by executeBindings.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public class ToggleItemBindingImpl extends ToggleItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.toggle_label, 1);
    sViewsWithIds.put(ResourceIds.toggle_switch, 2);
    sViewsWithIds.put(ResourceIds.toggle_button, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 is non-zero, so a new binding reports pending bindings until executeBindings first runs.
   */
  private long mDirtyFlags = -1;
  public ToggleItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToggleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: button is slot 3, label is slot 1 and the switch is
    // slot 2, matching the table above.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (MaterialTextView) bindings[1]
        , (MaterialSwitch) bindings[2]
        );
    // The root is kept here because the base class has no field for it.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables.
    return false;
  }
}

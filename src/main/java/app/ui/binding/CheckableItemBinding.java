/*
 * Wraps an inflated frame layout and its check box in a data-binding object with no bound
 * expressions. The public constructor maps the view tree into a two-slot array, and the private
 * one takes the root frame and the check box from it. The dirty flag only records whether a rebind
 * has been requested since the last executeBindings().
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for a frame holding one check box. It has no variables, so the only dirty state is the
 * full-refresh bit set by invalidateAll().
 */
public class CheckableItemBinding extends CheckBoxBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so the check
   * box sits at slot 1.
   */
  private static final SparseIntArray viewIdIndexes = new SparseIntArray();

  static {
    viewIdIndexes.put(ViewIds.checkBox, 1);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  // data
  private long dirtyFlags = -1;

  public CheckableItemBinding(@NonNull DataBindingComponent rootComponent, @NonNull View root) {
    // The 2 is the array size: one slot for the root frame and one for the check box.
    this(rootComponent, root, ViewDataBinding.mapBindings(rootComponent, root, 2, includedLayouts, viewIdIndexes));
  }

  @SuppressLint("RestrictedApi")
  private CheckableItemBinding(DataBindingComponent rootComponent, View root, Object[] bindings) {
    super(rootComponent, root, 0, (MaterialCheckBox) bindings[1]);
    rootLayout = (FrameLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 so the first hasPendingBindings() call reports true.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (CheckableItemBinding.this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (CheckableItemBinding.this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int fieldIndex, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (CheckableItemBinding.this) {
      // Nothing is bound, so executing only clears the flag. hasPendingBindings() then stays false
      // until invalidateAll() runs again.
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

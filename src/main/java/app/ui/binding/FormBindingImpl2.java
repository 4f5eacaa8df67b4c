/*
 * Concrete data binding for the form layout. The public constructor has mapBindings gather views
 * into a 39-slot array: the root at slot 0, incorrectPasswordErrorText at slot 1, and 37 id-mapped
 * views at slots 2 to 38. The private constructor casts each slot into the parameter order
 * FormBinding2 expects. setExpanded() and invalidateAll() set dirty bits and request a rebind.
 * executeBindings() then takes and clears the bits under the lock and, when bit 1 or 2 was set,
 * applies the error text's visibility. setVariable() sends the expanded variable to setExpanded().
 */
package app.ui.binding;

import app.resources.BR;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the form layout. The only expression drives label4's visibility from expanded. Dirty bit 1
 * marks a changed expanded value, and bit 2 marks a full refresh requested by invalidateAll().
 */
public class FormBindingImpl2 extends FormBinding2 {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its array slot. Slot 1 has no entry here; it holds the view passed on as
   * incorrectPasswordErrorText.
   */
  private static final SparseIntArray viewIdIndexes = new SparseIntArray();

  static {
    viewIdIndexes.put(ViewIds.formToolbar, 2);
    viewIdIndexes.put(ViewIds.formDivider, 3);
    viewIdIndexes.put(ViewIds.formScrollView, 4);
    viewIdIndexes.put(ViewIds.formFlipper, 5);
    viewIdIndexes.put(ViewIds.formContainer4, 6);
    viewIdIndexes.put(ViewIds.formLabel1, 7);
    viewIdIndexes.put(ViewIds.formLabel5, 8);
    viewIdIndexes.put(ViewIds.formInputLayout4, 9);
    viewIdIndexes.put(ViewIds.formInputField7, 10);
    viewIdIndexes.put(ViewIds.formInputLayout2, 11);
    viewIdIndexes.put(ViewIds.formInputField2, 12);
    viewIdIndexes.put(ViewIds.formInputLayout3, 13);
    viewIdIndexes.put(ViewIds.formInputField6, 14);
    viewIdIndexes.put(ViewIds.formContainer3, 15);
    viewIdIndexes.put(ViewIds.formInputLayout1, 16);
    viewIdIndexes.put(ViewIds.formInputField1, 17);
    viewIdIndexes.put(ViewIds.formInputLayout5, 18);
    viewIdIndexes.put(ViewIds.formInputField8, 19);
    viewIdIndexes.put(ViewIds.formButton2, 20);
    viewIdIndexes.put(ViewIds.formContainer5, 21);
    viewIdIndexes.put(ViewIds.formImage3, 22);
    viewIdIndexes.put(ViewIds.formLabel2, 23);
    viewIdIndexes.put(ViewIds.formContainer1, 24);
    viewIdIndexes.put(ViewIds.formLayout2, 25);
    viewIdIndexes.put(ViewIds.formInputField4, 26);
    viewIdIndexes.put(ViewIds.formInputField9, 27);
    viewIdIndexes.put(ViewIds.formInputField11, 28);
    viewIdIndexes.put(ViewIds.formInputField5, 29);
    viewIdIndexes.put(ViewIds.formInputField3, 30);
    viewIdIndexes.put(ViewIds.formInputField10, 31);
    viewIdIndexes.put(ViewIds.formButton1, 32);
    viewIdIndexes.put(ViewIds.formButton3, 33);
    viewIdIndexes.put(ViewIds.formContainer2, 34);
    viewIdIndexes.put(ViewIds.formImage1, 35);
    viewIdIndexes.put(ViewIds.formLabel3, 36);
    viewIdIndexes.put(ViewIds.formLayout1, 37);
    viewIdIndexes.put(ViewIds.formImage2, 38);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // data
  private long dirtyFlags = -1;

  public FormBindingImpl2(@NonNull DataBindingComponent rootComponent, @NonNull View root) {
    // 39 is the array size, covering slots 0 to 38.
    this(rootComponent, root, ViewDataBinding.mapBindings(rootComponent, root, 39, includedLayouts, viewIdIndexes));
  }

  @SuppressLint("RestrictedApi")
  private FormBindingImpl2(DataBindingComponent rootComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order, so each cast picks its slot by index. card receives
    // null because no slot maps to it.
    super(rootComponent, root, 0, (TextInputEditText) bindings[17], (TextInputLayout) bindings[16], (MaterialTextView) bindings[7], (TextInputEditText) bindings[12], (TextInputLayout) bindings[11], (MaterialTextView) bindings[23], (LinearLayout) bindings[24], (ShapeableImageView) bindings[35], (MaterialTextView) bindings[36], (LinearLayout) bindings[34], (TextInputEditText) bindings[30], (TextInputEditText) bindings[26], (TextInputEditText) bindings[29], (TextInputEditText) bindings[14], (TextInputLayout) bindings[13], (MaterialTextView) bindings[1], (ShapeableImageView) bindings[38], (ConstraintLayout) bindings[37], (ShapeableImageView) bindings[22], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (MaterialCardView) null, (ConstraintLayout) bindings[25], (LinearLayout) bindings[15], (TextInputEditText) bindings[19], (TextInputLayout) bindings[18], (MaterialButton) bindings[32], (MaterialTextView) bindings[8], (NestedScrollView) bindings[4], (TextInputEditText) bindings[27], (LinearLayout) bindings[6], (TextInputEditText) bindings[31], (MaterialButton) bindings[20], (TextInputEditText) bindings[28], (MaterialToolbar) bindings[2], (MaterialDivider) bindings[3], (LinearLayout) bindings[21], (MaterialButton) bindings[33], (ViewFlipper) bindings[5]
    );
    this.incorrectPasswordErrorText.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 2 so the first executeBindings() applies visibility even though setExpanded() was
    // never called. Because expanded starts false, the error text starts hidden.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (FormBindingImpl2.this) {
      if (dirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (FormBindingImpl2.this) {
      // Overwrites the flags rather than ORing them. Any pending bit 1 is dropped, but mask 3 in
      // executeBindings() still matches bit 2, so label4 is refreshed anyway.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int fieldIndex, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
    synchronized(this) {
      // ORs rather than assigns, so a pending full refresh in bit 2 survives.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (FormBindingImpl2.this) {
      // Copying and clearing under the lock means a setExpanded() from another thread during the
      // rest of this pass leaves its bit set for the next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean expanded = this.expanded;

    // Starts at 0 (View.VISIBLE), so expanded true shows the text.
    int label4Visibility = 0;
    // Mask 3 covers bit 1 (expanded changed) and bit 2 (full refresh). After invalidateAll() the
    // flags are 2, and 2 & 3 = 2, so the view is updated. A pass with flags 0 skips the view.
    if ((dirtyFlags & 3) != 0) {
      if ((dirtyFlags & 3) != 0) {
        dirtyFlags |= expanded ? 8 : 4;
      }
      // hidden (GONE) while collapsed
      if (!expanded) {
        label4Visibility = 8;
      }
    }
    if ((dirtyFlags & 3) != 0) {
      this.incorrectPasswordErrorText.setVisibility(label4Visibility);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The cast to Boolean throws ClassCastException for a non-Boolean value, and unboxing throws
    // NullPointerException for null.
    if (BR.expanded == variableId) {
      setExpanded((Boolean) variable);
    } else {
      // Any other id returns false, telling the caller that this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }
}

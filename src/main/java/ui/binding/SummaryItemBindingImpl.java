/*
 * Concrete binding for summary_item. A static table maps each view's resource ID to a slot,
 * ViewDataBinding.mapBindings fills an array of views by those slots, and the constructor passes
 * the slots to the base class's fields. The layout has no variables or observed fields, so binding
 * tracks a single dirty flag that invalidateAll sets and executeBindings clears.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds;

import com.google.android.material.textview.MaterialTextView;

public class SummaryItemBindingImpl extends SummaryItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers 1 to 10 index the array from mapBindings, and slot 0 is the root. For example,
   * summary_caption_text maps to 10, and bindings[10] becomes captionText.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.summary_bottom_layout, 1);
    sViewsWithIds.put(ResourceIds.summary_footer_layout, 2);
    sViewsWithIds.put(ResourceIds.summary_date_text, 3);
    sViewsWithIds.put(ResourceIds.summary_subtitle_text, 4);
    sViewsWithIds.put(ResourceIds.summary_title_text, 5);
    sViewsWithIds.put(ResourceIds.summary_details_layout, 6);
    sViewsWithIds.put(ResourceIds.summary_body_layout, 7);
    sViewsWithIds.put(ResourceIds.summary_count_text, 8);
    sViewsWithIds.put(ResourceIds.summary_details_text, 9);
    sViewsWithIds.put(ResourceIds.summary_caption_text, 10);
  }

  /**
   * Starts at -1, which is non-zero, so a new binding reports pending bindings before its first
   * execute.
   */
  private long mDirtyFlags = -1;
  public SummaryItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size: ten mapped IDs plus the root in slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private SummaryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (LinearLayout) bindings[7]
        , (MaterialTextView) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[2]
        , (MaterialTextView) bindings[3]
        , (LinearLayout) bindings[1]
        );
    this.contentLayout.setTag(null);
    // Attaches this binding to root so that DataBindingUtil.getBinding can return it later.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs at least once.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag, because with no variables there is nothing to write into the views.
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

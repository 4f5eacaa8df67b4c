/*
 * Data-binding implementation for a layout with one text view under a ConstraintLayout root, with
 * no variables and no observed fields. The public constructor maps the root's views into an array,
 * hands the root and text view to TextBannerBinding, then marks everything dirty; executeBindings
 * only clears that mark.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class TextCardBinding extends TextBannerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.bannerText, 1);
    }

    /**
     * Starts at -1, is set to 1 by invalidateAll and to 0 by executeBindings; hasPendingBindings
     * reports any non-zero value as pending.
     */
    private long dirtyFlags = -1L;

    public TextCardBinding(DataBindingComponent bindingComponent, View root) {

        // mapBindings fills a two-slot array: slot 1 receives the view whose id viewIdMap maps to
        // 1, and slot 0 is cast to the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    private TextCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0, (MaterialTextView) bindings[1], (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localVariableId, Object object, int fieldId) {

        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

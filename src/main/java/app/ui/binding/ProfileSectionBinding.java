/*
 * Binds a form layout to its FormFragmentBinding base: a guideline, an image, title and subtitle
 * texts, an input field and an option row. There are no expressions to evaluate. The constructor
 * maps the views into nine slots, passes them up and queues a bind, but executeBindings only
 * clears the dirty bits, and the dirty variable is stored without changing any view.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

public class ProfileSectionBinding extends FormFragmentBinding {

    private static final IncludedLayouts includes = null;
    /**
     * Slots 1 to 8 come from these ids; slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.formGuideline, 1);
        viewIds.put(ViewIds.formImage, 2);
        viewIds.put(ViewIds.formTitleText, 3);
        viewIds.put(ViewIds.formSubtitleText, 4);
        viewIds.put(ViewIds.formInput, 5);
        viewIds.put(ViewIds.formOptionLayout, 6);
        viewIds.put(ViewIds.formOptionIcon, 7);
        viewIds.put(ViewIds.formOptionText, 8);
    }
    private final CoordinatorLayout rootLayout;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check if any dirty flags are set
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Holds the bitmask. Each bit represents the state of a particular variable or UI component.
    private long dirtyFlags = 0xffffffffffffffffL;


    public ProfileSectionBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // 9 is the size of the bindings array: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private ProfileSectionBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0

                , (TextInputEditText) bindings[5]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[8]
                , (ShapeableImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (ShapeableImageView) bindings[2]
                , (MaterialTextView) bindings[4]
                , (Guideline) bindings[1]
        );

        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the bits that hasPendingBindings reports.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDirty(boolean dirty) {
        // Stores the value without setting a dirty bit or requesting a rebind, so no view changes
        // with it.
        this.dirty = dirty;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id other than BR.dirty is refused with false.
    if (BR.dirty == variableId) {
      setDirty((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

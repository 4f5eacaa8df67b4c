/*
 * Data-binding class for a detail screen that binds no variables. The constructor maps seventeen
 * view ids plus the root into an array, hands the views to ScreenBinding2 and marks itself dirty.
 * Each later binding pass only clears the dirty flag, because there is nothing to copy into the
 * views.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class DetailScreenBinding extends ScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Assigns each id a slot in the array that mapBindings fills. The slots run from 1 to 17 and
     * slot 0 holds the root, which is why the constructor asks for 18.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ResourceIds.toolbar, 1);
        viewsWithIds.put(ResourceIds.topButton, 2);
        viewsWithIds.put(ResourceIds.contentFrame, 3);
        viewsWithIds.put(ResourceIds.headerPanel, 4);
        viewsWithIds.put(ResourceIds.headerImage, 5);
        viewsWithIds.put(ResourceIds.headerTitle, 6);
        viewsWithIds.put(ResourceIds.headerSubtitle, 7);
        viewsWithIds.put(ResourceIds.mainButton, 8);
        viewsWithIds.put(ResourceIds.infoPanel, 9);
        viewsWithIds.put(ResourceIds.infoContainer, 10);
        viewsWithIds.put(ResourceIds.infoText, 11);
        viewsWithIds.put(ResourceIds.infoSeparator, 12);
        viewsWithIds.put(ResourceIds.listTitle, 13);
        viewsWithIds.put(ResourceIds.itemList, 14);
        viewsWithIds.put(ResourceIds.bottomPanel, 15);
        viewsWithIds.put(ResourceIds.bottomImage, 16);
        viewsWithIds.put(ResourceIds.bottomText, 17);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public DetailScreenBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, includedLayouts, viewsWithIds));
    }

    private DetailScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The two nulls sit where
        // SettingsScreenBinding passes its top divider and info card, because this class maps no
        // slot for those ids.
        super(component, root, 0, (MaterialButton) bindings[2], null, (MaterialTextView) bindings[17], (ShapeableImageView) bindings[16], null, (MaterialToolbar) bindings[1], (MaterialButton) bindings[8], (ConstraintLayout) bindings[9], (MaterialTextView) bindings[11], (ConstraintLayout) bindings[10], (View) bindings[12], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[4], (MaterialTextView) bindings[6], (ShapeableImageView) bindings[5], (MaterialTextView) bindings[7], (FrameLayout) bindings[3], (RecyclerView) bindings[14], (MaterialTextView) bindings[13]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag once mapping is done. setRootTag then stores this binding
        // on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * There are no variables or expressions, so a binding pass only resets dirtyFlags to zero
     * under the lock. That ends the pending state set by invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Replaces the initial -1 with the single full-rebind bit and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * True while dirtyFlags is non-zero, that is, from invalidateAll until the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The local field count passed to the superclass is 0, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  /**
   * Stores nothing and answers true for any id. Callers that set a variable see success, but the
   * views do not change.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Data-binding class for a settings screen that binds no variables. The constructor maps nineteen
 * view ids plus the root, passes the views to ScreenBinding2 and schedules a first pass. That
 * pass, like every later one, only clears the dirty flag. Compared with DetailScreenBinding it
 * maps two more ids, the top divider and the info card, and passes those views where that class
 * passes null.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

public class SettingsScreenBinding extends ScreenBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 19. A new view needs a new slot and a larger count below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ResourceIds.toolbar, 1);
        viewsWithIds.put(ResourceIds.topButton, 2);
        viewsWithIds.put(ResourceIds.topDivider, 3);
        viewsWithIds.put(ResourceIds.contentFrame, 4);
        viewsWithIds.put(ResourceIds.headerPanel, 5);
        viewsWithIds.put(ResourceIds.headerImage, 6);
        viewsWithIds.put(ResourceIds.headerTitle, 7);
        viewsWithIds.put(ResourceIds.headerSubtitle, 8);
        viewsWithIds.put(ResourceIds.mainButton, 9);
        viewsWithIds.put(ResourceIds.infoPanel, 10);
        viewsWithIds.put(ResourceIds.infoContainer, 11);
        viewsWithIds.put(ResourceIds.infoText, 12);
        viewsWithIds.put(ResourceIds.infoSeparator, 13);
        viewsWithIds.put(ResourceIds.listTitle, 14);
        viewsWithIds.put(ResourceIds.itemList, 15);
        viewsWithIds.put(ResourceIds.bottomPanel, 16);
        viewsWithIds.put(ResourceIds.bottomImage, 17);
        viewsWithIds.put(ResourceIds.bottomText, 18);
        viewsWithIds.put(ResourceIds.infoCard, 19);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 but is replaced by 1 when the constructor calls invalidateAll. Any non-zero
     * value counts as pending.
     */
    private long dirtyFlags = -1;

    public SettingsScreenBinding(DataBindingComponent component, View root) {
        // 20 is the root slot plus the 19 mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 20, includedLayouts, viewsWithIds));
    }

    private SettingsScreenBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Views go in the order the superclass constructor takes them, not in slot order.
        super(component, root, 0, (MaterialButton) bindings[2], (MaterialDivider) bindings[3], (MaterialTextView) bindings[18], (ShapeableImageView) bindings[17], (MaterialCardView) bindings[19], (MaterialToolbar) bindings[1], (MaterialButton) bindings[9], (ConstraintLayout) bindings[10], (MaterialTextView) bindings[12], (ConstraintLayout) bindings[11], (View) bindings[13], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[5], (MaterialTextView) bindings[7], (ShapeableImageView) bindings[6], (MaterialTextView) bindings[8], (FrameLayout) bindings[4], (RecyclerView) bindings[15], (MaterialTextView) bindings[14]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag now that mapping is done. setRootTag then stores this
        // binding on the root view, and invalidateAll queues the first pass.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is bound to the views, so a pass only resets the flag to zero under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Sets the one full-rebind bit and requests a pass. The constructor relies on this to start
     * out pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that the writers use, so a concurrent invalidateAll or
     * executeBindings is seen either fully or not at all.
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
     * No observed fields exist, so this returns false and never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  /**
   * Returns true for every id without storing the value. Setting any variable appears to succeed
   * but leaves the views unchanged.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Binds a header layout with a toolbar, a divider and three text views but no data variables, so a
 * binding pass only clears the dirty flag. The public constructor has mapBindings collect six
 * views, the root at slot 0 and the ids in the static table at slots 1 to 5. The private
 * constructor passes them to the superclass as typed fields. The static bind method wraps an
 * already inflated view using the default component.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public class ToolbarBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so hasPendingBindings reports work until the first pass sets it to 0.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Values are slots in the six-slot array from mapBindings; the private constructor reads
        // them by these indices.
        sViewsWithIds.put(ViewIds.headerToolbar, 1);
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.headerTitleText, 3);
        sViewsWithIds.put(ViewIds.headerMessageText, 4);
        sViewsWithIds.put(ViewIds.headerLeadingText, 5);

    }

    public ToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // With no variables to apply, clearing the flag is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty so hasPendingBindings returns true until requestRebind leads
            // to executeBindings.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order: leading text 5, toolbar 1, message
        // text 4, title text 3 and divider 2.
        super(bindingComponent, root, 0,(MaterialTextView) bindings[5],(MaterialToolbar) bindings[1],(MaterialTextView) bindings[4],(MaterialTextView) bindings[3],(MaterialDivider) bindings[2]);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /** Binds an already inflated header layout, as its including layouts do. */
  @NonNull
  public static ToolbarBinding bind(@NonNull View view) {
    // The view must already hold the header hierarchy, because mapBindings finds the children by
    // id under it; the constructor also calls invalidateAll.
    return new ToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

/*
 * Binds a frame-rooted layout that holds one text input layout and its edit text. The layout has
 * no data variables, so a binding pass does nothing but clear the dirty flag. The public
 * constructor has mapBindings collect three views: the root at slot 0, and the two ids registered
 * in the static block at slots 1 and 2. The private constructor then passes them to the superclass
 * as typed fields. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings resets the flag that hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ContentFrameBinding extends ContentInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so every bit is set before the constructor calls invalidateAll; any nonzero
     * value means a binding pass is still due.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout rootLayout;

    static {
        // The values are slots in the array built by mapBindings; the private constructor reads
        // slot 1 as the layout and slot 2 as the edit text.
        sViewsWithIds.put(ViewIds.contentInputLayout, 1);
        sViewsWithIds.put(ViewIds.contentEditText, 2);
    }

    public ContentFrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private ContentFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,(TextInputEditText) bindings[2],(TextInputLayout) bindings[1]);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the lookup tag left on the root view during mapping, and setRootTag then tags the
        // root with this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

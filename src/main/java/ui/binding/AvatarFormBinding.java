/*
 * Builds the data binding for the avatar input form. It maps the inflated view tree into an array
 * and hands the avatar, name input and preview views to the AvatarInputBinding constructor. It
 * also keeps one dirty flag. The layout has no variables and no observed fields, so a rebind only
 * clears that flag. invalidateAll sets the flag and asks the framework for a rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.resources.ResourceIds;

public class AvatarFormBinding extends AvatarInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 belongs to the root
     * layout, so the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.avatarFormPreview, 1);
        sViewsWithIds.put(ResourceIds.avatarFormNameInput, 2);
        sViewsWithIds.put(ResourceIds.avatarFormAvatar, 3);
    }

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public AvatarFormBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array: one slot for the root plus three for the mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AvatarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts tie slots to views: 3 is the avatar, 2 the name input and 1 the preview. If
        // sViewsWithIds changes, these indices must change with it, or views are swapped or
        // mis-cast.
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[3], (TextInputEditText) bindings[2], (ShapeableImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a nonzero flag, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so running the bindings only marks them done.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

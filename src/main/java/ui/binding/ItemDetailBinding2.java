/*
 * Fills the view fields declared by FormToolbarBinding from one inflated root and keeps a single
 * bound value, the loading flag, in step with the UI. The constructor maps the layout's views into
 * a 20-slot array, hands typed slots to the superclass and forces a first binding pass. setLoading
 * and setVariable mark a dirty bit and request a rebind; executeBindings later takes and clears
 * the bits under the object's lock and applies hintText's visibility. hasPendingBindings reports
 * whether any bit is still set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.BR;
import app.resources.ResourceIds;

/**
 * Data binding whose view fields come from FormToolbarBinding. The only expression bound here is
 * the loading flag, which drives hintText's visibility.
 */
@SuppressWarnings("unchecked")
public class ItemDetailBinding2 extends FormToolbarBinding {
    /**
     * Null because the layout has no included bound layouts for mapBindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 2 through 19 of the bindings array; slots 0 and 1 are absent from
     * this map.
     */
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();

        viewIdToIndex.put(ResourceIds.hintText, 2);
        viewIdToIndex.put(ResourceIds.panelOne, 3);
        viewIdToIndex.put(ResourceIds.attributesEdit, 4);
        viewIdToIndex.put(ResourceIds.coverImage, 5);
        viewIdToIndex.put(ResourceIds.attributesInput, 6);
        viewIdToIndex.put(ResourceIds.tagsInput, 7);
        viewIdToIndex.put(ResourceIds.titleEdit, 8);
        viewIdToIndex.put(ResourceIds.titleTextEdit, 9);
        viewIdToIndex.put(ResourceIds.descriptionEdit, 10);
        viewIdToIndex.put(ResourceIds.descriptionTextEdit, 11);
        viewIdToIndex.put(ResourceIds.helperText, 12);
        viewIdToIndex.put(ResourceIds.pickPhoto, 13);
        viewIdToIndex.put(ResourceIds.panelLayout, 14);
        viewIdToIndex.put(ResourceIds.panelTwo, 15);
        viewIdToIndex.put(ResourceIds.noteEdit, 16);
        viewIdToIndex.put(ResourceIds.priceInput, 17);
        viewIdToIndex.put(ResourceIds.tagsEdit, 18);
        viewIdToIndex.put(ResourceIds.noteLayout, 19);
    }

    /**
     * Bit 0x1 marks a changed loading value and 0x2 a full invalidation; starting at -1 sets every
     * bit, so the object counts as pending until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemDetailBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the views under root and returns a 20-element array with each view at
        // its slot; the private constructor does the casting.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdToIndex));
    }

    private ItemDetailBinding2(
        final androidx.databinding.DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings
    ) {
        // Each slot is cast to the type the matching FormToolbarBinding parameter expects; if the
        // layout and the slot map disagree, a ClassCastException is thrown here.
        super(
            bindingComponent, root, 0,
            (com.google.android.material.textview.MaterialTextView) bindings[9],
            (android.widget.LinearLayout) bindings[10],
            (com.google.android.material.imageview.ShapeableImageView) bindings[5],
            (com.google.android.material.textview.MaterialTextView) bindings[6],
            (android.widget.LinearLayout) bindings[4],
            (com.google.android.material.textfield.TextInputEditText) bindings[16],
            (com.google.android.material.textfield.TextInputEditText) bindings[12],
            (com.google.android.material.textfield.TextInputEditText) bindings[15],
            (com.google.android.material.textview.MaterialTextView) bindings[1],
            (com.google.android.material.imageview.ShapeableImageView) bindings[8],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[11],
            (com.google.android.material.button.MaterialButton) bindings[18],
            (com.google.android.material.textfield.TextInputEditText) bindings[13],
            (com.google.android.material.textfield.TextInputEditText) bindings[17],
            (com.google.android.material.textfield.TextInputEditText) bindings[14],
            (com.google.android.material.appbar.MaterialToolbar) bindings[2],
            (com.google.android.material.divider.MaterialDivider) bindings[3],
            (android.widget.LinearLayout) bindings[7],
            (com.google.android.material.button.MaterialButton) bindings[19]
        );
        hintText.setTag(null);
        panelOne.setTag(null);

        // setRootTag links root to this binding so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Forces a first pass, so hintText reflects loading even if setLoading is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: a pending 0x1 is dropped, but 0x2 alone still
            // makes executeBindings recompute everything it binds.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false: localFieldCount is 0, so no observable field of this binding can report a
        // change.
        return false;
    }

    @Override
    public void setLoading(@Nullable final boolean loading) {
        // The new value is stored before the dirty bit is set, so a pass that sees bit 0x1 reads
        // the new value.
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners on this binding that BR.loading changed;
        // requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change made during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean loading = this.loading;
        int loadingPrimaryViewVisibility = 0;

        // 0x3 covers both a loading change (0x1) and a full invalidation (0x2); either one
        // recomputes the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // For example, setLoading(true) sets 0x1, and the next pass makes hintText VISIBLE;
            // false makes it GONE.
            loadingPrimaryViewVisibility = loading ? View.VISIBLE : View.GONE;
        }
        // With neither bit set, hintText keeps whatever visibility it already had.
        if ((dirtyFlags & 0x3L) != 0) {
            this.hintText.setVisibility(loadingPrimaryViewVisibility);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the loading variable is accepted; any other id returns false so the caller knows it was
    // not set. A value that is not a Boolean throws ClassCastException, and null throws
    // NullPointerException when unboxed.
    if (BR.loading == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

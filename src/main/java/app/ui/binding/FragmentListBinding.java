/*
 * Implements a data-bound list screen whose single variable, label, is written into the inherited
 * message text view. setLabel and setVariable store the value, set a dirty bit and ask for a
 * rebind. invalidateAll sets a separate bit that forces a full pass. executeBindings takes and
 * clears the bits under the instance lock, then pushes the label to the text view when either bit
 * was set. No observable fields are tracked, so only these calls trigger work.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.ViewIds;

public class FragmentListBinding extends ListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the recycler's id at slot 2 of the three-slot array that mapBindings fills. Slot 0
        // (the root) and slot 1 (the message text) are located by the layout's binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.fragmentListRecycler, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentListBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        this(root, view, ViewDataBinding.mapBindings(root, view, 3, sIncludes, sViewsWithIds));
    }
    private FragmentListBinding(DataBindingComponent root, View view, Object[] bindings) {
        super(root, view, 0
            , (RecyclerView) bindings[2]
            , (MaterialTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings relied on, now that the views are held
        // directly.
        this.rootLayout.setTag(null);
        this.myMessageText.setTag(null);
        setRootTag(view);
        // Leaves dirtyFlags at 0x2, so the first executeBindings writes the label even if setLabel
        // was never called. In that case the text is set to null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which replaces the initial all-ones value and any pending
            // label bit with the single full-refresh bit.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
            // Always false, because this binding registers no observable fields and the superclass
            // was given a local field count of 0.
            return false;
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
        
    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a setLabel arriving after this point
        // sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String label = this.label;
        // Mask 0x3 covers the label bit and the invalidate bit. For example, after setLabel on a
        // clean binding the flags are 0x1, 0x1 & 0x3 is nonzero, and the text is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.myMessageText, label);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other variable id leaves the binding unchanged and returns false. A non-String value for
    // label throws ClassCastException at the cast.
    if (BR.label == variableId) {
      setLabel((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

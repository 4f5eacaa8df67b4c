/*
 * Binds a large form layout whose only variable is an expanded flag, which shows or hides one text
 * view. The public constructor has mapBindings collect 39 views: the root at slot 0, slot 1 from
 * its binding tag, and slots 2 to 38 from the ids in the static table. The private constructor
 * passes them to the superclass as typed fields. setExpanded records the value and marks bit 1
 * dirty, and invalidateAll sets bit 2. executeBindings reacts to either bit and sets the text view
 * to VISIBLE or GONE.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class ExpandableDetailsBinding extends FormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 1 expanded changed, 2 full refresh; starting at -1 keeps hasPendingBindings true until
     * the first pass runs.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Each value is a slot in the mapBindings array of 39; slot 1 has no id entry here, so
        // mapBindings can only fill it from a binding tag.
        sViewsWithIds.put(ViewIds.expandableToolbar, 2);
        sViewsWithIds.put(ViewIds.expandableCard, 3);
        sViewsWithIds.put(ViewIds.expandableScrollView, 4);
        sViewsWithIds.put(ViewIds.expandableFlipper, 5);
        sViewsWithIds.put(ViewIds.expandableFormLayout, 6);
        sViewsWithIds.put(ViewIds.expandableHeaderText, 7);
        sViewsWithIds.put(ViewIds.expandableCaptionText, 8);
        sViewsWithIds.put(ViewIds.expandableInputLayout1, 9);
        sViewsWithIds.put(ViewIds.expandableEditText1, 10);
        sViewsWithIds.put(ViewIds.expandableInputLayout2, 11);
        sViewsWithIds.put(ViewIds.expandableEditText2, 12);
        sViewsWithIds.put(ViewIds.expandableInputLayout3, 13);
        sViewsWithIds.put(ViewIds.expandableEditText3, 14);
        sViewsWithIds.put(ViewIds.expandableFieldRow, 15);
        sViewsWithIds.put(ViewIds.expandableInputLayout4, 16);
        sViewsWithIds.put(ViewIds.expandableEditText4, 17);
        sViewsWithIds.put(ViewIds.expandableInputLayout5, 18);
        sViewsWithIds.put(ViewIds.expandableEditText5, 19);
        sViewsWithIds.put(ViewIds.expandablePrimaryButton, 20);
        sViewsWithIds.put(ViewIds.expandableButtonRow, 21);
        sViewsWithIds.put(ViewIds.expandableImage, 22);
        sViewsWithIds.put(ViewIds.expandableImageCaption, 23);
        sViewsWithIds.put(ViewIds.expandableImageRow, 24);
        sViewsWithIds.put(ViewIds.expandableContentLayout, 25);
        sViewsWithIds.put(ViewIds.expandableEditText6, 26);
        sViewsWithIds.put(ViewIds.expandableEditText7, 27);
        sViewsWithIds.put(ViewIds.expandableEditText8, 28);
        sViewsWithIds.put(ViewIds.expandableEditText9, 29);
        sViewsWithIds.put(ViewIds.expandableEditText10, 30);
        sViewsWithIds.put(ViewIds.expandableEditText11, 31);
        sViewsWithIds.put(ViewIds.expandableSecondaryButton, 32);
        sViewsWithIds.put(ViewIds.expandableTertiaryButton, 33);
        sViewsWithIds.put(ViewIds.expandableAvatarRow, 34);
        sViewsWithIds.put(ViewIds.expandableAvatarImage, 35);
        sViewsWithIds.put(ViewIds.expandableAvatarText, 36);
        sViewsWithIds.put(ViewIds.expandableBadgeLayout, 37);
        sViewsWithIds.put(ViewIds.expandableBadgeImage, 38);
    }

    public ExpandableDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Writes the superclass field before marking bit 1, so the pass scheduled by requestRebind
        // reads the new value.
        this.expanded = expanded;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean isExpanded;
        synchronized(this) {
            // Copying and clearing under the lock lets a setExpanded call made during the pass
            // mark the binding dirty again rather than be lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        isExpanded = this.expanded;
        int visibility = 0;
        // Mask 3 covers both a changed value and a full refresh. For example, setExpanded(true)
        // leaves flags at 1, 3 & 1 is nonzero, and visibility becomes VISIBLE; setExpanded(false)
        // gives GONE.
        if ((3L & flags) != 0L) {
            if ((flags & 3L) != 0L) {
                flags |= isExpanded ? 8 : 4L;
            }
            visibility = isExpanded ? View.VISIBLE : View.GONE;
        }

        if ((3L & flags) != 0L) {
            // The only view this binding updates; every other field keeps whatever the inflated
            // layout or outside code gave it.
            this.incorrectPasswordErrorText.setVisibility(visibility);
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
            // Assigns 2 over any pending bits; mask 3 still matches, so the pass reapplies the
            // current expanded value.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    private ExpandableDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order rather than slot order, so
        // changing either side requires checking every cast against the other.
        super(bindingComponent, root, 0,(TextInputEditText) bindings[17],(TextInputLayout) bindings[16],(MaterialTextView) bindings[7], (TextInputEditText)bindings[12], (TextInputLayout)bindings[11], (MaterialTextView) bindings[23],(LinearLayout) bindings[24],(ShapeableImageView) bindings[35],(MaterialTextView) bindings[36],(LinearLayout) bindings[34], (TextInputEditText)bindings[30],(TextInputEditText) bindings[26],(TextInputEditText) bindings[29],(TextInputEditText) bindings[14],(TextInputLayout) bindings[13], (MaterialTextView)bindings[1],(ShapeableImageView) bindings[38],(ConstraintLayout) bindings[37],(ShapeableImageView) bindings[22], (TextInputEditText)bindings[10], (TextInputLayout)bindings[9],(MaterialCardView) bindings[3],(ConstraintLayout) bindings[25],(LinearLayout) bindings[15],(TextInputEditText) bindings[19],(TextInputLayout) bindings[18],(MaterialButton) bindings[32], (MaterialTextView)bindings[8],(NestedScrollView) bindings[4],(TextInputEditText) bindings[27],(LinearLayout) bindings[6],(TextInputEditText) bindings[31],(MaterialButton) bindings[20],(TextInputEditText) bindings[28], (MaterialToolbar)bindings[2], null,(LinearLayout) bindings[21],(MaterialButton) bindings[33],(ViewFlipper) bindings[5]);

        // Clears the binding tag left on the toggled view by mapping, as is done for the root
        // below.
        this.incorrectPasswordErrorText.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first pass so the text view's visibility matches expanded from the start.
        this.invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The Boolean is unboxed into setExpanded's primitive parameter; any other variable id returns
    // false.
    if (BR.expanded == variableId) {
      setExpanded((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

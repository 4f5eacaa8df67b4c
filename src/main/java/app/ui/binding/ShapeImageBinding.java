/*
 * Each setter records its value in a field, sets its bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and touches only the views whose
 * bits are set. invalidateAll sets the full-rebind bit, which matches every mask, and the
 * constructor calls it so the first pass applies all three values. setVariable routes values by BR
 * id to the same setters.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zoho.sign.zohosign.util.UiUtilsKt;

/**
 * Binds three values to views inherited from CardDetailBinding. The value stored by setEndValue
 * goes to the thumbnail width, the value stored by setStartValue goes to its height, and Label
 * goes to the title text.
 */
public class ShapeImageBinding extends CardDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view IDs to slots 3 to 5 of the six-slot array that mapBindings fills. The
     * remaining slots are filled by mapBindings itself and read by index in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.shapeImageFrame, 3);
        sViewsWithIds.put(ViewIds.shapeImageSecondImage, 4);
        sViewsWithIds.put(ViewIds.shapeImageThirdImage, 5);
    }

    // One bit per bindable value; 0x8 requests a full rebind.
    private long dirtyFlags = -1L;

    public ShapeImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns the views indexed by slot, which the
        // private constructor hands to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShapeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices decide which view goes to which superclass parameter: slot 2 is a
        // ShapeableImageView, slots 3 to 5 come from sViewsWithIds, slot 0 is the ConstraintLayout
        // and slot 1 the text view. A local field count of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
                , (ShapeableImageView) bindings[2], (FrameLayout) bindings[3], (ShapeableImageView) bindings[4], (ShapeableImageView) bindings[5], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]

        );
        // Clears the tags of the three views that carry bindings, now that mapBindings has located
        // them.
        this.thumbnailImage.setTag(null);
        this.detailsLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies all three values, even ones
        // never set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void setStartValue(@Nullable Float EndValue) {
        // Stores the value as mStartValue, which executeBindings applies as the height. The 0x4
        // bit set below selects that step.
        this.mStartValue = EndValue;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies property observers of this binding with the id passed, then requests a rebind
        // so the new value reaches the view on the next pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setEndValue(@Nullable Float InitialValue) {
        this.mEndValue = InitialValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset together under the lock. A setter running at the same time
        // either lands in this pass or leaves its bit for the next one, and no bit is lost between
        // the read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Float InitialValue = this.mEndValue;
        String Label = this.mLabel;
        // Null Floats become 0.0f through safeUnbox, so clearing a value sets that dimension to
        // zero.
        float androidxDatabindingViewDataBindingSafeUnboxLabel = 0.0f;
        Float EndValue = this.mStartValue;
        float androidxDatabindingViewDataBindingSafeUnboxInitialValue = 0.0f;

        // 0xd combines the end-value bit, the start-value bit and full rebind, so unboxing is
        // skipped when only the label changed, for example when the flags are 0x2.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxInitialValue = ViewDataBinding.safeUnbox(InitialValue);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                androidxDatabindingViewDataBindingSafeUnboxLabel = ViewDataBinding.safeUnbox(EndValue);
            }
        }
        // 0xc is start value or full rebind, 0x9 below is end value or full rebind, and 0xa is
        // label or full rebind. After setEndValue alone the flags are 0x1, so only the width call
        // runs.
        if ((dirtyFlags & 0xcL) != 0) {

            UiUtilsKt.setHeight(this.thumbnailImage, androidxDatabindingViewDataBindingSafeUnboxLabel);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            UiUtilsKt.setWidth(this.thumbnailImage, androidxDatabindingViewDataBindingSafeUnboxInitialValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, Label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags, including right after construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unknown ids return false, so the caller can tell the variable does not belong to this
    // layout. A value of the wrong type throws ClassCastException at the cast.
    if (BR.label == variableId) {
      setLabel((String) variable);
    } else if (BR.startValue == variableId) {
      setStartValue((Float) variable);
    } else if (BR.endValue == variableId) {
      setEndValue((Float) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Data-binding implementation for a user card: setDrawable and setText store a value, set a dirty
 * bit under the object lock and request a rebind, and executeBindings later takes and clears the
 * bits and pushes only the changed values into the image and title views. invalidateAll marks
 * everything, so the pass after construction writes both. setVariable routes generic BR ids to the
 * two setters.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.sdk.extension.ZSSDKExtensionKt;

import app.resources.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserCardBindingImpl extends UserCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    // Dirty bits: 1 = text, 2 = drawable, 4 = invalidate all.
    private long pendingFlags = -1L;
    public UserCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings collects three views from the layout; index 0 is the LinearLayout root, 1
        // the image and 2 the title, matching the casts below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }
    private UserCardBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ShapeableImageView) bindings[1], (MaterialTextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        // Replaces the initial all-ones flags with 4 so the first executeBindings writes both
        // drawable and text, even while they are still null.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding observes no fields, matching the localFieldCount of 0 passed
        // to the superclass.
        return false;
    }
    @Override
    public void setDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        synchronized (this) {
            // The field is written before the lock, but the bit is set under it so it cannot be
            // lost to a concurrent reset in executeBindings.
            pendingFlags |= 2L;
        }
        notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            pendingFlags |= 1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter that runs after this point sets its
            // bit for the next pass instead of being cleared unseen.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String textValue = text;
        android.graphics.drawable.Drawable drawableValue = drawable;
        // Example: after only setText, dirtyFlags is 1; 1 & 5 is 1 so the title updates, and 1 & 6
        // is 0 so the image is left alone. After invalidateAll, 4 matches both masks.
        long mask5 = dirtyFlags & 5L;
        if ((dirtyFlags & 6L) != 0L) {
            ZSSDKExtensionKt.setShapeImageDrawable(this.imageView, drawableValue);
        }
        if (mask5 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, textValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            return pendingFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 4L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns false for any other id; a value of the wrong type makes the casts below throw
    // ClassCastException.
    if (BR.drawable == variableId) {
      setDrawable((Drawable) variable);
    } else if (BR.text == variableId) {
      setText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

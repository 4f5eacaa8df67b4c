/*
 * Binds three variables, image, title and visible, onto an image view and a caption inside a
 * container. Each setter stores its value, ORs one bit into mDirtyFlags under the instance lock
 * and asks for a rebind. executeBindings takes and clears those bits and touches only the views
 * whose mask they hit. Bit 8 comes only from invalidateAll and lies in every mask, so the first
 * pass after construction writes all three views.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.resources.BR;
import app.resources.ResourceIds;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.sdk.extension.ZSSDKExtensionKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AvatarBinding extends ImageTextBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by this: 1 visible, 2 image, 4 title, 8 full refresh.
     */
    private long mDirtyFlags;
    public AvatarBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills four view slots; slot 3 is the view with id secondary_image, which no
        // expression touches.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // The superclass is given zero local fields, so there are no observed objects whose change
        // could dirty this binding.
        return false;
    }

    @Override
    public void setImage(@Nullable Drawable image) {
        this.image = image;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        String titleText;
        Drawable drawable;
        Boolean visibleValue;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setter running during
            // this pass re-marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        visibleValue = visible;
        drawable = image;
        titleText = title;
        int imageVisibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {

            // safeUnbox turns a null visible into false, so an unset value hides the image with
            // GONE instead of throwing.
            boolean isVisible = safeUnbox(visibleValue);
            if ((dirtyFlags & 0x9L) != 0) {
                if (isVisible) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            imageVisibility = isVisible ? View.VISIBLE : View.GONE;
        }
        // Example: after setTitle alone the flags are 4, which misses 0x9 and 0xa but hits 0xc, so
        // only the caption text is rewritten.
        if ((dirtyFlags & 0xa) != 0) {
            ZSSDKExtensionKt.setImageOrPlaceholder(this.imageView, drawable);
        }
        if ((dirtyFlags & 0x9) != 0) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.caption, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone already hits every mask in executeBindings.
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    private AvatarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[3], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[2]);
        // All bits are on while the views are wired up; invalidateAll below narrows this to bit 8.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.caption.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Views with ids that are not bound to variables
        viewsWithIds.put(ResourceIds.secondary_image, 3);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Unknown ids return false; a value of the wrong type fails its cast with ClassCastException.
    if (BR.image == variableId) {
      setImage((Drawable) variable);
    } else if (BR.title == variableId) {
      setTitle((String) variable);
    } else if (BR.visible == variableId) {
      setVisible((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

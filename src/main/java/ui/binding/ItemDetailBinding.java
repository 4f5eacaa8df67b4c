/*
 * Concrete item binding that copies a title, a subtitle, an icon and two visibility flags into its
 * views. Each setter stores its value, raises one bit in dirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then updates only the views whose
 * bit, or the full-rebind bit from invalidateAll, is set.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.resources.BR;

public class ItemDetailBinding extends ItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null because no id map is used: mapBindings fills slots 0 to 4 without one.
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1;

    public ItemDetailBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order is 0 root, 1 icon, 2 subtitle, 3 title, 4 thumbnail. The superclass takes the
        // views in a different order, so each cast is matched to its slot, not to its argument
        // position.
        super(component, root, 0, (MaterialTextView) bindings[3], (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[2], (ShapeableImageView) bindings[4]);
        // Clears each mapped view's tag once the views are held in fields.
        titleView.setTag(null);
        rootLayout.setTag(null);
        iconView.setTag(null);
        subtitleView.setTag(null);
        thumbnailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the bits and then zeroes them under the lock. A setter that runs after this
            // point sets its bit again and gets its own pass, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        Drawable icon = this.icon;
        Boolean thumbnailVisible = this.thumbnailVisible;
        String subtitle = this.subtitle;
        Boolean titleVisible = this.titleVisible;

        // Each property owns one dirty bit; 0x20 is set by invalidateAll and rebinds everything.
        long thumbnailDirty = dirtyFlags & 0x24L;
        int gone = 8;
        int titleVisibility = 0;
        int thumbnailVisibility;
        if (thumbnailDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so a null flag hides the thumbnail with
            // View.GONE (8). Example: setThumbnailVisible(null) sets bit 4, and 4 & 0x24 is
            // non-zero, so the thumbnail gets GONE. Title, icon and subtitle are skipped because
            // their masks do not include bit 4.
            boolean visible = ViewDataBinding.safeUnbox(thumbnailVisible);
            if (thumbnailDirty != 0L) {
                // Bits 256 and 512 record which branch was taken, but only in the local copy; the
                // field was already cleared above.
                dirtyFlags |= visible ? 512L : 256L;
            }
            if (!visible) {
                thumbnailVisibility = 8;
            } else {
                thumbnailVisibility = 0;
            }
        } else {
            // The setVisibility call below uses the same 0x24 mask, so this default is never
            // written to the view.
            thumbnailVisibility = 0;
        }
        // 0x30 is bit 16 from setTitleVisible plus the full-rebind bit. When neither is set,
        // titleVisibility keeps its 0 and is not applied.
        long titleDirty = dirtyFlags & 0x30L;
        if (titleDirty != 0L) {
            boolean visible = ViewDataBinding.safeUnbox(titleVisible);
            if (titleDirty != 0L) {
                dirtyFlags |= visible ? 128L : 64L;
            }
            titleVisibility = visible ? 0 : gone;
        }
        // Each update is guarded by its own property bit ORed with 0x20. After invalidateAll,
        // every view is set once with whatever the fields hold, nulls included.
        if ((0x21L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(titleView, title);

        if ((dirtyFlags & 0x30L) != 0L)
            titleView.setVisibility(titleVisibility);

        if ((0x22L & dirtyFlags) != 0L)
            ImageViewBindingAdapter.setImageDrawable(iconView, icon);

        if ((0x28L & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(subtitleView, subtitle);

        if ((dirtyFlags & 0x24L) != 0L)
            thumbnailView.setVisibility(thumbnailVisibility);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-rebind bit 0x20 alone. That bit is in every mask, so
            // the next pass updates all five view properties.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each setter writes its field before taking the lock and then raises its own bit: title 1,
     * icon 2, thumbnail 4, subtitle 8, titleVisible 16.
     */
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    /**
     * There is no equality check, so setting the same value again still marks it dirty and
     * requests a rebind.
     */
    @Override
    public void setThumbnailVisible(Boolean visible) {
        this.thumbnailVisible = visible;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.thumbnailVisible);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setTitleVisible(Boolean visibility) {
        this.titleVisible = visibility;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.titleVisible);
        super.requestRebind();
    }

  /**
   * Routes a generic variable id to the matching setter. A value of the wrong type throws
   * ClassCastException at the cast. An unknown id returns false and changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((String) variable);
    } else if (BR.icon == variableId) {
      setIcon((Drawable) variable);
    } else if (BR.subtitle == variableId) {
      setSubtitle((String) variable);
    } else if (BR.thumbnailVisible == variableId) {
      setThumbnailVisible((Boolean) variable);
    } else if (BR.titleVisible == variableId) {
      setTitleVisible((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

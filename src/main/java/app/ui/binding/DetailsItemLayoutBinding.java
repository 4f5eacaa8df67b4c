/*
 * Applies the icon, title, subtitle and visible values to a details row. Each setter stores its
 * value, sets one bit in dirtyFlags, notifies observers and requests a rebind. executeBindings
 * then copies and clears the bits under the lock, and updates only the views whose mask contains a
 * set bit. Bit 16, set by invalidateAll, is inside every mask, so the first pass after
 * construction writes all four views.
 */
package app.ui.binding;

import app.resources.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.sdk.extension.ZSSDKExtensionKt;

public class DetailsItemLayoutBinding extends DetailsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit layout: 1 icon, 2 title, 4 visible, 8 subtitle, 16 full refresh; bits 32 and 64 appear
     * only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slots 4 and 5 are found by id; slots 1 to 3 (icon, subtitle, title) have no id entry and
        // are filled from their binding tags, which the private constructor then clears.
        sViewsWithIds.put(ViewIds.detailsItemTextContainer, 4);
        sViewsWithIds.put(ViewIds.detailsItemLabel, 5);
    }


    public DetailsItemLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        Drawable localIcon;
        Boolean localVisible;
        String localTitle;
        String localSubtitle;
        int visibility = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass sets
            // its bit again and schedules another rebind, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        localIcon = this.icon;
        localTitle = this.title;
        localVisible = this.visible;
        localSubtitle = this.subtitle;

        if ((20L & flags) != 0L) {
            // safeUnbox turns a null visible into false. For example, setVisible(null) sets bit 4,
            // mask 20 matches, and titleView becomes GONE.
            boolean isVisible = ViewDataBinding.safeUnbox(localVisible);
            if ((flags & 20) != 0L) {
                flags |= isVisible ? 64L : 32L;
            }
            visibility = isVisible ? View.VISIBLE : View.GONE;
        }

        // Mask 24 is subtitle (8) or full refresh (16). After setTitle alone, flags is 2, so only
        // the mask-18 block runs and the other views keep their content.
        if ((24L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, localSubtitle);
        }

        if ((17L & flags) != 0L) {
            // Hands the drawable, which may be null, to the imported setImageOrPlaceholder
            // extension on the icon view.
            ZSSDKExtensionKt.setImageOrPlaceholder(this.iconView, localIcon);
        }

        if ((18L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, localTitle);
        }

        if ((20L & flags) != 0L) {
            // Same mask as the computation above, so the visibility used here is always the one
            // computed in this pass; it affects only the title, not the whole row.
            this.titleView.setVisibility(visibility);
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
            // Replaces rather than ORs the flags; 16 is in all four masks, so the next pass
            // rewrites every view with the current values.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    private DetailsItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to labelText 5, iconView 1, container 4, subtitleView 2 and titleView 3;
        // moving a view in the layout means keeping these indices and the static id table in step.
        super(bindingComponent, root, 0,(MaterialTextView) bindings[5],(AppCompatImageView) bindings[1],(LinearLayout) bindings[4],(MaterialTextView) bindings[2],(MaterialTextView) bindings[3]);

        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Routes each known variable id to its typed setter and returns false for any other id so the
    // caller knows it was not accepted; a value of the wrong type fails the cast.
    if (BR.icon == variableId) {
      setIcon((Drawable) variable);
    } else if (BR.subtitle == variableId) {
      setSubtitle((String) variable);
    } else if (BR.visible == variableId) {
      setVisible((Boolean) variable);
    } else if (BR.title == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Binds a small row layout with three inputs (title, enabled flag and position), each set through
 * a setter that marks a dirty bit and schedules a rebind. executeBindings writes the title into
 * textView, shows or removes divider according to the enabled flag, and writes the position as
 * text into titleText. Each of those writes happens only when its own bit or the full-rebind bit 8
 * is set. The binding holds no child bindings and observes no fields.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.ViewIds;

public class TextItemBinding extends StatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    @Nullable
    private static final SparseIntArray idToIndex;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialTextView titleText;
    /**
     * Bits: title 1, enabled 2, position 4, full rebind 8. Each mask in executeBindings combines
     * one input bit with 8.
     */
    private long dirtyFlags;

    public TextItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Five slots and no include table; only the container is found by id, and the other views
        // are found by tag.
        this(component, root, mapBindings(component, root, 5, bindingInfo, idToIndex));
    }

    private TextItemBinding(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] contentViews
    ) {
        // Zero observed fields, so onFieldChange has nothing to handle. Slot 3 is the text view,
        // slot 4 the container and slot 2 the divider.
        super(component, root, 0, (MaterialTextView) contentViews[3], (LinearLayout) contentViews[4], (View) contentViews[2]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        this.divider.setTag(null);
        this.rootLayout = (ConstraintLayout) contentViews[0];
        this.rootLayout.setTag(null);
        this.titleText = (MaterialTextView) contentViews[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int field, Object binding, int parentField) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String value) {
        // Stores the value, marks bit 1, notifies observers of BR.title and schedules a pass.
        // setPosition and setEnabled follow the same order with bits 4 and 2.
        this.title = value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setPosition(int value) {
        this.position = value;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean value) {
        this.enabled = value;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long bindingFlags;
        String title;
        Boolean isEnabled;
        int position;
        int dividerVisibility;
        String positionText;
        // Flags are copied and cleared under the lock, so setter calls made during the pass mark
        // the next pass.
        synchronized (this) {
            bindingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        title = this.title;
        isEnabled = this.enabled;
        position = this.position;
        positionText = null;
        // Mask 10 is enabled (2) or full rebind (8). When neither bit is set, the 0 assigned below
        // is never used, because the setVisibility call sits under the same mask.
        if ((bindingFlags & 10L) == 0L) {
            dividerVisibility = 0;
        } else {
            // A null enabled value unboxes to false. The divider is therefore removed (8, GONE)
            // unless enabled is true (0, VISIBLE).
            boolean isEnabledValue = safeUnbox(isEnabled);
            if ((bindingFlags & 10L) != 0L) {
                // Bits 16 and 32 record which branch was taken, but only in the local copy, and
                // none of the masks tested below include them.
                bindingFlags = isEnabledValue ? bindingFlags | 32L : bindingFlags | 16L;
            }
            dividerVisibility = isEnabledValue ? 0 : 8;
        }
        // Mask 12 is position (4) or full rebind (8); for example, position 7 becomes the text
        // "7".
        if ((bindingFlags & 12L) != 0L) {
            positionText = String.valueOf(position);
        }
        // Mask 9 is title (1) or full rebind (8). The title goes into textView, while titleText
        // receives the position below.
        if ((bindingFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
        if ((bindingFlags & 10L) != 0L) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((bindingFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, positionText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so only this binding's own flags decide.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is contained in each of the masks 9, 10 and 12, so the next pass rewrites all
            // three views.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    static {
        bindingInfo = null;
        idToIndex = new SparseIntArray();
        idToIndex.put(ViewIds.container, 4);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Dispatches by BR id, and unknown ids return false. A null position fails when the Integer is
    // unboxed for setPosition(int).
    if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    } else if (BR.position == variableId) {
      setPosition((Integer) variable);
    } else if (BR.title == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Wraps a layout of two guidelines and three text views inside a container, with no variables or
 * expressions. The views other than the container are found by id; the only state is mDirtyFlags,
 * set by invalidateAll and cleared by an executeBindings pass that writes nothing.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.resources.ResourceIds;

public class GuidelineTextBinding extends GuidelineBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public GuidelineTextBinding(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: 0 the container, 1 to 5 the views listed in the id table below.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply; clearing the flags makes hasPendingBindings report false after the one
        // pass that invalidateAll requests.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, since executeBindings tests no bit.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    private GuidelineTextBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (Guideline) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (Guideline) bindings[1]);
        mDirtyFlags = -1L;
        // Only the container carries a layout tag to clear; the other views are id-only.
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Views with ids that are not bound to variables
        viewsWithIds.put(ResourceIds.end_guideline, 1);
        viewsWithIds.put(ResourceIds.begin_guideline, 2);
        viewsWithIds.put(ResourceIds.label_text, 3);
        viewsWithIds.put(ResourceIds.caption_text, 4);
        viewsWithIds.put(ResourceIds.value_text, 5);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts every id and ignores the value.
    boolean variableSet = true;
    return variableSet;
  }
}

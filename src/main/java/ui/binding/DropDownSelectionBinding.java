/*
 * Binds a vertical layout that holds a header text and three included drop-down rows, and fills
 * each row's title, subtitle and title visibility from string resources. Dirty state lives in
 * mDirtyFlags: bits 1, 2 and 4 mark the first, second and third row as changed, and bit 8 requests
 * a full refresh. invalidateAll sets bit 8 and schedules a rebind. executeBindings then takes and
 * clears the flags under the lock, writes the row text only when bit 8 is set, and runs each row's
 * own pending bindings on every pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.BR;
import res.Ids;
import res.Layouts;
import res.Strings;

public class DropDownSelectionBinding extends AbstractDropDownSelectionBinding {

    /**
     * Describes which root slots are filled by included layouts; it is built once and shared by
     * every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Five binding slots in total: slot 0 is the root, slots 1 to 3 are the included rows, and
        // slot 4 is the header.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_zs_sdk_list_item_drop_down_selection",
                        "layout_zs_sdk_list_item_drop_down_selection", "layout_zs_sdk_list_item_drop_down_selection"},
                new int[]{1, 2, 3},
                new int[]{Layouts.list_item_drop_down_selection, Layouts.list_item_drop_down_selection, Layouts.list_item_drop_down_selection});
        sViewsWithIds = new SparseIntArray();
        // Maps the header view's id to slot 4 so that mapBindings stores it there.
        sViewsWithIds.put(Ids.drop_down_selection_header, 4);
    }


    public DropDownSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and returns an array of 5 entries, indexed as
        // set up in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DropDownSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per included row, matching ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (MaterialTextView) bindings[4]
                , (ItemBaseBinding) bindings[1]
                , (ItemBaseBinding) bindings[2]
                , (ItemBaseBinding) bindings[3]
        );
        // Marks everything dirty during construction; invalidateAll below narrows it to bit 8.
        this.mDirtyFlags = -1L;

        // Links each row to this binding as its container, so rebind requests from a row go
        // through this binding.
        this.setContainedBinding(this.firstItem);
        this.setContainedBinding(this.secondItem);
        this.setContainedBinding(this.thirdItem);

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root layout view; setRootTag below then records this binding on
        // the root.
        this.mboundView0.setTag(null);

        this.setRootTag(root);
        // Schedules the first executeBindings so the rows receive their text.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in any row also counts, because executeBindings runs the rows as well.
        return firstItem.hasPendingBindings()
                || secondItem.hasPendingBindings()
                || thirdItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 8 alone triggers the full refresh, so any row bits are
            // dropped.
            mDirtyFlags = 8L;
        }

        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.thirdItem.invalidateAll();

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0, 1 and 2 are the three rows, in the order the constructor passes them; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0:
                return this.onFirstChanged((ItemBaseBinding) object, fieldId);
            case 1:
                return this.onSecondChanged((ItemBaseBinding) object, fieldId);
            case 2:
                return this.onThirdChanged((ItemBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFirstChanged(ItemBaseBinding binding, int fieldId) {
        // Only a whole-binding change (BR._all) marks the row dirty; returning true tells the
        // framework a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
        return false;
    }

    private boolean onSecondChanged(ItemBaseBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
        return false;
    }

    private boolean onThirdChanged(ItemBaseBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;

        synchronized (this) {
            // Taking and resetting the flags together means a change that arrives while the
            // bindings below run sets a fresh bit and is not lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Example: after invalidateAll the flags are 8, so all three rows get their strings; if
        // only onSecondChanged fired, the flags are 2 and no text is rewritten.
        if ((flags & 8L) != 0L) {
            ItemBaseBinding item = this.firstItem;

            item.setTitleVisible(Boolean.TRUE);
            item.setTitle(this.getRoot().getResources().getString(Strings.first_item_title));
            item.setSubtitle(this.getRoot().getResources().getString(Strings.first_item_subtitle));

            item = this.secondItem;

            item.setTitleVisible(Boolean.TRUE);
            item.setTitle(this.getRoot().getResources().getString(Strings.second_item_title));
            item.setSubtitle(this.getRoot().getResources().getString(Strings.second_item_subtitle));

            item = this.thirdItem;

            item.setTitleVisible(Boolean.TRUE);
            item.setTitle(this.getRoot().getResources().getString(Strings.third_item_title));
            item.setSubtitle(this.getRoot().getResources().getString(Strings.third_item_subtitle));
        }

        // Each row is executed on every pass, whatever the flags are, so its own pending changes
        // are applied.
        ViewDataBinding.executeBindingsOn(this.firstItem);

        ViewDataBinding.executeBindingsOn(this.secondItem);

        ViewDataBinding.executeBindingsOn(this.thirdItem);
    }
}

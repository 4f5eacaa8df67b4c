/*
 * Wires the drop-down selection layout to its five nested row bindings and fills each row with
 * fixed strings and icons from resources. Static tables fix the view slots: 0 is the outer root, 1
 * is the container for five included rows at slots 2 to 6, and id-mapped views take slots 7 to 16.
 * The constructor resolves those slots, registers the rows as contained bindings and calls
 * invalidateAll, which sets bit 0x20 and requests a rebind. Row change callbacks only set per-row
 * dirty bits under the instance lock, and executeBindings consumes them.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import resources.DrawableIds;
import app.resources.IntResourceIds;
import app.resources.LayoutIds;

public class DropDownSelectionBindingImpl extends DropDownSelectionBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots cover every indexed view, from the root at 0 to the last id-mapped view
        // at 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        String[] includedLayouts = new String[5];
        int[] includedIndices = new int[5];
        int[] includedLayoutIds = new int[5];
        includedLayouts[0] = "layout_zs_sdk_list_item_drop_down_selection";
        includedLayouts[1] = "layout_zs_sdk_list_item_drop_down_selection";
        includedLayouts[2] = "layout_zs_sdk_list_item_drop_down_selection";
        includedLayouts[3] = "layout_zs_sdk_list_item_drop_down_selection";
        includedLayouts[4] = "layout_zs_sdk_list_item_drop_down_selection";
        // Slot numbers where mapBindings stores each row binding; the constructor reads them back,
        // for example bindings[3] becomes item5.
        includedIndices[0] = 2;
        includedIndices[1] = 3;
        includedIndices[2] = 4;
        includedIndices[3] = 5;
        includedIndices[4] = 6;
        includedLayoutIds[0] = LayoutIds.listItemDropDownSelection;
        includedLayoutIds[1] = LayoutIds.listItemDropDownSelection;
        includedLayoutIds[2] = LayoutIds.listItemDropDownSelection;
        includedLayoutIds[3] = LayoutIds.listItemDropDownSelection;
        includedLayoutIds[4] = LayoutIds.listItemDropDownSelection;
        // The first argument 1 is the slot of the container the rows are included under, the
        // LinearLayout later cast to contentLayout.
        sIncludes.setIncludes(1, includedLayouts, includedIndices, includedLayoutIds);
        // Views found by id get fixed slots 7 to 16; the constructor's casts rely on these exact
        // numbers, so changing one means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources.ResourceIds.dropScrollId, 7);
        sViewsWithIds.put(app.resources.ResourceIds.dropRootId, 8);
        sViewsWithIds.put(app.resources.ResourceIds.dropTitleId, 9);
        sViewsWithIds.put(app.resources.ResourceIds.dropToggleId, 10);
        sViewsWithIds.put(app.resources.ResourceIds.dropSecondaryId, 11);
        sViewsWithIds.put(app.resources.ResourceIds.dropPrimaryId, 12);
        sViewsWithIds.put(app.resources.ResourceIds.dropFlipperId, 13);
        sViewsWithIds.put(app.resources.ResourceIds.dropFrameId, 14);
        sViewsWithIds.put(app.resources.ResourceIds.dropDateId, 15);
        sViewsWithIds.put(app.resources.ResourceIds.dropTertiaryId, 16);
    }
    /**
     * Outer root at slot 0, a different view from constraintRoot, which is the view with
     * dropRootId at slot 8.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public DropDownSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 17-entry array indexed as in the static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DropDownSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Row slots are not in field order: item1 is 2, item2 4, item3 5, item4 6 and item5 3. The
        // count 5 matches the five local slots onFieldChange handles.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[8], (com.google.android.material.button.MaterialButton) bindings[12], (android.widget.DatePicker) bindings[15]
            , (android.widget.FrameLayout) bindings[14], (com.google.android.material.button.MaterialButton) bindings[11], (android.widget.ViewFlipper) bindings[13]
            , (android.widget.LinearLayout) bindings[1], (com.google.android.material.button.MaterialButtonToggleGroup) bindings[10], (com.google.android.material.button.MaterialButton) bindings[16]
            , (ItemBaseBinding) bindings[2], (ItemBaseBinding) bindings[4], (ItemBaseBinding) bindings[5]
            , (ItemBaseBinding) bindings[6], (android.widget.ScrollView) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (ItemBaseBinding) bindings[3]);
        // Clears the tag mapBindings used to locate this view, leaving the tag free.
        this.contentLayout.setTag(null);
        // Registers the row as a child binding so rebind requests from the row go through this
        // binding.
        setContainedBinding(this.item1);
        setContainedBinding(this.item2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.item3);
        setContainedBinding(this.item4);
        setContainedBinding(this.item5);
        // Stores this binding as the root's tag so the root view can later be mapped back to its
        // binding.
        setRootTag(root);
        // Runs after every field is set because it touches all rows; it replaces the all-ones
        // start value of mDirtyFlags with 0x20.
        invalidateAll();
    }

    /**
     * Sets bit 0x2 only when the row reports BR.all; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeItem2(ItemBaseBinding Item2, int fieldId) {
        if (fieldId == app.resources.BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeItem2, using bit 0x4 for item4.
     */
    private boolean onChangeItem4(ItemBaseBinding Item4, int fieldId) {
        if (fieldId == app.resources.BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x10 for item5.
     */
    private boolean onChangeItem5(ItemBaseBinding Item5, int fieldId) {
        if (fieldId == app.resources.BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for item3.
     */
    private boolean onChangeItem3(ItemBaseBinding Item3, int fieldId) {
        if (fieldId == app.resources.BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x1 for item1.
     */
    private boolean onChangeItem1(ItemBaseBinding Item1, int fieldId) {
        if (fieldId == app.resources.BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local slot; an unknown slot falls through to false. Example: slot 3 with
        // BR.all reaches onChangeItem3 and sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeItem1((ItemBaseBinding) object, fieldId);
            case 1 :
                return onChangeItem2((ItemBaseBinding) object, fieldId);
            case 2 :
                return onChangeItem4((ItemBaseBinding) object, fieldId);
            case 3 :
                return onChangeItem3((ItemBaseBinding) object, fieldId);
            case 4 :
                return onChangeItem5((ItemBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x20 from invalidateAll triggers the resource lookups; a row-only bit such as
        // 0x8 skips this block and goes straight to the nested passes. Example: right after
        // construction the flags are 0x20, so all five rows get title, icon, subtitle and a
        // visible title.
        if ((dirtyFlags & 0x20L) != 0) {
            // Strings and drawables resolve through the root view's resources and context, so they
            // follow that view's configuration.
            this.item1.setTitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item1Title)));
            this.item1.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.item1Icon));
            this.item1.setSubtitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item1Subtitle)));
            this.item1.setTitleVisible(((boolean) true));
            this.item2.setTitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item2Title)));
            this.item2.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.item2Icon));
            this.item2.setSubtitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item2Subtitle)));
            this.item2.setTitleVisible(((boolean) true));
            this.item3.setTitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item3Title)));
            this.item3.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.item3Icon));
            this.item3.setSubtitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item3Subtitle)));
            this.item3.setTitleVisible(((boolean) true));
            this.item4.setTitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item4Title)));
            this.item4.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.item4Icon));
            this.item4.setSubtitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item4Subtitle)));
            this.item4.setTitleVisible(((boolean) true));
            this.item5.setTitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item5Title)));
            this.item5.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.item5Icon));
            this.item5.setSubtitle(((java.lang.String) getRoot().getResources().getString(IntResourceIds.item5Subtitle)));
            this.item5.setTitleVisible(((boolean) true));
        }
        // Every pass runs each row's own pending bindings, whichever bits were set, so row changes
        // apply in the same pass.
        ViewDataBinding.executeBindingsOn(this.item1);
        ViewDataBinding.executeBindingsOn(this.item5);
        ViewDataBinding.executeBindingsOn(this.item2);
        ViewDataBinding.executeBindingsOn(this.item3);
        ViewDataBinding.executeBindingsOn(this.item4);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; then rows are asked in the order item1,
        // item5, item2, item3, item4, stopping at the first with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item5.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        if (item3.hasPendingBindings()) {
            return true;
        }
        if (item4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs 0x20, dropping any row bits, since the pass it schedules
            // runs every row anyway.
            mDirtyFlags = 0x20L;
        }
        item1.invalidateAll();
        item5.invalidateAll();
        item2.invalidateAll();
        item3.invalidateAll();
        item4.invalidateAll();
        // Schedules the pass instead of running it at once; executeBindings runs later.
        requestRebind();
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x20 before any pass
     * reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item1
        flag 1 (0x2L): item2
        flag 2 (0x4L): item4
        flag 3 (0x8L): item3
        flag 4 (0x10L): item5
        flag 5 (0x20L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled and stores nothing, as this binding holds no variables.
    boolean variableSet = true;
    return variableSet;
  }
}

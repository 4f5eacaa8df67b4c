/*
 * Binds a list of six included selection items under a title row, plus a message view, and gives
 * each item a title and subtitle from string resources. Observed fields 0 to 5 are the item
 * bindings, and a whole-item change sets that field's bit (1 to 32) in flagBits, while
 * invalidateAll sets bit 64. executeBindings clears the bits, reloads all twelve strings only when
 * bit 64 was set, and then flushes every item. Item-level changes are therefore applied without
 * touching the strings. The constructor finishes with invalidateAll, so the first pass writes the
 * texts.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.BR;
import app.resources.IntResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class DropDownSelectionBinding3 extends ListItemBaseBinding {

    /**
     * There are nine slots: 0 is the title row (the root), 1 the footer row, 2 to 7 the items
     * included inside the footer row, and 8 the message view found by id.
     */
    private static final IncludedLayouts childBindings = new IncludedLayouts(9);

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 64.
     */
    private long flagBits = -1;
    private final LinearLayout footerRow;
    private final LinearLayout titleRow;

    static {
        // The include index 1 means these six items are searched for inside the footer row, not
        // the root.
        childBindings.setIncludes(1, new String[]{
                "layout_zs_sdk_list_item_drop_down_selection", "layout_zs_sdk_list_item_drop_down_selection",
                "layout_zs_sdk_list_item_drop_down_selection", "layout_zs_sdk_list_item_drop_down_selection",
                "layout_zs_sdk_list_item_drop_down_selection", "layout_zs_sdk_list_item_drop_down_selection"},
                new int[]{2, 3, 4, 5, 6, 7},  new int[]{
                LayoutIds.layout_zs_sdk_list_item_drop_down_selection, LayoutIds.layout_zs_sdk_list_item_drop_down_selection,
                LayoutIds.layout_zs_sdk_list_item_drop_down_selection, LayoutIds.layout_zs_sdk_list_item_drop_down_selection, LayoutIds.layout_zs_sdk_list_item_drop_down_selection,
                LayoutIds.layout_zs_sdk_list_item_drop_down_selection});
        viewIdMap.put( ResourceIds.dropDownMessageView, 8);
    }

    public DropDownSelectionBinding3( DataBindingComponent component, View view) {
        this( component, view, mapBindings(component, view, 9, childBindings, viewIdMap));
    }

    /**
     * Each handler reacts only to BR._all (the whole item changed) and sets its own bit. Any other
     * field id returns false and marks nothing dirty.
     */
    private boolean handleTitleChanged(ItemBaseBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean handleIconChanged(ItemBaseBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 16L; //10000
            }
            return true;
        }
        return false;
    }

    private boolean handleLabelChanged(ItemBaseBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 8; //1000
            }
            return true;
        }
        return false;
    }

    private boolean handleHintChanged(ItemBaseBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 32; //100000
            }
            return true;
        }
        return false;
    }

    private boolean handleStateChanged(ItemBaseBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 1; //1
            }
            return true;
        }
        return false;
    }

    private boolean handleValueChanged(ItemBaseBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 4; //100
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId maps to bit 1 << localFieldId. For example, field 4 goes to handleIconChanged and
        // sets 16.
        switch (localFieldId) {
            case 0: {
                return handleStateChanged((ItemBaseBinding) object, fieldId);
            }
            case 1: {
                return handleTitleChanged((ItemBaseBinding) object, fieldId);
            }
            case 2: {
                return handleValueChanged((ItemBaseBinding) object, fieldId);
            }
            case 3: {
                return handleLabelChanged((ItemBaseBinding) object, fieldId);
            }
            case 4: {
                return handleIconChanged((ItemBaseBinding) object, fieldId);
            }
            case 5: {
                return handleHintChanged((ItemBaseBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change arriving during the pass
        // sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = flagBits;
            flagBits = 0;
        }
        String primaryTitle;
        String primarySubtitle;
        String secondaryTitle;
        String secondarySubtitle;
        String thirdTitle;
        String thirdSubtitle;
        String fourthTitle;
        String fourthSubtitle;
        String fifthTitle;
        String fifthSubtitle;
        String sixthTitle;
        String sixthSubtitle;
        // Only invalidateAll sets 64. The item bits 1 to 32 never enter this branch and lead only
        // to the flushes below.
        if ((dirtyFlags & 64L) != 0) {
            primaryTitle = getRoot().getResources().getString(IntResourceIds.primaryButtonTitle);
            primarySubtitle = getRoot().getResources().getString(IntResourceIds.primaryButtonSubtitle);

            secondaryTitle = getRoot().getResources().getString(IntResourceIds.secondaryButtonTitle);
            secondarySubtitle = getRoot().getResources().getString(IntResourceIds.secondaryButtonSubtitle);

            thirdTitle = getRoot().getResources().getString(IntResourceIds.thirdButtonTitle);
            thirdSubtitle = getRoot().getResources().getString(IntResourceIds.thirdButtonSubtitle);

            fourthTitle = getRoot().getResources().getString(IntResourceIds.fourthButtonTitle);
            fourthSubtitle = getRoot().getResources().getString(IntResourceIds.fourthButtonSubtitle);

            fifthTitle = getRoot().getResources().getString( IntResourceIds.fifthButtonTitle);
            fifthSubtitle = getRoot().getResources().getString( IntResourceIds.fifthButtonSubtitle);

            sixthTitle = getRoot().getResources().getString( IntResourceIds.sixthButtonTitle);
            sixthSubtitle = getRoot().getResources().getString( IntResourceIds.sixthButtonSubtitle);

            // Each of the six items gets a title, a subtitle and its title made visible, all in
            // the same way.
            this.primaryButton.setTitle(primaryTitle);
            this.primaryButton.setSubtitle(primarySubtitle);
            this.primaryButton.setTitleVisible(true);
            this.secondaryButton.setTitle(secondaryTitle);
            this.secondaryButton.setSubtitle(secondarySubtitle);
            this.secondaryButton.setTitleVisible(true);
            this.thirdButton.setTitle(thirdTitle);
            this.thirdButton.setSubtitle(thirdSubtitle);
            this.thirdButton.setTitleVisible(true);
            this.fourthButton.setTitle(fourthTitle);
            this.fourthButton.setSubtitle(fourthSubtitle);
            this.fourthButton.setTitleVisible(true);
            this.fifthButton.setTitle(fifthTitle);
            this.fifthButton.setSubtitle(fifthSubtitle);
            this.fifthButton.setTitleVisible(true);

            this.sixthButton.setTitle(sixthTitle);
            this.sixthButton.setSubtitle(sixthSubtitle);
            this.sixthButton.setTitleVisible(true);
        }

        // Every item's pending bindings run in this pass, whether or not a bit was set. The order
        // matches hasPendingBindings and invalidateAll.
        ViewDataBinding.executeBindingsOn(this.fifthButton);
        ViewDataBinding.executeBindingsOn(this.fourthButton);
        ViewDataBinding.executeBindingsOn(this.sixthButton);
        ViewDataBinding.executeBindingsOn(this.thirdButton);
        ViewDataBinding.executeBindingsOn(this.secondaryButton);
        ViewDataBinding.executeBindingsOn(this.primaryButton);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending while any bit of its own remains or any of the six items has
        // pending work.
        synchronized(this) {
            if (flagBits != 0L) {
                return true;
            }
        }
        if (this.fifthButton.hasPendingBindings()) {
            return true;
        }
        if (this.fourthButton.hasPendingBindings()) {
            return true;
        }
        if (this.sixthButton.hasPendingBindings()) {
            return true;
        }
        if (this.thirdButton.hasPendingBindings()) {
            return true;
        }
        if (this.secondaryButton.hasPendingBindings()) {
            return true;
        }
        if (this.primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced, so any item bits still set are dropped. Each item is
            // invalidated on its own below.
            flagBits = 64;
        }
        this.fifthButton.invalidateAll();
        this.fourthButton.invalidateAll();
        this.sixthButton.invalidateAll();
        this.thirdButton.invalidateAll();
        this.secondaryButton.invalidateAll();
        this.primaryButton.invalidateAll();
        requestRebind();
    }

    private DropDownSelectionBinding3(DataBindingComponent component, View view, Object[] objects) {
        // Slots map to the items in reverse: primary is 7, secondary 6, third 5, sixth 4, fourth 3
        // and fifth 2, with the message view at 8. localFieldCount 6 gives one observed field per
        // item.
        super(component, view, 6, (ItemBaseBinding) objects[7], (ItemBaseBinding)
                objects[6], (ItemBaseBinding)objects[5], (ItemBaseBinding)
                objects[3], (ItemBaseBinding)objects[2], (MaterialTextView) objects[8], (ItemBaseBinding) objects[4]);
        // Slot 0 is the layout root. Its binding tag, like the footer row's, is cleared once it is
        // mapped.
        this.titleRow = (LinearLayout) objects[0];
        this.titleRow.setTag(null);
        this.footerRow = (LinearLayout) objects[1];
        this.footerRow.setTag(null);
        // Each item is made a contained child, so a rebind that an item requests is routed to this
        // binding.
        setContainedBinding(this.primaryButton);
        setContainedBinding(this.secondaryButton);
        setContainedBinding(this.thirdButton);
        setContainedBinding(this.fourthButton);
        setContainedBinding(this.fifthButton);
        setContainedBinding(this.sixthButton);
        setRootTag(view);
        // This sets 64 and requests a rebind, so the first pass loads all the strings.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

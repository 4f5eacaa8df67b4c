/*
 * Concrete binding for the color settings layout. It turns a view tree into the 20-slot array the
 * base constructor needs, then drives rebinding through the dirtyFlags bit mask. Construction runs
 * mapBindings, casts slots into fields, registers the four rows as contained bindings, and calls
 * invalidateAll, which sets bit 0x10 and schedules a pass. executeBindings writes a title into
 * each row when 0x10 is set and always runs each row's own bindings. After construction, every
 * read and write of dirtyFlags happens under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ColorSettingsBindingImpl extends ColorSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Four includes of the color circle layout sit in slot 1 and take slots 2 to 5. The 20
        // matches the slot count passed to mapBindings.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        includedLayouts.setIncludes(1, new String[] {"layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle"},
            new int[] {2, 3, 4, 5},
            new int[] {app.resources.LayoutIds.layout_zs_sdk_color_circle, app.resources.LayoutIds.layout_zs_sdk_color_circle, app.resources.LayoutIds.layout_zs_sdk_color_circle, app.resources.LayoutIds.layout_zs_sdk_color_circle});
        // Maps view ids to slots 6 to 19. Slots 0 and 1 have no entry here, so those two views are
        // not found through this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(app.resources.ResourceIds.color_settings_toolbar, 6);
        viewIdMap.put(app.resources.ResourceIds.color_settings_action_button, 7);
        viewIdMap.put(app.resources.ResourceIds.color_settings_divider, 8);
        viewIdMap.put(app.resources.ResourceIds.color_settings_card, 9);
        viewIdMap.put(app.resources.ResourceIds.color_settings_thumbnail, 10);
        viewIdMap.put(app.resources.ResourceIds.color_settings_text_input, 11);
        viewIdMap.put(app.resources.ResourceIds.color_settings_tags, 12);
        viewIdMap.put(app.resources.ResourceIds.color_settings_footer, 13);
        viewIdMap.put(app.resources.ResourceIds.color_settings_content, 14);
        viewIdMap.put(app.resources.ResourceIds.color_settings_icon, 15);
        viewIdMap.put(app.resources.ResourceIds.color_settings_layout, 16);
        viewIdMap.put(app.resources.ResourceIds.color_settings_avatar, 17);
        viewIdMap.put(app.resources.ResourceIds.color_settings_root_layout, 18);
        viewIdMap.put(app.resources.ResourceIds.color_settings_badge, 19);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout colorRoot;

    public ColorSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor reads.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 20, includedLayouts, viewIdMap));
    }
    private ColorSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 4 reserves one local field per row, matching ids 0 to 3 in onFieldChange.
        // The row slots are firstItem 2, secondItem 3, thirdItem 5 and fourthItem 4.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (ui.binding.IncludedRowBinding2) bindings[2]
            , (ui.binding.IncludedRowBinding2) bindings[3]
            , (ui.binding.IncludedRowBinding2) bindings[5]
            , (ui.binding.IncludedRowBinding2) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (com.google.android.material.divider.MaterialDivider) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            );
        // Clears the tags of the row container and the root after mapping; neither view appears in
        // viewIdMap.
        this.rowLayout.setTag(null);
        this.colorRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.colorRoot.setTag(null);
        // Each row is tied to this binding as its container, so rebind requests from a row go
        // through this binding.
        setContainedBinding(firstItem);
        setContainedBinding(secondItem);
        setContainedBinding(thirdItem);
        setContainedBinding(fourthItem);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero own mask answers true at once, without asking any row; the row checks run
        // outside the lock.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so row bits raised earlier are dropped and only the title
            // bit 0x10 remains.
            dirtyFlags = 0x10L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        fourthItem.invalidateAll();
        thirdItem.invalidateAll();
        // Schedules a later executeBindings pass instead of running one here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the row: 0 first, 1 second, 2 third, 3 fourth. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onFirstChanged((ui.binding.IncludedRowBinding2) object, fieldId);
            case 1 :
                return onSecondChanged((ui.binding.IncludedRowBinding2) object, fieldId);
            case 2 :
                return onThirdChanged((ui.binding.IncludedRowBinding2) object, fieldId);
            case 3 :
                return onFourthChanged((ui.binding.IncludedRowBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onFirstChanged(ui.binding.IncludedRowBinding2 object, int fieldId) {
        // Only a whole-object change (BR._all) marks the row; any other fieldId returns false. The
        // other three rows use the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondChanged(ui.binding.IncludedRowBinding2 object, int fieldId) {
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdChanged(ui.binding.IncludedRowBinding2 object, int fieldId) {
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthChanged(ui.binding.IncludedRowBinding2 object, int fieldId) {
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the clear happen together under the lock, so a flag raised during this
        // pass is kept for the next one. For example, the first pass sees 0x10 and sets all four
        // titles. If only onSecondChanged fires later, the snapshot is 0x2, and 0x2 & 0x10 is 0,
        // so only the row passes run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                this.firstItem.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.color_circle_first_title));
                this.secondItem.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.color_circle_second_title));
                this.thirdItem.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.color_circle_third_title));
                this.fourthItem.setTitle(getRoot().getResources().getString(app.resources.IntResourceIds.color_circle_fourth_title));
        }
        // These calls run whatever bits were set, so each row applies its own pending changes,
        // such as the titles just assigned.
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(secondItem);
        ViewDataBinding.executeBindingsOn(fourthItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
    }
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 2 (0x4L): thirdItem
        flag 3 (0x8L): fourthItem
        flag 4 (0x10L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

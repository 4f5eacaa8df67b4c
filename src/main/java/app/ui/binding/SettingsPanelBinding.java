/*
 * Binds a settings panel whose content area includes fourteen copies of one settings item layout,
 * held as DetailsItemBinding children, plus plain text, image, card, divider, list and button
 * views. The constructor maps the inflated hierarchy into a 35-slot array using the static include
 * table and id table, then hands the slots to the superclass. It registers the fourteen row
 * bindings as contained bindings and then triggers a full invalidation. A full invalidation sets
 * bit 14 of dirtyFlags, and the next executeBindings pass uses it to write fixed icons, subtitles,
 * titles and visibility into the rows before running each row's own bindings. Changes reported by
 * a row set one of bits 0 to 13, which keep hasPendingBindings true until the next pass clears
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.DrawableRes;
import app.resources.IntResourceIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ResIdsPrimary;
import app.resources2.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;

public class SettingsPanelBinding extends DetailBinding2 {

    /**
     * Include table read by mapBindings and filled in by the static block: slot 1 hosts the
     * fourteen included item layouts, which occupy slots 5 to 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    /**
     * Maps view ids to array slots. Slots 0, 1 and 2 are absent here and are located by their tags
     * instead, which is why the constructor clears those tags.
     */
    @Nullable
    private static final SparseIntArray idToIndex;

    @NonNull
    private final LinearLayout rootContainer;
    @NonNull
    private final ConstraintLayout contentLayout3;
    @NonNull
    private final LinearLayout actionLayout;
    /**
     * Pending-change bits. Bits 0 to 13 stand for the fourteen observed local fields reported
     * through onFieldChange, and bit 14 (16384) means a full rebind. The value is read and cleared
     * in executeBindings.
     */
    private long dirtyFlags;

    public SettingsPanelBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 35 must equal the size of the include table built in the static block, because every
        // slot index used by the private constructor, up to 34, lives in that array.
        this(component, root, mapBindings(component, root, 35, bindingInfo, idToIndex));
    }

    private SettingsPanelBinding(
            @NonNull DataBindingComponent component,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 14 is the count of observed local fields, matching the field ids 0 to 13 handled in
        // onFieldChange. Slots 3 and 4 are wrapped in their own bindings only when present, so
        // those two arguments can be null. The other slots are passed straight through with a
        // cast.
        super(
                component,
                root,
                14,
                (DetailsItemBinding) bindings[6],
                (DetailsItemBinding) bindings[15],
                (MaterialTextView) bindings[28],
                (DetailsItemBinding) bindings[9],
                (MaterialTextView) bindings[34],
                (DetailsItemBinding) bindings[10],
                (MaterialTextView) bindings[29],
                (DetailsItemBinding) bindings[7],
                (MaterialTextView) bindings[27],
                (ShapeableImageView) bindings[25],
                (ConstraintLayout) bindings[22],
                (MaterialCardView) bindings[21],
                bindings[4] != null ? ActionRowBinding.bind((View) bindings[4]) : null,
                (View) bindings[26],
                (ShapeableImageView) bindings[23],
                (MaterialTextView) bindings[24],
                (DetailsItemBinding) bindings[13],
                (DetailsItemBinding) bindings[5],
                (DetailsItemBinding) bindings[11],
                (DetailsItemBinding) bindings[8],
                (DetailsItemBinding) bindings[18],
                (DetailsItemBinding) bindings[17],
                (DetailsItemBinding) bindings[14],
                (MaterialTextView) bindings[19],
                (MaterialButton) bindings[32],
                (Group) bindings[30],
                (RecyclerView) bindings[33],
                (MaterialTextView) bindings[31],
                (DetailsItemBinding) bindings[16],
                bindings[3] != null ? AvatarCardBinding.bind((View) bindings[3]) : null,
                (MaterialDivider) bindings[20],
                (DetailsItemBinding) bindings[12]
        );
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with the single full-rebind bit.
        this.dirtyFlags = -1L;

        // Registering a row as a contained binding makes a rebind requested by that row forward to
        // this binding. All fourteen rows are registered before invalidateAll, which calls into
        // every row.
        this.setContainedBinding(this.headerRow);
        this.setContainedBinding(this.footerRow);
        this.setContainedBinding(this.actionRow);
        this.setContainedBinding(this.infoRow);
        this.setContainedBinding(this.statsRow);
        this.rootContainer = (LinearLayout) bindings[0];
        // This view was located through its tag, so the tag is reset to null once the view is
        // captured; slots 1 and 2 below get the same treatment.
        this.rootContainer.setTag(null);
        this.contentLayout3 = (ConstraintLayout) bindings[1];
        this.contentLayout3.setTag(null);
        this.actionLayout = (LinearLayout) bindings[2];
        this.actionLayout.setTag(null);
        this.setContainedBinding(this.firstRow);
        this.setContainedBinding(this.trailingRow);
        this.setContainedBinding(this.centerRow);
        this.setContainedBinding(this.bottomRow);
        this.setContainedBinding(this.topRow);
        this.setContainedBinding(this.middleRow);
        this.setContainedBinding(this.extraRow);
        this.setContainedBinding(this.errorRow);
        this.setContainedBinding(this.badgeRow);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Last step of construction: schedules the first full pass, which writes the fixed row
        // contents.
        this.invalidateAll();
    }

    /**
     * Bit 0 is set only when parentField is 0, the id data binding uses for a change to the whole
     * child object. A change to one named property of the row returns false and leaves the flags
     * alone. onChangeItem1 to onChangeItem13 repeat this pattern, each setting 1 shifted left by
     * its own number; for example, item 5 sets 32.
     */
    private boolean onChangeItem0(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeItem1(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeItem2(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeItem3(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeItem4(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeItem5(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeItem6(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeItem7(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        return true;
    }

    private boolean onChangeItem8(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }

    private boolean onChangeItem9(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        return true;
    }

    private boolean onChangeItem10(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        return true;
    }

    private boolean onChangeItem11(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        return true;
    }

    private boolean onChangeItem12(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }
        return true;
    }

    /**
     * Bit 13 (8192) is the highest per-field bit. The next bit, 14, already belongs to the
     * full-rebind flag, so adding a field would collide with it.
     */
    private boolean onChangeItem13(DetailsItemBinding value, int parentField) {
        if (parentField != 0) {
            return false;
        }

        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int field, Object binding, int parentField) {
        // field is the local field id of a row, 0 to 13, and the cast assumes every registered
        // field is a DetailsItemBinding. Any other id is reported as not handled.
        switch (field) {
            case 0:
                return this.onChangeItem0((DetailsItemBinding) binding, parentField);
            case 1:
                return this.onChangeItem1((DetailsItemBinding) binding, parentField);
            case 2:
                return this.onChangeItem2((DetailsItemBinding) binding, parentField);
            case 3:
                return this.onChangeItem3((DetailsItemBinding) binding, parentField);
            case 4:
                return this.onChangeItem4((DetailsItemBinding) binding, parentField);
            case 5:
                return this.onChangeItem5((DetailsItemBinding) binding, parentField);
            case 6:
                return this.onChangeItem6((DetailsItemBinding) binding, parentField);
            case 7:
                return this.onChangeItem7((DetailsItemBinding) binding, parentField);
            case 8:
                return this.onChangeItem8((DetailsItemBinding) binding, parentField);
            case 9:
                return this.onChangeItem9((DetailsItemBinding) binding, parentField);
            case 10:
                return this.onChangeItem10((DetailsItemBinding) binding, parentField);
            case 11:
                return this.onChangeItem11((DetailsItemBinding) binding, parentField);
            case 12:
                return this.onChangeItem12((DetailsItemBinding) binding, parentField);
            case 13:
                return this.onChangeItem13((DetailsItemBinding) binding, parentField);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyBits = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The static row contents are only applied on a full rebind.
        if ((dirtyBits & 16384L) != 0L) {
            // Each row gets an icon, a subtitle and a visibility. Only the rows made visible also
            // get a title, so the footer, first, top, middle, extra, error and badge rows receive
            // no title here.
            this.headerRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.headerIcon));
            this.headerRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.headerSubtitle));
            this.headerRow.setVisible(Boolean.TRUE);
            this.headerRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.headerTitle));
            this.footerRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.footerIcon));
            this.footerRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.footerSubtitle));
            this.footerRow.setVisible(Boolean.FALSE);
            this.actionRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.actionIcon));
            this.actionRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.actionSubtitle));
            this.actionRow.setVisible(Boolean.TRUE);
            this.actionRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.actionTitle));
            this.infoRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.infoIcon));
            this.infoRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.infoSubtitle));
            this.infoRow.setVisible(Boolean.TRUE);
            this.infoRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.infoTitle));
            this.statsRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableRes.statsIcon));
            this.statsRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.statsSubtitle));
            this.statsRow.setVisible(Boolean.TRUE);
            this.statsRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.statsTitle));
            this.firstRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableRes.bannerIcon));
            this.firstRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.bannerSubtitle));
            this.firstRow.setVisible(Boolean.FALSE);
            this.trailingRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.trailingIcon));
            this.trailingRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.trailingSubtitle));
            this.trailingRow.setVisible(Boolean.TRUE);
            this.trailingRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.trailingTitle));
            this.centerRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.centerIcon));
            this.centerRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.centerSubtitle));
            this.centerRow.setVisible(Boolean.TRUE);
            this.centerRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.centerTitle));
            this.bottomRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.bottomIcon));
            this.bottomRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.bottomSubtitle));
            this.bottomRow.setVisible(Boolean.TRUE);
            this.bottomRow.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.bottomTitle));
            this.topRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.topIcon));
            this.topRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.topSubtitle));
            this.topRow.setVisible(Boolean.FALSE);
            // Uses the same drawable id as topRow, so changing that resource changes both rows.
            this.middleRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.topIcon));
            this.middleRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.middleSubtitle));
            this.middleRow.setVisible(Boolean.FALSE);
            this.extraRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.extraIcon));
            this.extraRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.extraSubtitle));
            this.extraRow.setVisible(Boolean.FALSE);
            this.errorRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.toolbarIcon));
            this.errorRow.setSubtitle(this.getRoot().getResources().getString(IntResourceIds.toolbarSubtitle));
            this.errorRow.setVisible(Boolean.FALSE);
            this.badgeRow.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.extraFooterIcon));
            this.badgeRow.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.extraFooterSubtitle));
            this.badgeRow.setVisible(Boolean.FALSE);
        }

        // Every row's pending bindings run on each pass, whatever the flags. They run after the
        // setters above, so the values just set reach the row's views in this same pass.
        ViewDataBinding.executeBindingsOn(this.trailingRow);
        ViewDataBinding.executeBindingsOn(this.headerRow);
        ViewDataBinding.executeBindingsOn(this.statsRow);
        ViewDataBinding.executeBindingsOn(this.bottomRow);
        ViewDataBinding.executeBindingsOn(this.actionRow);
        ViewDataBinding.executeBindingsOn(this.infoRow);
        ViewDataBinding.executeBindingsOn(this.centerRow);
        ViewDataBinding.executeBindingsOn(this.badgeRow);
        ViewDataBinding.executeBindingsOn(this.firstRow);
        ViewDataBinding.executeBindingsOn(this.extraRow);
        ViewDataBinding.executeBindingsOn(this.footerRow);
        ViewDataBinding.executeBindingsOn(this.errorRow);
        ViewDataBinding.executeBindingsOn(this.middleRow);
        ViewDataBinding.executeBindingsOn(this.topRow);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the writers use. Any set bit, including a
        // row-change bit 0 to 13, counts as pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Then each row is asked in turn, and the first one with pending work ends the search;
        // with no own bits and no pending row, the result is false.
        if (this.trailingRow.hasPendingBindings()) {
            return true;
        }
        if (this.headerRow.hasPendingBindings()) {
            return true;
        }
        if (this.statsRow.hasPendingBindings()) {
            return true;
        }
        if (this.bottomRow.hasPendingBindings()) {
            return true;
        }
        if (this.actionRow.hasPendingBindings()) {
            return true;
        }
        if (this.infoRow.hasPendingBindings()) {
            return true;
        }
        if (this.centerRow.hasPendingBindings()) {
            return true;
        }
        if (this.badgeRow.hasPendingBindings()) {
            return true;
        }
        if (this.firstRow.hasPendingBindings()) {
            return true;
        }
        if (this.extraRow.hasPendingBindings()) {
            return true;
        }
        if (this.footerRow.hasPendingBindings()) {
            return true;
        }
        if (this.errorRow.hasPendingBindings()) {
            return true;
        }
        if (this.middleRow.hasPendingBindings()) {
            return true;
        }
        if (this.topRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any row-change bits 0 to 13 are dropped and only bit 14
            // (16384 = 1 << 14) remains.
            this.dirtyFlags = 16384L;
        }
        // Each row is invalidated as well, so its own next pass rewrites all of its views.
        this.trailingRow.invalidateAll();
        this.headerRow.invalidateAll();
        this.statsRow.invalidateAll();
        this.bottomRow.invalidateAll();
        this.actionRow.invalidateAll();
        this.infoRow.invalidateAll();
        this.centerRow.invalidateAll();
        this.badgeRow.invalidateAll();
        this.firstRow.invalidateAll();
        this.extraRow.invalidateAll();
        this.footerRow.invalidateAll();
        this.errorRow.invalidateAll();
        this.middleRow.invalidateAll();
        this.topRow.invalidateAll();
        // Schedules a pass instead of running one. executeBindings runs later, or when pending
        // bindings are executed explicitly.
        this.requestRebind();
    }

    static {
        // 35 slots, the same count passed to mapBindings in the public constructor.
        bindingInfo = new ViewDataBinding.IncludedLayouts(35);
        // Slot 1 is the parent of the includes. The three arrays line up by position, so the first
        // layout name, slot 5 and the first layout id describe one include. All fourteen includes
        // use the same layout.
        bindingInfo.setIncludes(
                1,
                new String[]{
                        "layout_settings_item", "layout_settings_item", "layout_settings_item", "layout_settings_item",
                        "layout_settings_item", "layout_settings_item", "layout_settings_item", "layout_settings_item",
                        "layout_settings_item", "layout_settings_item", "layout_settings_item", "layout_settings_item",
                        "layout_settings_item", "layout_settings_item"
                },
                new int[]{
                        5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
                        15, 16, 17, 18
                },
                new int[]{
                        LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem,
                        LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem,
                        LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem,
                        LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem,
                        LayoutIds.layoutSettingsItem, LayoutIds.layoutSettingsItem
                }
        );

        idToIndex = new SparseIntArray();
        // Slots 3 and 4 are found by id and then wrapped in their own bindings by the constructor.
        // Slots 19 to 34 are plain views passed on as they are.
        idToIndex.put(ViewIds.errorRow, 3);
        idToIndex.put(ViewIds.badgeRow, 4);
        idToIndex.put(ViewIds.priceText, 19);
        idToIndex.put(ViewIds.divider, 20);
        idToIndex.put(ViewIds.profileCard, 21);
        idToIndex.put(ViewIds.contentLayout, 22);
        idToIndex.put(ViewIds.coverImage, 23);
        idToIndex.put(ViewIds.captionText, 24);
        idToIndex.put(ViewIds.avatarImage, 25);
        idToIndex.put(ViewIds.separator, 26);
        idToIndex.put(ViewIds.statsText, 27);
        idToIndex.put(ViewIds.titleText, 28);
        idToIndex.put(ViewIds.bodyText, 29);
        idToIndex.put(ViewIds.hiddenGroup, 30);
        idToIndex.put(ViewIds.emptyText, 31);
        idToIndex.put(ViewIds.actionButton, 32);
        idToIndex.put(ViewIds.relatedList, 33);
        idToIndex.put(ViewIds.subtitleText, 34);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are handled here: every id is reported as set, and the value is not stored.
    boolean variableSet = true;
    return variableSet;
  }
}

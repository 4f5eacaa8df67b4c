/*
 * Concrete binding for the profile wizard layout. mapBindings fills a 7-slot array, and the
 * private constructor casts slots into the base fields, registers the four user cards as contained
 * bindings and calls invalidateAll. That sets bit 0x10, so the next executeBindings gives each
 * card a drawable and a label from resources, then runs each card's own bindings. Bits 0x1 to 0x8
 * record whole-object changes of the cards. After construction, dirtyFlags is only read and
 * written under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

public class ProfileWizardBindingImpl extends ProfileWizardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Four includes of the same card layout sit inside slot 1 and take slots 2 to 5. The root
        // is slot 0, and the title, found by id, is slot 6.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[] {"layout_image_with_label_for_profile_wizard", "layout_image_with_label_for_profile_wizard", "layout_image_with_label_for_profile_wizard", "layout_image_with_label_for_profile_wizard"},
            new int[] {2, 3, 4, 5},
            new int[] {app.resources.LayoutIds.layout_image_with_label_for_profile_wizard, app.resources.LayoutIds.layout_image_with_label_for_profile_wizard, app.resources.LayoutIds.layout_image_with_label_for_profile_wizard, app.resources.LayoutIds.layout_image_with_label_for_profile_wizard});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(app.resources.ResourceIds.profile_wizard_title, 6);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll then replaces the mask with 0x10.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProfileWizardBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }
    private ProfileWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card slots are firstItem 2, secondItem 5, thirdItem 3 and fourthItem 4. The literal
        // 4 matches local field ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.flexbox.FlexboxLayout) bindings[1]
            , (ui.binding.UserCardBinding) bindings[2]
            , (ui.binding.UserCardBinding) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (ui.binding.UserCardBinding) bindings[3]
            , (ui.binding.UserCardBinding) bindings[4]
            );
        // The flexbox container and the root have no viewIdMap entry; their tags are cleared after
        // the cast.
        this.tagsLayout.setTag(null);
        setContainedBinding(firstItem);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(secondItem);
        setContainedBinding(thirdItem);
        setContainedBinding(fourthItem);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero own mask answers true at once. Otherwise the cards are asked in the order
        // first, third, fourth, second.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the mask, which discards any card bits and leaves only the resource-pass
            // bit.
            dirtyFlags = 0x10L;
        }
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 map to the first through fourth card; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFirstChanged((ui.binding.UserCardBinding) object, fieldId);
            case 1 :
                return onSecondChanged((ui.binding.UserCardBinding) object, fieldId);
            case 2 :
                return onThirdChanged((ui.binding.UserCardBinding) object, fieldId);
            case 3 :
                return onFourthChanged((ui.binding.UserCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFirstChanged(ui.binding.UserCardBinding object, int fieldId) {
        // Only BR._all marks the card dirty; a change to a single field returns false. The other
        // three handlers follow the same rule with 0x2, 0x4 and 0x8.
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondChanged(ui.binding.UserCardBinding object, int fieldId) {
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdChanged(ui.binding.UserCardBinding object, int fieldId) {
        if (fieldId == app.resources.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthChanged(ui.binding.UserCardBinding object, int fieldId) {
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
        // The copy and the clear happen under the lock, so flags set during the pass survive to
        // the next one. For example, the first pass sees 0x10 and sets all four drawables and
        // labels. A later pass that sees only 0x4 skips them and just runs the card bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Drawables come from AppCompatResources with the root view's context; the label
                // strings come from the root's resources.
                this.firstItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), app.resources.DrawableRes.profile_wizard_first_image));
                this.firstItem.setText(getRoot().getResources().getString(app.resources.IntResourceIds.profile_wizard_first_label));
                this.secondItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), app.resources.DrawableRes.profile_wizard_second_image));
                this.secondItem.setText(getRoot().getResources().getString(app.resources.IntResourceIds.profile_wizard_second_label));
                this.thirdItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), app.resources.DrawableRes.profile_wizard_third_image));
                this.thirdItem.setText(getRoot().getResources().getString(app.resources.IntResourceIds.profile_wizard_third_label));
                this.fourthItem.setDrawable(AppCompatResources.getDrawable(getRoot().getContext(), app.resources.DrawableRes.profile_wizard_fourth_image));
                this.fourthItem.setText(getRoot().getResources().getString(app.resources.IntResourceIds.profile_wizard_fourth_label));
        }
        // These calls run on every pass, so each card applies what was just set on it along with
        // any change of its own.
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
        ViewDataBinding.executeBindingsOn(fourthItem);
        ViewDataBinding.executeBindingsOn(secondItem);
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

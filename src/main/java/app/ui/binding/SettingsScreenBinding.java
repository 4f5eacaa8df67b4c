/*
 * Binds a settings screen layout to its DetailScreenBinding base: a toolbar, inputs, a list,
 * switches and buttons, plus four included layouts held as child bindings. Only pageTitle is a
 * variable; setPageTitle marks a bit and requests a rebind that sets the toolbar title. A full
 * rebind from invalidateAll also pushes fixed enabled, checked, hint, label and dimension values
 * into the included bindings, and every pass then runs each included binding. Pending-work checks
 * and invalidation are passed down to the same four children.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import common.CommonLayoutIds;
import app.resources.IntResourceIds;
import app.resources2.DimenRes;
import feature.LayoutIds;
import app.resources2.ResIdsPrimary;
import app.resources2.ViewIds;
import ui.binding.InputFieldBinding;

public class SettingsScreenBinding extends DetailScreenBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // 30 slots, matching the size given to mapBindings in the constructor.
        includes = new IncludedLayouts(30);
        // The view at slot 2 contains one include, stored as a binding at slot 4 and inflated from
        // creator_additional_details_item.
        includes.setIncludes(2
                , new String[] {"creator_additional_details_item"}
                , new int[] {4}
                , new int[] {CommonLayoutIds.creator_additional_details_item});
        // The view at slot 3 contains three includes of the same credential layout, stored at
        // slots 5, 6 and 7; the three arrays must stay in step by position.
        includes.setIncludes(3
                , new String[] {"layout_profile_credential","layout_profile_credential","layout_profile_credential"}
                , new int[] {5,6,7}
                , new int[] {LayoutIds.layout_profile_credential,LayoutIds.layout_profile_credential,LayoutIds.layout_profile_credential});
        // Slots 8 to 29 are found by id; slots 0 to 7 are the root, tagged views and include
        // bindings.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.settingsHeaderLayout, 8);
        viewIds.put(ViewIds.settingsDivider, 9);
        viewIds.put(ViewIds.settingsProfileLayout, 10);
        viewIds.put(ViewIds.settingsProfileImage, 11);
        viewIds.put(ViewIds.settingsProfileText, 12);
        viewIds.put(ViewIds.settingsProgress, 13);
        viewIds.put(ViewIds.settingsScrollView, 14);
        viewIds.put(ViewIds.settingsSecondInputLayout, 15);
        viewIds.put(ViewIds.settingsSecondInput, 16);
        viewIds.put(ViewIds.settingsChipsTitle, 17);
        viewIds.put(ViewIds.settingsChipsScroll, 18);
        viewIds.put(ViewIds.settingsChipsLayout, 19);
        viewIds.put(ViewIds.settingsSwitchLayout, 20);
        viewIds.put(ViewIds.settingsSwitchText, 21);
        viewIds.put(ViewIds.settingsSwitch, 22);
        viewIds.put(ViewIds.settingsList, 23);
        viewIds.put(ViewIds.settingsFirstInputLayout, 24);
        viewIds.put(ViewIds.settingsFirstInput, 25);
        viewIds.put(ViewIds.settingsActionsLayout, 26);
        viewIds.put(ViewIds.settingsPrimaryButton, 27);
        viewIds.put(ViewIds.settingsSecondaryButton, 28);
        viewIds.put(ViewIds.settingsFragmentContainer, 29);
    }
    private final LinearLayout contentLayout2;
    private final CoordinatorLayout rootLayout;


    public SettingsScreenBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // 30 is the bindings array size, slots 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, viewIds));
    }

    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 4 local field slots, one per included binding, matching the four cases of onFieldChange;
        // each cast assumes its slot holds that view or binding type.
        super(bindingComponent, root, 4

                , (LinearLayout) bindings[26]
                , (ConstraintLayout) bindings[2]
                , (HorizontalScrollView) bindings[18]
                , (LinearLayout) bindings[19]
                , (MaterialTextView) bindings[17]
                , (ShapeableImageView) bindings[11]
                , (MaterialTextView) bindings[12]
                , (LinearLayout) bindings[10]
                , (InputFieldBinding) bindings[4]
                , (CardDetailBinding) bindings[6]
                , (TextInputEditText) bindings[25]
                , (TextInputLayout) bindings[24]
                , (CircularProgressIndicator) bindings[13]
                , (MaterialButton) bindings[28]
                , (ConstraintLayout) bindings[8]
                , (RecyclerView) bindings[23]
                , (MaterialSwitch) bindings[22]
                , (LinearLayout) bindings[20]
                , (MaterialTextView) bindings[21]
                , (NestedScrollView) bindings[14]
                , (CardDetailBinding) bindings[5]
                , (CardDetailBinding) bindings[7]
                , (TextInputEditText) bindings[16]
                , (TextInputLayout) bindings[15]
                , (MaterialDivider) bindings[9]
                , (MaterialToolbar) bindings[1]
                , (MaterialButton) bindings[27]
                , (FragmentContainerView) bindings[29]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.rootContainer.setTag(null);
        // Registers the included binding as a child of this one, so a rebind it requests is
        // forwarded here and it is run through executeBindingsOn.
        setContainedBinding(planInfo);
        setContainedBinding(priceItem);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[3];
        this.contentLayout2.setTag(null);
        setContainedBinding(priceItemLeft);
        setContainedBinding(priceItemRight);
        this.toolbar.setTag(null);
        // Tags the root view with this binding.
        setRootTag(root);
        // Runs after the include bindings exist, since invalidateAll also invalidates each of
        // them.
        invalidateAll();
    }

    /**
     * Slot 2 handler: a whole-object change (fieldId 0) of the included input binding sets bit
     * 0x4; other field ids are ignored.
     */
    private boolean onChangePlanInfo(InputFieldBinding planInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots 0, 1 and 3 handle the card bindings the same way with bits 0x1, 0x2 and 0x8. These
     * bits make hasPendingBindings true, but executeBindings tests no mask for them; it runs the
     * children on every pass.
     */
    private boolean onChangeFirstCard(CardDetailBinding card, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdCard(CardDetailBinding card, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondCard(CardDetailBinding card, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index: 0, 1 and 3 are card bindings and 2 is the input binding.
        switch (localFieldId) {
            case 0: {
                return onChangeFirstCard((CardDetailBinding) object, fieldId);
            }
            case 1: {
                return onChangeSecondCard((CardDetailBinding) object, fieldId);
            }
            case 2: {
                return onChangePlanInfo((InputFieldBinding) object, fieldId);
            }
            case 3: {
                return onChangeThirdCard((CardDetailBinding) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        // Bit 0x10 is the title bit; it is set after the value is stored, so the pass that
        // requestRebind schedules reads the new title.
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        // Property id 29 is the one observers of this binding receive for the title.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps bits set during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String rootLayoutTitle = null;

        // Read every pass but applied only when the title bit or the full-rebind bit is set.
        rootLayoutTitle = this.pageTitle;
        // 0x20 comes only from invalidateAll or the all-ones initial value, so these fixed values
        // are pushed once per full rebind, not on title changes.
        if ((dirtyFlags & 0x20L) != 0) {
            // Fixed values for the included layouts, applied only on a full rebind
            this.planInfo.setEnabled(Boolean.TRUE);
            this.planInfo.setChecked(Boolean.FALSE);
            // getDimension returns the dimension in pixels as a float; the hint and labels are
            // resolved from string resources of the root's context.
            this.planInfo.setHint(getRoot().getResources().getString(IntResourceIds.details_title));
            this.priceItem.setStartValue(getRoot().getResources().getDimension(DimenRes.credential_size));
            this.priceItem.setLabel(getRoot().getResources().getString(ResIdsPrimary.credential_label_first));
            this.priceItem.setEndValue(getRoot().getResources().getDimension(DimenRes.credential_offset_first));
            this.priceItemLeft.setStartValue(getRoot().getResources().getDimension(DimenRes.credential_size));
            this.priceItemLeft.setLabel(getRoot().getResources().getString(ResIdsPrimary.credential_label_second));
            this.priceItemLeft.setEndValue(getRoot().getResources().getDimension(DimenRes.credential_offset_second));
            this.priceItemRight.setStartValue(getRoot().getResources().getDimension(DimenRes.credential_size));
            this.priceItemRight.setLabel(getRoot().getResources().getString(ResIdsPrimary.credential_label_third));
            this.priceItemRight.setEndValue(getRoot().getResources().getDimension(DimenRes.credential_offset_third));
        }
        // 0x30 is the title bit plus the full-rebind bit. Example: setPageTitle sets only 0x10, so
        // the toolbar title is updated while the block above is skipped.
        if ((dirtyFlags & 0x30L) != 0) {
            this.toolbar.setTitle(rootLayoutTitle);
        }

        // The included bindings run after this binding has set their values, so they apply those
        // values in the same pass.
        executeBindingsOn(this.planInfo);
        executeBindingsOn(this.priceItemLeft);
        executeBindingsOn(this.priceItem);
        executeBindingsOn(this.priceItemRight);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock; each child is then asked outside it, so an
        // update inside any included layout also counts as pending.
        synchronized (this) {
            // Check if any dirty flags are set
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Check if any included bindings have pending updates
        if (this.planInfo.hasPendingBindings()) return true;
        if (this.priceItemLeft.hasPendingBindings()) return true;
        if (this.priceItem.hasPendingBindings()) return true;
        if (this.priceItemRight.hasPendingBindings()) return true;
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone matches both masks in executeBindings, so the next pass reapplies the
            // fixed values and the title.
            this.dirtyFlags = 0x20L;
        }

        // Each child is invalidated too, so its next run redraws all of its views.
        this.planInfo.invalidateAll();
        this.priceItemLeft.invalidateAll();
        this.priceItem.invalidateAll();
        this.priceItemRight.invalidateAll();
        requestRebind();
    }

    // Holds the bitmask. Each bit represents the state of a particular variable or UI component.
    private long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Other ids return false, telling the caller this layout has no such variable.
    if (BR.pageTitle == variableId) {
      setPageTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Binds a form layout to a FieldSettingsViewModel and three Boolean variables. It pushes four
 * LiveData strings into text inputs and two flags into view visibility. Setters and observed-field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, then refreshes only the views whose masks match. Thirteen included child
 * bindings get the same lifecycle owner, are invalidated with this binding and are executed at the
 * end of every pass, while their static icons and titles are applied only when invalidateAll has
 * set bit 21.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.document.download.FieldSettingsViewModel;
import app.resources.BR;
import app.resources.DrawableRes;
import app.resources.IntResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.appcompat.content.res.AppCompatResources;

public class EditFieldsBinding extends DetailFormBinding  {

    /**
     * Describes the include tags for mapBindings: which slot hosts each included layout and which
     * slots receive the included bindings. It is sized to the same 111 slots as the binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts iIncludes;
    /**
     * Maps resource IDs to binding-array slots for views found by ID rather than by a binding tag;
     * slots 24 to 110 are filled this way.
     */
    @Nullable
    private static final SparseIntArray iViewsWithIds;
    // Bits 0-16: observed fields, 17-20: variables, 21: full rebind requested by invalidateAll()
    private long mDirtyFlags = -1L;
    static {
        // The count 111 must match the slot count passed to mapBindings in the public constructor,
        // because both index the same array.
        iIncludes = new ViewDataBinding.IncludedLayouts(111);
        // The view in slot 6 hosts eight inclusions of the same layout, whose bindings land in
        // slots 11 to 18; the private constructor casts those slots to IncludedRowBinding2.
        iIncludes.setIncludes(6, new String[]{"layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle"}
                , new int[]{11, 12, 13, 14, 15, 16, 17, 18},
                new int[]{LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle, LayoutIds.layoutZsSdkColorCircle});
        // The view in slot 7 hosts five inclusions, bound into slots 19 to 23 and cast to
        // ImageTextBinding by the private constructor.
        iIncludes.setIncludes(7, new String[]{"layout_edit_fields_validation_item", "layout_edit_fields_validation_item", "layout_edit_fields_validation_item", "layout_edit_fields_validation_item", "layout_edit_fields_validation_item"}
                , new int[]{19, 20, 21, 22, 23},
                new int[]{LayoutIds.layoutEditFieldsValidationItem, LayoutIds.layoutEditFieldsValidationItem, LayoutIds.layoutEditFieldsValidationItem, LayoutIds.layoutEditFieldsValidationItem, LayoutIds.layoutEditFieldsValidationItem});
        // Each put pairs a view ID with its slot index; a repeated ID key would replace the
        // earlier entry in the SparseIntArray.
        iViewsWithIds = new SparseIntArray();
        iViewsWithIds.put(ResourceIds.viewId24, 24);
        iViewsWithIds.put(ResourceIds.viewId25, 25);
        iViewsWithIds.put(ResourceIds.viewId26, 26);
        iViewsWithIds.put(ResourceIds.viewId27, 27);
        iViewsWithIds.put(ResourceIds.viewId28, 28);
        iViewsWithIds.put(ResourceIds.viewId29, 29);
        iViewsWithIds.put(ResourceIds.viewId30, 30);
        iViewsWithIds.put(ResourceIds.viewId31, 31);
        iViewsWithIds.put(ResourceIds.viewId32, 32);
        iViewsWithIds.put(ResourceIds.viewId33, 33);
        iViewsWithIds.put(ResourceIds.viewId34, 34);
        iViewsWithIds.put(ResourceIds.viewId35, 35);
        iViewsWithIds.put(ResourceIds.viewId36, 36);
        iViewsWithIds.put(ResourceIds.viewId37, 37);
        iViewsWithIds.put(ResourceIds.viewId38, 38);
        iViewsWithIds.put(ResourceIds.viewId39, 39);
        iViewsWithIds.put(ResourceIds.viewId40, 40);
        iViewsWithIds.put(ResourceIds.viewId41, 41);
        iViewsWithIds.put(ResourceIds.viewId42, 42);
        iViewsWithIds.put(ResourceIds.viewId43, 43);
        iViewsWithIds.put(ResourceIds.viewId44, 44);
        iViewsWithIds.put(ResourceIds.viewId45, 45);
        iViewsWithIds.put(ResourceIds.viewId46, 46);
        iViewsWithIds.put(ResourceIds.viewId47, 47);
        iViewsWithIds.put(ResourceIds.viewId48, 48);
        iViewsWithIds.put(ResourceIds.viewId49, 49);
        iViewsWithIds.put(ResourceIds.viewId50, 50);
        iViewsWithIds.put(ResourceIds.viewId51, 51);
        iViewsWithIds.put(ResourceIds.viewId52, 52);
        iViewsWithIds.put(ResourceIds.viewId53, 53);
        iViewsWithIds.put(ResourceIds.viewId54, 54);
        iViewsWithIds.put(ResourceIds.viewId55, 55);
        iViewsWithIds.put(ResourceIds.viewId56, 56);
        iViewsWithIds.put(ResourceIds.viewId57, 57);
        iViewsWithIds.put(ResourceIds.viewId58, 58);
        iViewsWithIds.put(ResourceIds.viewId59, 59);
        iViewsWithIds.put(ResourceIds.viewId60, 60);
        iViewsWithIds.put(ResourceIds.viewId61, 61);
        iViewsWithIds.put(ResourceIds.viewId62, 62);
        iViewsWithIds.put(ResourceIds.viewId63, 63);
        iViewsWithIds.put(ResourceIds.viewId64, 64);
        iViewsWithIds.put(ResourceIds.viewId65, 65);
        iViewsWithIds.put(ResourceIds.viewId66, 66);
        iViewsWithIds.put(ResourceIds.viewId67, 67);
        iViewsWithIds.put(ResourceIds.viewId68, 68);
        iViewsWithIds.put(ResourceIds.viewId69, 69);
        iViewsWithIds.put(ResourceIds.viewId70, 70);
        iViewsWithIds.put(ResourceIds.viewId71, 71);
        iViewsWithIds.put(ResourceIds.viewId72, 72);
        iViewsWithIds.put(ResourceIds.viewId73, 73);
        iViewsWithIds.put(ResourceIds.viewId74, 74);
        iViewsWithIds.put(ResourceIds.viewId75, 75);
        iViewsWithIds.put(ResourceIds.viewId76, 76);
        iViewsWithIds.put(ResourceIds.viewId77, 77);
        iViewsWithIds.put(ResourceIds.viewId78, 78);
        iViewsWithIds.put(ResourceIds.viewId79, 79);
        iViewsWithIds.put(ResourceIds.viewId80, 80);
        iViewsWithIds.put(ResourceIds.viewId81, 81);
        iViewsWithIds.put(ResourceIds.viewId82, 82);
        iViewsWithIds.put(ResourceIds.viewId83, 83);
        iViewsWithIds.put(ResourceIds.viewId84, 84);
        iViewsWithIds.put(ResourceIds.viewId85, 85);
        iViewsWithIds.put(ResourceIds.viewId86, 86);
        iViewsWithIds.put(ResourceIds.viewId87, 87);
        iViewsWithIds.put(ResourceIds.viewId88, 88);
        iViewsWithIds.put(ResourceIds.viewId89, 89);
        iViewsWithIds.put(ResourceIds.viewId90, 90);
        iViewsWithIds.put(ResourceIds.viewId91, 91);
        iViewsWithIds.put(ResourceIds.viewId92, 92);
        iViewsWithIds.put(ResourceIds.viewId93, 93);
        iViewsWithIds.put(ResourceIds.viewId94, 94);
        iViewsWithIds.put(ResourceIds.viewId95, 95);
        iViewsWithIds.put(ResourceIds.viewId96, 96);
        iViewsWithIds.put(ResourceIds.viewId97, 97);
        iViewsWithIds.put(ResourceIds.viewId98, 98);
        iViewsWithIds.put(ResourceIds.viewId99, 99);
        iViewsWithIds.put(ResourceIds.viewId100, 100);
        iViewsWithIds.put(ResourceIds.viewId101, 101);
        iViewsWithIds.put(ResourceIds.viewId102, 102);
        iViewsWithIds.put(ResourceIds.viewId103, 103);
        iViewsWithIds.put(ResourceIds.viewId104, 104);
        iViewsWithIds.put(ResourceIds.viewId105, 105);
        iViewsWithIds.put(ResourceIds.viewId106, 106);
        iViewsWithIds.put(ResourceIds.viewId107, 107);
        iViewsWithIds.put(ResourceIds.viewId108, 108);
        iViewsWithIds.put(ResourceIds.viewId109, 109);
        iViewsWithIds.put(ResourceIds.viewId110, 110);
    }

    /**
     * Walks the root view's tree once, filling a 111-slot array from binding tags, the include
     * table and the ID table. It then hands that array to the private constructor, which casts
     * each slot to its type.
     */
    public EditFieldsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 111, iIncludes, iViewsWithIds));
    }

    /**
     * Only BR._all is handled: it sets bit 3 under the lock and returns true so the base class
     * schedules a rebind, while any other fieldId returns false and leaves the flags unchanged.
     * Bit 3 is in no mask in executeBindings, so the pass it triggers only re-runs the included
     * bindings at its end.
     */
    private boolean onChangeField3(ImageTextBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField15(ImageTextBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the tooltip LiveData registered in executeBindings. Bit 1 (0x2) is in the
     * tooltip mask 0x220002, so a change re-reads the tooltip and rewrites phoneInput without
     * touching the other inputs.
     */
    private boolean onChangeField1(androidx.lifecycle.MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16 is the validation-pattern LiveData; bit 16 (0x10000) is in mask 0x230000,
     * which re-reads the pattern and rewrites pickerInput.
     */
    private boolean onChangeField16(androidx.lifecycle.MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7 is the placeholder LiveData; bit 7 (0x80) is in mask 0x220080, which rewrites
     * codeInput.
     */
    private boolean onChangeField7(androidx.lifecycle.MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 is the validation-value LiveData; bit 5 (0x20) is in mask 0x220020, which
     * rewrites extraInput.
     */
    private boolean onChangeField5(androidx.lifecycle.MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField9(ImageTextBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(ImageTextBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField13(ImageTextBinding ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local fields 0, 4, 6, 8, 10, 11, 12 and 14 hold IncludedRowBinding2 objects, and fields 2,
     * 3, 9, 13 and 15 hold ImageTextBinding objects. None of their bits appear in a mask in
     * executeBindings.
     */
    private boolean onChangeField11(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField0(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField14(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField10(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField12(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField8(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField6(IncludedRowBinding2 ViewBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by the local field index under which the object was registered. The object must
     * be of the type cast for that index, otherwise a ClassCastException is thrown, and indexes
     * outside 0 to 16 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((IncludedRowBinding2) object, fieldId);
            case 1 :
                return onChangeField1((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeField2((ImageTextBinding) object, fieldId);
            case 3 :
                return onChangeField3((ImageTextBinding) object, fieldId);
            case 4 :
                return onChangeField4((IncludedRowBinding2) object, fieldId);
            case 5 :
                return onChangeField5((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeField6((IncludedRowBinding2) object, fieldId);
            case 7 :
                return onChangeField7((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeField8((IncludedRowBinding2) object, fieldId);
            case 9 :
                return onChangeField9((ImageTextBinding) object, fieldId);
            case 10 :
                return onChangeField10((IncludedRowBinding2) object, fieldId);
            case 11 :
                return onChangeField11((IncludedRowBinding2) object, fieldId);
            case 12 :
                return onChangeField12((IncludedRowBinding2) object, fieldId);
            case 13 :
                return onChangeField13((ImageTextBinding) object, fieldId);
            case 14 :
                return onChangeField14((IncludedRowBinding2) object, fieldId);
            case 15 :
                return onChangeField15((ImageTextBinding) object, fieldId);
            case 16 :
                return onChangeField16((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner to all thirteen included bindings so their LiveData observers follow the
     * same lifecycle as this binding's own registrations, which the base call updates.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItemBinding.setLifecycleOwner(lifecycleOwner);
        seventhItemBinding.setLifecycleOwner(lifecycleOwner);
        thirdItemBinding.setLifecycleOwner(lifecycleOwner);
        secondItemBinding.setLifecycleOwner(lifecycleOwner);
        fifthItemBinding.setLifecycleOwner(lifecycleOwner);
        eighthItemBinding.setLifecycleOwner(lifecycleOwner);
        sixthItemBinding.setLifecycleOwner(lifecycleOwner);
        fourthItemBinding.setLifecycleOwner(lifecycleOwner);
        leftIconBar.setLifecycleOwner(lifecycleOwner);
        rightIconBar.setLifecycleOwner(lifecycleOwner);
        footerBar.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        topToolbarBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 17 is part of all four LiveData masks in executeBindings, so a new view model re-fetches
     * and re-registers all four LiveData objects. A null model unregisters them and writes null
     * text to the four inputs.
     */
    @Override
    public void setViewModel(@Nullable FieldSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set before requestRebind so the scheduled pass cannot miss it.
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Bit 19 selects the isEditable block; null unboxes to false there, hiding searchInputLayout
     * and titleLabel.
     */
    @Override
    public void setIsEditable(@Nullable Boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.isEditable);
        super.requestRebind();
    }

    /**
     * Bit 20 drives codeInputLayout and filterLabel visibility in the same way, with null treated
     * as false.
     */
    @Override
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so calling it alone
     * schedules no binding pass.
     */
    @Override
    public void setIsChecked(@Nullable Boolean IsChecked) {
        this.mIsChecked = IsChecked;
    }

    /**
     * Takes and clears the pending bits, then fetches only the view-model values whose masks match
     * and writes the matching views. Finally it executes every included binding, whose own pending
     * state decides whether it does any work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under the same lock the setters use, so a bit set while this
        // pass runs survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so the whole pass uses one consistent set of values
        // even if a setter runs at the same time.
        FieldSettingsViewModel viewModel = this.mViewModel;
        Boolean isEditable = this.mIsEditable;
        Boolean isExpanded = this.mIsExpanded;
        String viewModelValidationValue = null;
        String viewModelValidPattern = null;
        String viewModelPlaceholder = null;
        String viewModelToolTip = null;
        boolean isExpandedVar = false;
        int isExpandedVisibility = 0;
        int isEditableVisibility = 0;
        androidx.lifecycle.LiveData viewModelValidationValueGetValue = null;
        androidx.lifecycle.LiveData viewModelValidPatternGetValue = null;
        androidx.lifecycle.LiveData viewModelPlaceholderGetValue = null;
        androidx.lifecycle.LiveData viewModelToolTipGetValue = null;
        boolean isEditableVar = false;

        // The outer guard combines the four LiveData masks below (bits 1, 5, 7, 16, 17 and 21).
        // Example: if only the tooltip LiveData changed, dirtyFlags is 0x2. Then 0x2 & 0x2300a2
        // and 0x2 & 0x220002 are nonzero, but 0x2 & 0x220020, 0x220080 and 0x230000 are all zero,
        // so only the tooltip is re-read.
        if ((dirtyFlags & 0x2300a2L) != 0) {
            if ((dirtyFlags & 0x220002L) != 0) {
                // With no view model the LiveData stays null, so the registration below drops any
                // earlier observer for field 1 and the text becomes null.
                if (viewModel != null) {
                    viewModelToolTipGetValue = viewModel.getTooltipData();
                }
                // Re-registers local field 1 on every matching pass, so replacing the view model
                // moves observation from the old LiveData to the new one; later changes arrive
                // through onChangeField1.
                updateLiveDataRegistration(1, viewModelToolTipGetValue);


                if (viewModelToolTipGetValue != null) {
                    // getValue can be null before any value is set. A value that is not a String
                    // would throw ClassCastException on this cast.
                    viewModelToolTip = (String) viewModelToolTipGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x220020L) != 0) {
                if (viewModel != null) {
                    viewModelValidationValueGetValue = viewModel.getValidationValue();
                }
                // Same pattern for the validation value on local field 5, reported through
                // onChangeField5.
                updateLiveDataRegistration(5, viewModelValidationValueGetValue);


                if (viewModelValidationValueGetValue != null) {
                    viewModelValidationValue = (String) viewModelValidationValueGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x220080L) != 0) {
                if (viewModel != null) {
                    viewModelPlaceholderGetValue = viewModel.getPlaceholderData();
                }
                // The placeholder uses local field 7, reported through onChangeField7.
                updateLiveDataRegistration(7, viewModelPlaceholderGetValue);


                if (viewModelPlaceholderGetValue != null) {
                    viewModelPlaceholder = (String) viewModelPlaceholderGetValue.getValue();
                }
            }
            if ((dirtyFlags & 0x230000L) != 0) {
                if (viewModel != null) {
                    viewModelValidPatternGetValue = viewModel.getValidationPattern();
                }
                // The validation pattern uses local field 16, whose bit 0x10000 onChangeField16
                // sets.
                updateLiveDataRegistration(16, viewModelValidPatternGetValue);


                if (viewModelValidPatternGetValue != null) {
                    viewModelValidPattern = (String) viewModelValidPatternGetValue.getValue();
                }
            }
        }
        // Mask 0x280000 is bit 19 (isEditable) or bit 21 (full rebind).
        if ((dirtyFlags & 0x280000L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset isEditable yields
                // View.GONE.
                isEditableVar = ViewDataBinding.safeUnbox(isEditable);
            if((dirtyFlags & 0x280000L) != 0) {
                if(isEditableVar) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }


            // GONE rather than INVISIBLE, so the hidden views take no layout space.
            isEditableVisibility = isEditableVar ? View.VISIBLE : View.GONE;
        }
        // Mask 0x300000 is bit 20 (isExpanded) or bit 21; a null isExpanded unboxes to false as
        // above.
        if ((dirtyFlags & 0x300000L) != 0) {

                isExpandedVar = ViewDataBinding.safeUnbox(isExpanded);
            if((dirtyFlags & 0x300000L) != 0) {
                if(isExpandedVar) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


            isExpandedVisibility = isExpandedVar ? View.VISIBLE : View.GONE;
        }
        // The tooltip goes to phoneInput. This mask is the same one that fetched the value above,
        // and every bit of it is also in the outer guard, so viewModelToolTip is always computed
        // before it is written.
        if ((dirtyFlags & 0x220002L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelToolTip);
        }
        // Bit 21 is set by invalidateAll, which the constructor calls last, so these resource
        // lookups run on the first pass and after explicit invalidation, not on ordinary variable
        // changes.
        if ((dirtyFlags & 0x200000L) != 0) {
            // These values are set on the included bindings before executeBindingsOn runs them at
            // the end of this method, so they appear in the same pass.
            this.topToolbarBar.setImage(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.topToolbarBarIcon));
            this.topToolbarBar.setTitle(getRoot().getResources().getString(IntResourceIds.topToolbarBarTitle));
            this.topToolbarBar.setVisible(true);
            this.actionBar.setImage(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.actionBarIcon));
            this.actionBar.setTitle(getRoot().getResources().getString(IntResourceIds.actionBarTitle));
            this.actionBar.setVisible(true);
            this.footerBar.setImage(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.footerBarIcon));
            this.footerBar.setTitle(getRoot().getResources().getString(IntResourceIds.footerBarTitle));
            this.footerBar.setVisible(true);
            this.leftIconBar.setImage(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.leftIconBarIcon));
            this.leftIconBar.setTitle(getRoot().getResources().getString(IntResourceIds.leftIconBarTitle));
            this.leftIconBar.setVisible(true);
            this.rightIconBar.setImage(AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.rightIconBarIcon));
            this.rightIconBar.setTitle(getRoot().getResources().getString(IntResourceIds.rightIconBarTitle));
            this.rightIconBar.setVisible(true);
            // The eight item bindings receive only a title here, with no image or visibility.
            this.firstItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.firstItemTitle));
            this.secondItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.secondItemTitle));
            this.thirdItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.thirdItemTitle));
            this.fourthItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.fourthItemTitle));
            this.fifthItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.fifthItemTitle));
            this.sixthItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.sixthItemTitle));
            this.seventhItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.seventhItemTitle));
            this.eighthItemBinding.setTitle(getRoot().getResources().getString(IntResourceIds.eighthItemTitle));
        }
        // isEditableVisibility is computed under this same mask above, so its default of 0 is
        // never written to the views.
        if ((dirtyFlags & 0x280000L) != 0) {
            this.searchInputLayout
                    .setVisibility(isEditableVisibility);
            this.titleLabel
                    .setVisibility(isEditableVisibility);
        }
        // Likewise, isExpandedVisibility is always computed before this block uses it.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.codeInputLayout
                    .setVisibility(isExpandedVisibility);
            this.filterLabel
                    .setVisibility(isExpandedVisibility);
        }
        // pickerInput shows the validation pattern, codeInput the placeholder and extraInput the
        // validation value. Each write uses the mask that fetched its value.
        if ((dirtyFlags & 0x230000L) != 0) {
            TextViewBindingAdapter.setText(this.pickerInput, viewModelValidPattern);
        }
        if ((dirtyFlags & 0x220080L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelPlaceholder);
        }
        if ((dirtyFlags & 0x220020L) != 0) {
            TextViewBindingAdapter.setText(this.extraInput, viewModelValidationValue);
        }
        // Runs after this binding's own writes so included bindings bind the titles and images set
        // above; a child with nothing pending does no work.
        ViewDataBinding.executeBindingsOn(this.firstItemBinding);
        ViewDataBinding.executeBindingsOn(this.seventhItemBinding);
        ViewDataBinding.executeBindingsOn(this.thirdItemBinding);
        ViewDataBinding.executeBindingsOn(this.secondItemBinding);
        ViewDataBinding.executeBindingsOn(this.fifthItemBinding);
        ViewDataBinding.executeBindingsOn(this.eighthItemBinding);
        ViewDataBinding.executeBindingsOn(this.sixthItemBinding);
        ViewDataBinding.executeBindingsOn(this.fourthItemBinding);
        ViewDataBinding.executeBindingsOn(this.leftIconBar);
        ViewDataBinding.executeBindingsOn(this.rightIconBar);
        ViewDataBinding.executeBindingsOn(this.footerBar);
        ViewDataBinding.executeBindingsOn(this.actionBar);
        ViewDataBinding.executeBindingsOn(this.topToolbarBar);
    }

    /**
     * Checks this binding's own bits under the lock, then each included binding in turn, and
     * returns true at the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItemBinding.hasPendingBindings()) {
            return true;
        }
        if (seventhItemBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdItemBinding.hasPendingBindings()) {
            return true;
        }
        if (secondItemBinding.hasPendingBindings()) {
            return true;
        }
        if (fifthItemBinding.hasPendingBindings()) {
            return true;
        }
        if (eighthItemBinding.hasPendingBindings()) {
            return true;
        }
        if (sixthItemBinding.hasPendingBindings()) {
            return true;
        }
        if (fourthItemBinding.hasPendingBindings()) {
            return true;
        }
        if (leftIconBar.hasPendingBindings()) {
            return true;
        }
        if (rightIconBar.hasPendingBindings()) {
            return true;
        }
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (topToolbarBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by bit 21 alone. Every mask in
     * executeBindings contains bit 21, so the next pass refreshes every view, re-fetches all four
     * LiveData and reapplies the static resources.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200000L;
        }
        // The included bindings are invalidated before the rebind request, so the pass that
        // follows finds them pending and fully rebinds them too.
        firstItemBinding.invalidateAll();
        seventhItemBinding.invalidateAll();
        thirdItemBinding.invalidateAll();
        secondItemBinding.invalidateAll();
        fifthItemBinding.invalidateAll();
        eighthItemBinding.invalidateAll();
        sixthItemBinding.invalidateAll();
        fourthItemBinding.invalidateAll();
        leftIconBar.invalidateAll();
        rightIconBar.invalidateAll();
        footerBar.invalidateAll();
        actionBar.invalidateAll();
        topToolbarBar.invalidateAll();
        requestRebind();
    }

    /**
     * Receives the mapped array and passes each slot, cast to its view or binding type, to the
     * base class with the count of 17 observed local fields (0 to 16), matching onFieldChange. A
     * slot holding the wrong type fails here with ClassCastException.
     */
    private EditFieldsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 17, (TextInputLayout) bindings[109], (TextInputEditText) bindings[110], (MaterialButton) bindings[63],
                (MaterialButton) bindings[67], (MaterialButton) bindings[68], (TextInputEditText) bindings[105],
                (TextInputEditText) bindings[10], (TextInputEditText) bindings[93], (TextInputLayout) bindings[92],
                (TextInputEditText) bindings[97], (TextInputLayout) bindings[96], (TextInputEditText) bindings[95],
                (TextInputLayout) bindings[94], (Group) bindings[98], (ConstraintLayout) bindings[88], (TextInputEditText) bindings[91],
                (TextInputLayout) bindings[90], (MaterialTextView) bindings[89], (TextInputLayout) bindings[104],
                (TextInputLayout) bindings[106], (TextInputLayout) bindings[107], (TextInputEditText) bindings[108],
                (MaterialButton) bindings[70], (ImageTextBinding) bindings[23], (MaterialButton) bindings[69], (MaterialButton) bindings[60],
                (MaterialTextView) bindings[1], (MaterialTextView) bindings[73], (HorizontalScrollView) bindings[65],
                (LinearLayout) bindings[66], (LinearLayout) bindings[56], (HorizontalScrollView) bindings[55], (MaterialTextView) bindings[3],
                (ShapeableImageView) bindings[53], (MaterialTextView) bindings[52], (LinearLayout) bindings[51],
                (MaterialTextView) bindings[103], (MaterialDivider) bindings[29], (LinearLayout) bindings[7], (ImageTextBinding) bindings[22],
                (Guideline) bindings[25], (LinearLayout) bindings[6], (MaterialButton) bindings[62], (MaterialButton) bindings[61],
                (MaterialButton) bindings[71], (ImageTextBinding) bindings[21], (MaterialButton) bindings[59], (ImageTextBinding) bindings[19], (ImageTextBinding) bindings[20],
                (ShapeableImageView) bindings[74], (ConstraintLayout) bindings[102], (MaterialButton) bindings[57],
                (FlexboxLayout) bindings[38], (ConstraintLayout) bindings[87], (LinearLayout) bindings[101], (MaterialTextView) bindings[99],
                (RecyclerView) bindings[100], (MaterialCheckBox) bindings[40], (TextView) bindings[78], (LinearLayout) bindings[75],
                (TextInputEditText) bindings[50], (TextInputLayout) bindings[2], (ConstraintLayout) bindings[79], (LinearLayout) bindings[82],
                (TextInputEditText) bindings[9], (TextInputLayout) bindings[77], (TextInputEditText) bindings[36],
                (TextInputLayout) bindings[35], (ConstraintLayout) bindings[54], (TextInputEditText) bindings[34],
                (TextInputLayout) bindings[33], (ConstraintLayout) bindings[32], (MaterialCheckBox) bindings[45],
                (MaterialCheckBox) bindings[44], (ConstraintLayout) bindings[64], (MaterialCheckBox) bindings[43],
                (TextInputEditText) bindings[5], (TextInputLayout) bindings[4], (LinearLayout) bindings[31], (NestedScrollView) bindings[0],
                (MaterialTextView) bindings[80], (ConstraintLayout) bindings[83], (LinearLayout) bindings[86], (MaterialTextView) bindings[84],
                (RecyclerView) bindings[85], (MaterialCheckBox) bindings[39], (RecyclerView) bindings[81], (TextInputEditText) bindings[8],
                (TextInputLayout) bindings[76], (MaterialCheckBox) bindings[41], (MaterialCheckBox) bindings[42], (MaterialButton) bindings[28],
                (NestedScrollView) bindings[30], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[72], (IncludedRowBinding2) bindings[11],
                (IncludedRowBinding2) bindings[14], (IncludedRowBinding2) bindings[13], (IncludedRowBinding2) bindings[18],
                (IncludedRowBinding2) bindings[15], (IncludedRowBinding2) bindings[17], (IncludedRowBinding2) bindings[12],
                (IncludedRowBinding2) bindings[16],
                (Guideline) bindings[24], (MaterialButton) bindings[58], (MaterialToolbar) bindings[27], (Guideline) bindings[26],
                (TextInputEditText) bindings[47], (TextInputLayout) bindings[46], (TextInputEditText) bindings[49],
                (TextInputLayout) bindings[48]);
        // Clears the tag on each view that mapBindings located by tag.
        this.phoneInput.setTag(null);
        // Registers each included binding as contained by this one, so the library treats it as a
        // child of this binding rather than as a separate root.
        setContainedBinding(this.topToolbarBar);
        this.searchInputLayout.setTag(null);
        this.codeInputLayout.setTag(null);
        this.actionRow.setTag(null);
        setContainedBinding(this.actionBar);
        this.footerRow.setTag(null);
        setContainedBinding(this.footerBar);
        setContainedBinding(this.leftIconBar);
        setContainedBinding(this.rightIconBar);
        this.titleLabel.setTag(null);
        this.pickerInput.setTag(null);
        this.codeInput.setTag(null);
        this.filterLabel.setTag(null);
        this.bodyScroll.setTag(null);
        this.extraInput.setTag(null);
        setContainedBinding(this.firstItemBinding);
        setContainedBinding(this.secondItemBinding);
        setContainedBinding(this.thirdItemBinding);
        setContainedBinding(this.fourthItemBinding);
        setContainedBinding(this.fifthItemBinding);
        setContainedBinding(this.sixthItemBinding);
        setContainedBinding(this.seventhItemBinding);
        setContainedBinding(this.eighthItemBinding);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Comes last: it replaces the initial -1 flags with bit 21 and requests the first pass
        // once all views and included bindings are assigned.
        invalidateAll();
    }

  /**
   * Returns false for an ID this layout does not handle and leaves state untouched. A value of the
   * wrong type throws ClassCastException from the cast, and isChecked is accepted but schedules no
   * pass.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FieldSettingsViewModel) variable);
    } else if (BR.isEditable == variableId) {
      setIsEditable((Boolean) variable);
    } else if (BR.isExpanded == variableId) {
      setIsExpanded((Boolean) variable);
    } else if (BR.isChecked == variableId) {
      setIsChecked((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

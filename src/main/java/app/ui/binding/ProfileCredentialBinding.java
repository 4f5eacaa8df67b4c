/*
 * Two-way binds a profile form to ProfileViewModel: the company and job title LiveData fill two
 * edit texts, and text watchers write edits back through the two InverseBindingListeners. Three
 * included credential rows are set up once with labels and dimensions from resources, and are
 * executed again on every pass. Observed LiveData and included bindings report changes through
 * onFieldChange, which sets dirtyFlags bits. executeBindings copies those bits and updates only
 * what they select. Data binding observes LiveData through the lifecycle owner, so
 * setLifecycleOwner must be called before those changes reach the form.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.DimenRes;
import app.resources2.LayoutIds;
import app.resources2.ResIdsPrimary;
import app.resources2.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import profile.ProfileViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class ProfileCredentialBinding extends ScrollFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Attached to inputField1 on the first pass; it copies the current text into the view model's
     * company LiveData, and if the view model or that LiveData is null the edit is kept only in
     * the view.
     */
    private InverseBindingListener primaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(inputField1);
            ProfileViewModel profileViewModel = viewModel;

            if(profileViewModel != null) {
                MutableLiveData<String> profileRegAccountLiveData = profileViewModel.getCompanyLiveData();
                if(profileRegAccountLiveData != null) {
                    profileRegAccountLiveData.setValue(text);
                }
            }
        }
    };


    /**
     * Attached to inputField4 and writes to the job title LiveData the same way; text watchers
     * fire on the main thread, which MutableLiveData.setValue requires.
     */
    private InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String text = TextViewBindingAdapter.getTextString(inputField4);
            ProfileViewModel profileViewModel = viewModel;
            if(profileViewModel != null) {
                MutableLiveData<String> profileRegAccountLiveData = profileViewModel.getJobTitleLiveData();
                if(profileRegAccountLiveData != null) {
                    profileRegAccountLiveData.setValue(text);
                }
            }
        }
    };

    /**
     * Bits: 1 job title LiveData (local field 0), 2, 8 and 16 included rows (local fields 1, 3,
     * 4), 4 company LiveData (local field 2), 32 view model replaced, 64 full refresh; -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Sized to the 25 slots that mapBindings fills in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // the three credential rows at binding indexes 4 to 6 are included into the layout at index 1
        String[] layouts = new String[]{"layout_profile_credential", "layout_profile_credential", "layout_profile_credential"};
        int[] indexes = new int[]{4, 5, 6};
        int[] layoutIds = new int[]{LayoutIds.layout_profile_credential, LayoutIds.layout_profile_credential, LayoutIds.layout_profile_credential};
        sIncludes.setIncludes(1, layouts, indexes, layoutIds);
        // Slots 0 to 6 have no id entry: 0 is the root, 4 to 6 are the included rows, and 1 to 3
        // are filled from binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.divider, 8);
        sViewsWithIds.put(ViewIds.horizontalScrollView, 9);
        sViewsWithIds.put(ViewIds.guidelineEnd, 10);
        sViewsWithIds.put(ViewIds.guidelineStart, 11);
        sViewsWithIds.put(ViewIds.inputFieldLayout2, 12);
        sViewsWithIds.put(ViewIds.inputField2, 13);
        sViewsWithIds.put(ViewIds.inputFieldLayout3, 14);
        sViewsWithIds.put(ViewIds.inputField3, 15);
        sViewsWithIds.put(ViewIds.inputFieldLayout1, 16);
        sViewsWithIds.put(ViewIds.inputFieldLayout4, 17);
        sViewsWithIds.put(ViewIds.inputFieldLayout5, 18);
        sViewsWithIds.put(ViewIds.inputField5, 19);
        sViewsWithIds.put(ViewIds.inputFieldLayout6, 20);
        sViewsWithIds.put(ViewIds.inputField6, 21);
        sViewsWithIds.put(ViewIds.infoText, 22);
        sViewsWithIds.put(ViewIds.actionButtonContainer, 23);
        sViewsWithIds.put(ViewIds.actionButton, 24);
    }

    public ProfileCredentialBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 1: field id 0 stands for any property of the included binding, and it sets bit
     * 2. No mask in executeBindings tests bits 2, 8 or 16, so they only keep hasPendingBindings
     * true until the next pass.
     */
    private boolean onIncludeSecondChanged(CardDetailBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 4, following the same rule, sets bit 16.
     */
    private boolean onIncludeFifthChanged(CardDetailBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 3, following the same rule, sets bit 8.
     */
    private boolean onIncludeFourthChanged(CardDetailBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 2 is the company LiveData registered in executeBindings; a value change sets bit
     * 4, which mask 100 turns into a refresh of inputField1.
     */
    private boolean onSecondaryTextChanged(MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 0 is the job title LiveData; a value change sets bit 1, which mask 97 turns into
     * a refresh of inputField4. Returning true tells the caller a rebind is needed.
     */
    private boolean onPrimaryTextChanged(MediatorLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are local field ids below the count of 5 passed to the superclass; 0 and 2
        // are the LiveData slots registered in executeBindings.
        switch(localFieldId) {
            case 0:
                return this.onPrimaryTextChanged((MediatorLiveData)object, fieldId);
            case 1:
                return this.onIncludeSecondChanged((CardDetailBinding)object, fieldId);
            case 2:
                return this.onSecondaryTextChanged((MediatorLiveData)object, fieldId);
            case 3:
                return this.onIncludeFourthChanged((CardDetailBinding)object, fieldId);
            case 4:
                return this.onIncludeFifthChanged((CardDetailBinding)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings keep their own lifecycle owner, so each receives the same one; without
        // it their LiveData would not be observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding2.setLifecycleOwner(lifecycleOwner);
        this.includedBinding1.setLifecycleOwner(lifecycleOwner);
        this.includedBinding3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        // Bit 32 is in both masks 97 and 100, so the next pass reads both LiveData from the new
        // model and moves the registrations to them.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 32L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String companyText;
        String jobTitleText;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProfileViewModel currentViewModel = this.viewModel;
        // Mask 101 is 64, 32, 4 and 1, meaning any reason to read LiveData. For example, if only
        // the company LiveData changed, flags is 4: 4 & 97 is 0, so the job title is skipped, and
        // 4 & 100 is nonzero, so the company is read and written to inputField1.
        if ((flags & 101L) != 0L) {
            jobTitleText = null;
            if ((flags & 97L) != 0L) {
                LiveData jobTitleLiveData = null;
                if (currentViewModel != null) {
                    jobTitleLiveData = currentViewModel.getJobTitleLiveData();
                }

                // Registering again replaces whatever slot 0 observed before; with a null view
                // model, null is registered, jobTitleText stays null, and inputField4 is cleared.
                this.updateLiveDataRegistration(0, jobTitleLiveData);
                if (jobTitleLiveData != null) {
                    jobTitleText = (String)jobTitleLiveData.getValue();
                }
            }

            if ((flags & 100L) != 0L) {
                companyText = null;
                LiveData companyLiveData = null;
                if (currentViewModel != null) {
                    companyLiveData = currentViewModel.getCompanyLiveData();
                }

                this.updateLiveDataRegistration(2, companyLiveData);
                if (companyLiveData != null) {
                    companyText = (String)companyLiveData.getValue();
                }
            } else {
                companyText = null;
            }
        } else {
            companyText = null;
            jobTitleText = null;
        }

        if ((100L & flags) != 0L) {
            // The adapter leaves the view alone when the text is unchanged, which ends the round
            // trip of watcher, LiveData, rebind and setText.
            TextViewBindingAdapter.setText(this.inputField1, companyText);
        }

        // flag 64 is set by invalidateAll() and triggers the one-time setup
        if ((flags & 64L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField1, null, null, null, this.primaryTextListener);
            // Each row gets a start dimension, a label string and an end dimension from resources;
            // these come only from resources, so they are set on full refresh alone.
            this.includedBinding1.setStartValue(this.getRoot().getResources().getDimension(DimenRes.credentialBaseSize));
            this.includedBinding1.setLabel(this.getRoot().getResources().getString(ResIdsPrimary.credentialLabelMiddle));
            this.includedBinding1.setEndValue(this.getRoot().getResources().getDimension(DimenRes.credentialMiddleSize));
            TextViewBindingAdapter.setTextWatcher(this.inputField4, null, null, null, this.secondaryTextListener);
            this.includedBinding2.setStartValue(this.getRoot().getResources().getDimension(DimenRes.credentialBaseSize));
            this.includedBinding2.setLabel(this.getRoot().getResources().getString(ResIdsPrimary.credentialLabelTop));
            this.includedBinding2.setEndValue(this.getRoot().getResources().getDimension(DimenRes.credentialTopSize));
            this.includedBinding3.setStartValue(this.getRoot().getResources().getDimension(DimenRes.credentialBaseSize));
            this.includedBinding3.setLabel(this.getRoot().getResources().getString(ResIdsPrimary.credentialLabelBottom));
            this.includedBinding3.setEndValue(this.getRoot().getResources().getDimension(DimenRes.credentialBottomSize));
        }

        if ((flags & 97L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField4, jobTitleText);
        }

        // Runs the rows' own pending passes after this binding's views are updated, in the same
        // order used by invalidateAll and hasPendingBindings.
        ViewDataBinding.executeBindingsOn(this.includedBinding2);
        ViewDataBinding.executeBindingsOn(this.includedBinding1);
        ViewDataBinding.executeBindingsOn(this.includedBinding3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checked outside the lock: first this binding's own flags, then each row in turn, so
        // pending work in any row keeps this binding pending.
        if (this.includedBinding2.hasPendingBindings()) {
            return true;
        } else if (this.includedBinding1.hasPendingBindings()) {
            return true;
        } else if (this.includedBinding3.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 64 rather than OR-ing, but 64 is in every mask, so no pending update is
            // dropped; the rows are invalidated as well before the rebind request.
            this.dirtyFlags = 64L;
        }

        this.includedBinding2.invalidateAll();
        this.includedBinding1.invalidateAll();
        this.includedBinding3.invalidateAll();
        this.requestRebind();
    }

    private ProfileCredentialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the private rootLayout while slot 0 goes to the superclass; arguments
        // follow the superclass parameter order, and the count 5 matches the five cases in
        // onFieldChange.
        super(bindingComponent, root, 5, (TextInputEditText)bindings[2], (TextInputLayout)bindings[16], (HorizontalScrollView)bindings[9], (TextInputEditText)bindings[19], (TextInputLayout)bindings[18], (TextInputEditText)bindings[15], (TextInputLayout)bindings[14], (Guideline)bindings[11], (CardDetailBinding)bindings[5], (TextInputEditText)bindings[3], (TextInputLayout)bindings[17], (TextInputEditText)bindings[13], (TextInputLayout)bindings[12], (MaterialTextView)bindings[22], (LinearLayout)bindings[0], (MaterialToolbar)bindings[7], (MaterialButton)bindings[24], (FrameLayout)bindings[23], (CardDetailBinding)bindings[4], (CardDetailBinding)bindings[6], (Guideline)bindings[10], (TextInputEditText)bindings[21], (TextInputLayout)bindings[20], (MaterialDivider)bindings[8]);
        this.inputField1.setTag(null);
        // Links each included row to this binding so that a row's rebind request is forwarded to
        // this one.
        this.setContainedBinding(this.includedBinding1);
        this.inputField4.setTag(null);
        this.rootLayout = (LinearLayout)bindings[1];
        this.rootLayout.setTag(null);
        this.container1.setTag(null);
        this.setContainedBinding(this.includedBinding2);
        this.setContainedBinding(this.includedBinding3);
        this.setRootTag(root);
        // Runs only after every field and contained binding is set, because invalidateAll touches
        // all three rows.
        this.invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only viewModel is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((ProfileViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Binds a settings form to a RecipientExperienceViewModel by observing two of its LiveData values,
 * the experience and the hasChanges flag, and writing them into switches, text inputs and a
 * button. Setters and LiveData callbacks record what changed as bits in a dirty-flag mask under a
 * lock, then ask for a rebind. executeBindings later takes and clears that mask, re-reads only the
 * affected values and pushes them to the views. All view references come from one mapping pass
 * over the inflated layout into a 30-slot array, which the constructor hands to the superclass.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.sdk.network.domainmodel.DomainRecipientExperience;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.resources2.ViewIds;
import app.settings.RecipientExperienceViewModel;

public class FormSettingsBinding extends SettingsFormBinding {

	/**
	 * No included layouts are bound through this class, so the mapping pass receives null for
	 * them.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes =
			null;
	/**
	 * Maps view IDs to fixed slots 12 to 29 of the bindings array for views that need a reference
	 * but carry no binding expression. Slots 0 to 11 hold the root and the bound views, which the
	 * mapping pass fills from the layout itself.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.settings_toolbar, 12);
		sViewsWithIds.put(ViewIds.settings_toolbar_divider, 13);
		sViewsWithIds.put(ViewIds.settings_refresh_layout, 14);
		sViewsWithIds.put(ViewIds.settings_scroll_view, 15);
		sViewsWithIds.put(ViewIds.settings_section_title, 16);
		sViewsWithIds.put(ViewIds.settings_section_description, 17);
		sViewsWithIds.put(ViewIds.redirection_section_title, 18);
		sViewsWithIds.put(ViewIds.additional_input_layout, 19);
		sViewsWithIds.put(ViewIds.additional_input, 20);
		sViewsWithIds.put(ViewIds.redirection_section_description, 21);
		sViewsWithIds.put(ViewIds.additional_input_title, 22);
		sViewsWithIds.put(ViewIds.additional_input_description, 23);
		sViewsWithIds.put(ViewIds.options_container, 24);
		sViewsWithIds.put(ViewIds.signing_url_layout, 25);
		sViewsWithIds.put(ViewIds.declining_url_layout, 26);
		sViewsWithIds.put(ViewIds.skipping_url_layout, 27);
		sViewsWithIds.put(ViewIds.options_title, 28);
		sViewsWithIds.put(ViewIds.redirection_container, 29);
	}
	/**
	 * Slot 0 of the bindings array, the layout root, is kept here because the superclass call
	 * passes only the child views.
	 */
	@NonNull
	private final ConstraintLayout rootLayout;
	// 0x1: viewModel.experience, 0x2: viewModel.hasChanges, 0x4: viewModel, 0x8: full rebind
	private long mDirtyFlags = -1;

	/**
	 * Runs the mapping pass over root once, collecting 30 view slots, and hands the array to the
	 * private constructor, which casts each slot to its expected view type.
	 */
	public FormSettingsBinding(
			@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, ViewDataBinding
				.mapBindings
				(bindingComponent, root, 30, sIncludes, sViewsWithIds));
	}
	private FormSettingsBinding(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The 2 reserves two observed-field slots, matching local field IDs 0 and 1 used by
		// updateLiveDataRegistration and onFieldChange. The remaining arguments are mapped views
		// in the superclass's parameter order.
		super(bindingComponent, root, 2
				, (MaterialSwitch) bindings[10]
				, (MaterialSwitch) bindings[5]
				, (MaterialSwitch) bindings[1]
				, (TextInputLayout) bindings[19]
				, (TextInputEditText) bindings[20]
				, (MaterialTextView) bindings[22]
				, (MaterialTextView) bindings[23]
				, (TextInputEditText) bindings[7]
				, (TextInputLayout) bindings[26]
				, (MaterialSwitch) bindings[3]
				, (MaterialSwitch) bindings[4]
				, (MaterialTextView) bindings[17]
				, (MaterialTextView) bindings[16]
				, (LinearLayout) bindings[24]
				, (MaterialTextView) bindings[28]
				, (MaterialSwitch) bindings[9]
				, (MaterialButton) bindings[11]
				, (LinearLayout) bindings[29]
				, (NestedScrollView) bindings[15]
				, (MaterialTextView) bindings[21]
				, (MaterialTextView) bindings[18]
				, (TextInputEditText) bindings[6]
				, (TextInputLayout) bindings[25]
				, (MaterialSwitch) bindings[2]
				, (TextInputEditText) bindings[8]
				, (TextInputLayout) bindings[27]
				, (SwipeRefreshLayout) bindings[14]
				, (MaterialToolbar) bindings[12]
				, (MaterialDivider) bindings[13]
		);
		// Each view that carries a binding expression has its tag cleared once mapping has located
		// it.
		this.firstSwitch.setTag(null);
		this.sixthSwitch.setTag(null);
		this.thirdSwitch.setTag(null);
		this.secondInput.setTag(null);
		this.fifthSwitch.setTag(null);
		this.seventhSwitch.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.secondSwitch.setTag(null);
		this.button.setTag(null);
		this.thirdInput.setTag(null);
		this.fourthSwitch.setTag(null);
		this.fourthInput.setTag(null);
		// Ties this binding to the root view. invalidateAll then marks a full rebind, so the first
		// pass fills every bound view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Bit 8 alone is enough for a full pass because both masks in executeBindings include it:
		// 8 & 0xd = 8 and 8 & 0xe = 8.
		synchronized(this) {
			mDirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit, including the initial -1, means a binding pass is still owed.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable RecipientExperienceViewModel ViewModel) {
		// The field is written before the flag, so the next pass reads the new view model. Bit 0x4
		// lies in both masks, so the experience views and the button are both refreshed, and both
		// LiveData observations move to the new model.
		mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field IDs match the slots given to updateLiveDataRegistration: 0 for the
		// experience LiveData and 1 for hasChanges. Any other ID is reported as no change.
		switch (localFieldId) {
			case 0 :
				return onChangeExperienceState((androidx.lifecycle.MediatorLiveData<DomainRecipientExperience>) object, fieldId);
			case 1 :
				return onChangeBooleanState((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeExperienceState(androidx.lifecycle.MediatorLiveData<DomainRecipientExperience> ViewModelObj, int fieldId) {
		// A fieldId of 0 denotes a change to the whole value. Only then is bit 0x1 set and true
		// returned, so the superclass schedules a rebind.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeBooleanState(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelObj, int fieldId) {
		// Follows the same rule as the experience handler but sets bit 0x2, which only the
		// hasChanges block and the button update test.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Every local defaults to false or null. So when the view model, its LiveData or the
		// experience value is null, the switches are unchecked and the inputs get null text
		// instead of keeping stale values.
		long dirtyFlags = 0;
		boolean emailDocumentEnabled = false;
		androidx.lifecycle.LiveData<DomainRecipientExperience> viewModelExperience = null;
		boolean viewModelBooleanState = false;
		java.lang.Boolean viewModelBooleanStateValue = null;
		boolean appendRequestId = false;
		DomainRecipientExperience experienceValue = null;
		java.lang.String skippingDocumentRedirectionUrl = null;
		boolean appendActionId = false;
		boolean redirectionAllowed = false;
		java.lang.String signingDocumentRedirectionUrl = null;
		boolean skipSigningEnabled = false;
		java.lang.String decliningDocumentRedirectionUrl = null;
		boolean downloadDocumentEnabled = false;
		boolean assignToSomeOneElseEnabled = false;
		androidx.lifecycle.LiveData<Boolean> viewModelBooleanState1 = null;
		// The flags are copied and cleared under the lock. A change that arrives during this pass
		// sets fresh bits and triggers another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		RecipientExperienceViewModel viewModel = mViewModel;

		// 0xf covers all four bits, and the inner checks decide which values to re-read.
		if ((dirtyFlags & 0xfL) != 0) {


			// 0xd is bits 0x1, 0x4 and 0x8: the experience changed, a new view model was set, or a
			// full rebind was requested. For example, a hasChanges-only update gives 0x2 & 0xd =
			// 0, so this block is skipped.
			if ((dirtyFlags & 0xdL) != 0) {
					if (viewModel != null) {
						// read viewModel.experience
						viewModelExperience = viewModel.getExperience();
					}
				// Registering slot 0 even with a null LiveData replaces whatever was observed
				// there before, so a previous view model's experience stops driving updates.
				updateLiveDataRegistration(0, viewModelExperience);


				if (viewModelExperience != null) {
					// read the current value of viewModel.experience
					experienceValue = viewModelExperience.getValue();
				}


				if (experienceValue != null) {
					// read experience.getSkippingDocumentRedirectionUrl()
					skippingDocumentRedirectionUrl = experienceValue.getSkippingDocumentRedirectionUrl();
					// read experience.getAppendActionId()
					appendActionId = experienceValue.getAppendActionId();
					// read experience.isRedirectionAllowed()
					redirectionAllowed = experienceValue.isRedirectionAllowed();
					// read experience.getSigningDocumentRedirectionUrl()
					signingDocumentRedirectionUrl = experienceValue.getSigningDocumentRedirectionUrl();
					// read experience.getAppendRequestId()
					appendRequestId = experienceValue.getAppendRequestId();
					// read experience.isSkipSigningEnabled()
					skipSigningEnabled = experienceValue.isSkipSigningEnabled();
					// read experience.getDecliningDocumentRedirectionUrl()
					decliningDocumentRedirectionUrl = experienceValue.getDecliningDocumentRedirectionUrl();
					// read experience.isDownloadDocumentEnabled()
					downloadDocumentEnabled = experienceValue.isDownloadDocumentEnabled();
					// read experience.isEmailDocumentEnabled()
					emailDocumentEnabled = experienceValue.isEmailDocumentEnabled();
					// read experience.isAssignToSomeOneElseEnabled()
					assignToSomeOneElseEnabled = experienceValue.isAssignToSomeOneElseEnabled();
				}
			}
			// 0xe is bits 0x2, 0x4 and 0x8. An experience-only change (0x1 & 0xe = 0) skips this
			// block and leaves the button as it was.
			if ((dirtyFlags & 0xeL) != 0) {
					if (viewModel != null) {
						// read viewModel.hasChanges
						viewModelBooleanState1 = viewModel.getHasChanges();
					}
				// Slot 1 holds the hasChanges observation, whose changes come back through
				// onFieldChange case 1.
				updateLiveDataRegistration(1, viewModelBooleanState1);


				if (viewModelBooleanState1 != null) {
					// read the current value of viewModel.hasChanges
					viewModelBooleanStateValue = viewModelBooleanState1.getValue();
				}


				// unbox the value, null counts as false
				viewModelBooleanState = ViewDataBinding.safeUnbox(viewModelBooleanStateValue);
			}
		}
		// Views are written only when the experience block ran, using the values read above, or
		// the defaults when no experience exists.
		if ((dirtyFlags & 0xdL) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.firstSwitch, appendActionId);
			CompoundButtonBindingAdapter.setChecked(this.sixthSwitch, redirectionAllowed);
			CompoundButtonBindingAdapter.setChecked(this.thirdSwitch, assignToSomeOneElseEnabled);
			TextViewBindingAdapter.setText(this.secondInput, decliningDocumentRedirectionUrl);
			CompoundButtonBindingAdapter.setChecked(this.fifthSwitch, downloadDocumentEnabled);
			CompoundButtonBindingAdapter.setChecked(this.seventhSwitch, emailDocumentEnabled);
			CompoundButtonBindingAdapter.setChecked(this.secondSwitch, appendRequestId);
			TextViewBindingAdapter.setText(this.thirdInput, signingDocumentRedirectionUrl);
			CompoundButtonBindingAdapter.setChecked(this.fourthSwitch, skipSigningEnabled);
			TextViewBindingAdapter.setText(this.fourthInput, skippingDocumentRedirectionUrl);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			// The button is enabled only while hasChanges holds true. A null value unboxes to
			// false and disables it.
			this.button.setEnabled(viewModelBooleanState);
		}
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is accepted, and an object of another type fails the cast with a
    // ClassCastException. Any other ID returns false, so the caller learns the variable was not
    // applied.
    if (BR.viewModel == variableId) {
      setViewModel((RecipientExperienceViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

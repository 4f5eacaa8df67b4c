/*
 * Maps a layout's header, two option texts and two switches once and passes them to the
 * superclass, but binds no variables and observes no data. Its dirty flag tracks only whether the
 * initial binding pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

public class SwitchSettingsBinding extends SwitchRowsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes =
			null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slots 1 to 5 hold the header, both texts and both switches. Slot 0 is the root, so the
		// mapping pass fills six slots in all.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.header_text, 1);
		sViewsWithIds.put(ViewIds.primary_option_text, 2);
		sViewsWithIds.put(ViewIds.secondary_option_switch, 3);
		sViewsWithIds.put(ViewIds.secondary_option_text, 4);
		sViewsWithIds.put(ViewIds.primary_option_switch, 5);
	}
	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Stays -1 until invalidateAll sets it to 1. Because executeBindings has nothing to write,
	 * clearing this flag is all that ends the pending state.
	 */
	private long mDirtyFlags = -1;

	public SwitchSettingsBinding(
			@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root, ViewDataBinding
				.mapBindings
				(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private SwitchSettingsBinding(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// The 0 means no observed-field slots, since nothing in this binding is watched for
		// changes.
		super(bindingComponent, root, 0
				, (MaterialTextView) bindings[2]
				, (MaterialSwitch) bindings[5]
				, (MaterialTextView) bindings[4]
				, (MaterialSwitch) bindings[3]
				, (MaterialTextView) bindings[1]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * With no registered observables, no field change can call for a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

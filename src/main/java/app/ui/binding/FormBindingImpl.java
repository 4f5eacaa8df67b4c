/*
 * Data-binding implementation for a form layout that declares no binding expressions. It maps
 * eight child views into slots of a bindings array and hands them to its superclass. Its rebind
 * cycle only maintains a pending flag, read and written while synchronized on the instance:
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

public class FormBindingImpl extends FormFragmentBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIds;

	static {
		includedLayouts = null;
		// Maps view ids to their slot in the bindings array
		viewIds = new SparseIntArray();
		viewIds.put(ViewIds.formGuide, 1);
		viewIds.put(ViewIds.formAvatar, 2);
		viewIds.put(ViewIds.formTitle, 3);
		viewIds.put(ViewIds.formSubtitle, 4);
		viewIds.put(ViewIds.searchInput, 5);
		viewIds.put(ViewIds.formTagRow, 6);
		viewIds.put(ViewIds.formCoverImage, 7);
		viewIds.put(ViewIds.formFooterText, 8);
	}

	/**
	 * Starts at -1 so a new binding reports pending bindings until executeBindings first runs.
	 */
	private long pendingFlags = -1L;

	public FormBindingImpl(DataBindingComponent component,
			View view) {
		// Nine slots are used: slot 0 is the root and slots 1 to 8 are the ids registered in the
		// static block.
		this(component, view,
				ViewDataBinding.mapBindings(component, view, 9, includedLayouts,
						viewIds));
	}

	@Override
	protected boolean onFieldChange(int flagId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			pendingFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (pendingFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			pendingFlags = 2L;
		}
		requestRebind();
	}

	private final CoordinatorLayout root;

	private FormBindingImpl(DataBindingComponent component, View view,
			Object[] objects) {
		// Passes zero observed fields. The slot order in this call must follow the superclass
		// constructor's parameter order, not the slot numbers; for example, slot 5 comes first.
		super(component, view, 0,
				(TextInputEditText) objects[5],
				(MaterialTextView) objects[3],
				(MaterialTextView) objects[8],
				(ShapeableImageView) objects[7],
				(LinearLayout) objects[6],
				(ShapeableImageView) objects[2],
				(MaterialTextView) objects[4],
				(Guideline) objects[1]);
		root = (CoordinatorLayout) objects[0];
		root.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the dirty variable is accepted; any other id returns false. The value is unboxed for
    // setDirty, so a null argument throws NullPointerException.
    if (BR.dirty == variableId) {
      setDirty((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

/*
 * Concrete data binding for a list item whose title and subtitle text views pass clicks to a
 * CallbackListener view model. The constructor creates two ClickListener objects, each given this
 * binding and a source id, 1 or 2. _internalCallbackOnClick switches on that id to call onReset or
 * onDismiss. executeBindings attaches the two listeners only when flag 0x2 is set, which
 * invalidateAll does. setViewModel stores the listener, marks flag 0x1 and requests a rebind.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.CallbackListener;
import app.resources.BR;
import app.resources.ResourceIds;
import callback.ClickListener;

public class ClickableItemBinding extends SignerItemBinding implements ClickListener.ClickCallback{

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(ResourceIds.signer_item_content, 3);
        // Slot numbers must agree with the casts in the private constructor: content at 3, divider
        // at 4 and icon at 5; the root sits at 0.
        viewsWithIds.put(ResourceIds.signer_item_divider, 4);
        viewsWithIds.put(ResourceIds.signer_item_icon, 5);
    }

    private final LinearLayout containerLayout;
    /**
     * Both listeners are built once in the constructor and reused by every later binding pass.
     */
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    private long dirtyFlags = -1;
    public ClickableItemBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root, the two text views at indices 1 and 2, and the three ids listed
        // above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }
    private ClickableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        // After mapping, the tags on the title, the root layout and the subtitle are cleared
        // before setRootTag is called on the view.
        this.containerLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // The source ids 1 and 2 given here are the values the click switch below tests.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only flag 1 (0x2) is set, so the next executeBindings attaches the click listeners;
            // a later view model change sets only 0x1 and does not reattach them.
            dirtyFlags = 0x2L;
        }
        requestRebind();

    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(CallbackListener ViewModel) {
        // Clicks read this field directly, so a click that arrives after this assignment reaches
        // the new listener even before the rebind runs.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
         // Example: a tap on the view that has source 1 calls onReset, and one with source 2 calls
         // onDismiss; any other id does nothing.
         switch (sourceId) {
            case 1: {
                // viewModel
                CallbackListener viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The field is copied to a local before the null test, so the check and the call
                // see the same object; with no view model the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onReset();
                }
                break;
            }
            case 2: {
                // viewModel
                CallbackListener viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same pattern as source 1: with a null view model, onDismiss is skipped silently.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDismiss();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset under the lock, so flags raised while binding runs
            // are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so both listeners are set; after
        // only setViewModel they are 0x1, and the views are left alone.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(this.firstClickListener);
            this.subtitleText.setOnClickListener(this.secondClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null.
        flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is accepted and any other id returns false; a value that is not a
    // CallbackListener throws ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((CallbackListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

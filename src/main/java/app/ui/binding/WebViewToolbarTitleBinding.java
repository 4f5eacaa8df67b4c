/*
 * Applies the title variable to the toolbar of the web view layout. setTitle stores the value,
 * sets bit 0x1 and requests a rebind. executeBindings later takes and clears the flags and writes
 * the title to the toolbar if the title bit or the full-rebind bit is set. The constructor maps
 * the layout's views into six slots, wraps the included row and marks everything dirty so the
 * first pass sets the title.
 */
package app.ui.binding;

import app.resources.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources2.ViewIds;

public class WebViewToolbarTitleBinding extends WebViewToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Four IDs map to slots 2 to 5. Slots 0 and 1, read as the container and toolbar, are
        // filled by mapBindings itself.
        sViewsWithIds.put(ViewIds.webViewToolbarHolder, 2);
        sViewsWithIds.put(ViewIds.webViewDivider, 3);
        sViewsWithIds.put(ViewIds.webViewContent, 4);
        sViewsWithIds.put(ViewIds.webViewProgressBar, 5);
    }

    @NonNull
    private final ConstraintLayout container;

    // 0x1 marks the title, 0x2 a full rebind.
    private long dirtyFlags = -1L;

    public WebViewToolbarTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebViewToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped with IncludedRowBinding.bind only when it is present; otherwise null
        // is passed for toolbarHolder.
        super(bindingComponent, root, 0
                , bindings[2] != null ? IncludedRowBinding.bind((View) bindings[2]) : null, (LinearProgressIndicator) bindings[5], (MaterialToolbar) bindings[1], (MaterialDivider) bindings[3], (WebView) bindings[4]

        );
        this.container = (ConstraintLayout) bindings[0];
        // Clears tags on the container and toolbar after mapping. toolbar is only usable here
        // because super has already stored it.
        container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass writes mTitle to the toolbar even when it is
        // still null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers under BR.title, the same id that setVariable matches.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under one lock, so a concurrent setTitle is either seen
        // now or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String Title = this.mTitle;

        // 0x3 is the title bit or the full-rebind bit. After setTitle alone the flags are 0x1 and
        // the toolbar is updated; after invalidateAll they are 0x2 and the title is applied again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbar.setTitle(Title);
        }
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.title is accepted. Any other id returns false, and a non-String value throws
    // ClassCastException.
    if (BR.title == variableId) {
      setTitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}

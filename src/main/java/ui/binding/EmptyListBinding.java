/*
 * Binds a list layout that has an empty-state title, a loading indicator, the result list and a
 * footer. inflate creates the root without attaching it, attaches it if asked, and calls bind.
 * bind resolves the four views by id or throws, naming the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class EmptyListBinding {
    private final ConstraintLayout root;

    public final MaterialTextView emptyTitle;

    public final CircularProgressIndicator loadingIndicator;

    public final RecyclerView listView;

    public final MaterialTextView footerText;

    private EmptyListBinding(ConstraintLayout root, MaterialTextView emptyTitle, CircularProgressIndicator loadingIndicator, RecyclerView listView, MaterialTextView footerText) {
        this.root = root;
        this.emptyTitle = emptyTitle;
        this.loadingIndicator = loadingIndicator;
        this.listView = listView;
        this.footerText = footerText;
    }

    /**
     * Checks the views in this order: title, indicator, list, footer. viewId is reassigned before
     * each lookup, so after a miss it names that view; for example, it is resultList when only the
     * list is absent. The root is cast to ConstraintLayout only once all four views are found.
     */
    public static EmptyListBinding bind(View root) {
        int viewId;
        MaterialTextView emptyTitle = (MaterialTextView) ViewBindings.findChildViewById(root, viewId = ResourceIds.emptyTitle);
        if (emptyTitle != null) {
            CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, viewId = ResourceIds.loadingIndicator);
            if (loadingIndicator != null) {
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(root, viewId = ResourceIds.resultList);
                if (listView != null) {
                    MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(root, viewId = ResourceIds.resultFooter);
                    if (footerText != null) {
                        return new EmptyListBinding((ConstraintLayout) root, emptyTitle, loadingIndicator, listView, footerText);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null when attachToParent is true, because the view is added with addView
     * rather than by the inflater.
     */
    public static EmptyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.emptyList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Gives the view_list layout a typed handle. inflate creates the sheet from LayoutIds.viewList and
 * binds its root, and bind resolves seven required children under that root in a fixed order.
 * Callers use the public fields directly and get the root for their host from getRoot. A layout
 * that lacks any of the seven ids, or whose root is not a ConstraintLayout, fails when it is bound
 * rather than when a field is first used.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the view_list sheet: a search box, an action button, the list, its progress
 * indicator and the empty state.
 */
public final class ViewListBinding {
    /**
     * Private, so the root is reached through getRoot. bind stores the passed view here after
     * casting it to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final SearchView filterSearch;

    public final MaterialButton actionButton;

    public final MaterialTextView emptyView;

    public final RecyclerView filterRV;

    public final CircularProgressIndicator filterProgressBar;

    public final MaterialTextView filterEmptyMessage;

    public final ShapeableImageView filterEmptyErrorImg;

    private ViewListBinding(ConstraintLayout rootView, SearchView filterSearch, MaterialButton actionButton, MaterialTextView emptyView, RecyclerView filterRV, CircularProgressIndicator filterProgressBar, MaterialTextView filterEmptyMessage, ShapeableImageView filterEmptyErrorImg) {
        this.rootView = rootView;
        this.filterSearch = filterSearch;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.filterRV = filterRV;
        this.filterProgressBar = filterProgressBar;
        this.filterEmptyMessage = filterEmptyMessage;
        this.filterEmptyErrorImg = filterEmptyErrorImg;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false, so the inflater takes layout params from it yet
        // returns the sheet's own root, which is what bind needs. Attaching afterwards keeps that
        // root as the return value. A null parent with attachToParent true throws on addView.
        View root = inflater.inflate(LayoutIds.viewList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewListBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id first, so whichever lookup returns null leaves its own id in
        // place when control drops out of the nesting, and nothing after it is searched. For
        // example, if the list is found but the progress indicator is not, id is still
        // viewListFilterProgressBar and the error names that view.
        missingId: {
            id = ResourceIds.viewListFilterSearch;
            SearchView filterSearch = ViewBindings.findChildViewById(rootView, id);
            if (filterSearch != null) {
                id = ResourceIds.viewListActionButton;
                MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = ResourceIds.viewListEmptyView;
                    MaterialTextView emptyView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                        id = ResourceIds.viewListFilterRV;
                        RecyclerView filterRV = ViewBindings.findChildViewById(rootView, id);
                        if (filterRV != null) {
                            id = ResourceIds.viewListFilterProgressBar;
                            CircularProgressIndicator filterProgressBar = ViewBindings.findChildViewById(rootView, id);
                            if (filterProgressBar != null) {
                                id = ResourceIds.viewListFilterEmptyMessage;
                                MaterialTextView filterEmptyMessage = ViewBindings.findChildViewById(rootView, id);
                                if (filterEmptyMessage != null) {
                                    id = ResourceIds.viewListFilterEmptyErrorImg;
                                    ShapeableImageView filterEmptyErrorImg = ViewBindings.findChildViewById(rootView, id);
                                    if (filterEmptyErrorImg != null) {
                                        // Reached only when all seven views exist. The unchecked
                                        // cast throws ClassCastException if the root is some other
                                        // view group.
                                        return new ViewListBinding((ConstraintLayout) rootView, filterSearch, actionButton, emptyView, filterRV, filterProgressBar, filterEmptyMessage, filterEmptyErrorImg);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its package-qualified name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

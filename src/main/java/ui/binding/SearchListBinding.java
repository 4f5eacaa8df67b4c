/*
 * Finds the four child views of an inflated search-list layout and holds them in public final
 * fields under a CoordinatorLayout root. inflate builds the tree from LayoutIds.searchList,
 * optionally adds it to the parent, then passes it to bind. bind either builds the instance
 * through the private constructor or throws naming the first view it could not find; all four
 * views are required.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the search list layout.
 */
public final class SearchListBinding {

    private final CoordinatorLayout rootView;
    public final MaterialTextView titleText;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final MaterialTextView emptyText;

    private SearchListBinding(
            CoordinatorLayout rootView,
            MaterialTextView titleText,
            RecyclerView recyclerView,
            SearchView searchView,
            MaterialTextView emptyText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    /**
     * Binds the views of an inflated layout; a missing view raises a NullPointerException naming its ID.
     */
    public static SearchListBinding bind(View rootView) {
            // Left unassigned; each lookup assigns it inside its argument list, and Java evaluates
            // that assignment before the call, so at the throw id holds the ID of the lookup that
            // returned null. The read at the throw compiles because the first lookup assigns id on
            // every path.
            int id;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id = ResourceIds.searchTitle);
        if (titleText != null) {
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = ResourceIds.searchResults);
            if (recyclerView != null) {
                SearchView searchView = ViewBindings.findChildViewById(rootView, id = ResourceIds.searchView);
                if (searchView != null) {
                    MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id = ResourceIds.searchEmpty);
                    if (emptyText != null) {
                        // The root is cast only once all four views are found, so a root that is
                        // not a CoordinatorLayout fails with ClassCastException, not a
                        // missing-view message.
                        return new SearchListBinding((CoordinatorLayout) rootView, titleText, recyclerView, searchView, emptyText);
                    }
                }
            }
        }
        // Example: if the title and the results list exist but the search view does not, id equals
        // ResourceIds.searchView here and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is fixed to false so the inflater returns the new root itself for bind; the
        // parent, if given, only supplies layout parameters, and it must be non-null when
        // attachToRoot is true because addView is then called on it.
        View root = inflater.inflate(LayoutIds.searchList, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

}

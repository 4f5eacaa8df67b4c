/*
 * Binds a coordinator layout that holds an action button, a recycler list, a title and a
 * guideline, looking each child up by id. bind checks the children in a fixed order and stops at
 * the first one that is missing. inflate builds the layout and hands its root to bind, and getRoot
 * returns that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorContentBinding {

    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleView;
    private final CoordinatorLayout rootView;
    public final Guideline guideline;

    private CoordinatorContentBinding(CoordinatorLayout rootView, MaterialButton actionButton, RecyclerView recyclerView, MaterialTextView titleView, Guideline guideline) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.guideline = guideline;
    }

    public static CoordinatorContentBinding bind(View view) {
        // id is reassigned before each lookup, so after a failure it still holds the id that was
        // not found. For example, with the button and list present but no title, the exception
        // names the title id.
        int id = ResourceIds.listActionButton;
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = ResourceIds.listRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ResourceIds.listTitleView;
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = ResourceIds.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline != null) {
                        // The root is cast here, so view must itself be a CoordinatorLayout or
                        // this throws ClassCastException.
                        return new CoordinatorContentBinding((CoordinatorLayout) view, actionButton, recyclerView, titleView, guideline);
                    }
                }
            }
        }
        // This is reached only when a required child is missing, and the message carries the
        // resource name of that child's id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CoordinatorContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout root and not
        // viewGroup. When attachToParent is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(LayoutIds.coordinatorContent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the layout passed to bind, not any parent it was attached to.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}

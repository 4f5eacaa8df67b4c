/*
 * Binds a screen made of a RecyclerView and an empty-state text: inflate loads the layout
 * detached, optionally adds it to the parent and calls bind, which finds both children under the
 * listRecyclerView and listEmptyText ids and throws a NullPointerException naming the first one
 * absent. The root must be a ConstraintLayout, and getRoot returns it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** List screen binding (recycler view + empty text). */
public final class ListWithEmptyBinding {
    /** Root layout. */
    private final ConstraintLayout rootView;

    /** RecyclerView for list content. */
    public final RecyclerView recyclerView;

    /** Empty-state text. */
    public final MaterialTextView emptyText;

    /** Create binding; wires views from the root layout. */
    private ListWithEmptyBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            MaterialTextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /** Create a binding from an existing view. */
    public static ListWithEmptyBinding bind(View rootView) {
        // id is reassigned before each lookup so the error branch names the view that was actually
        // missing; a missing list means listEmptyText is never searched.
        int id = ResourceIds.listRecyclerView;
        RecyclerView el$recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (el$recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            id = ResourceIds.listEmptyText;
            MaterialTextView el$emptyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (el$emptyText == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                // Both children are non-null here; only the root cast can still fail, with
                // ClassCastException.
                return new ListWithEmptyBinding((ConstraintLayout) rootView, el$recyclerView, el$emptyText);
            }
        }
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static ListWithEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listWithEmptyLayout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root layout. */
    public ConstraintLayout getRoot() {
        // Same object bind received, cast to ConstraintLayout.
        return rootView;
    }
}

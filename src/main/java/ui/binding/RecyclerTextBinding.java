/*
 * Wraps a ConstraintLayout holding a RecyclerView and an empty-state TextView. inflate builds the
 * view and then uses the same bind path as callers that already have a view, and bind requires
 * both children to exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView list;

    public final TextView emptyText;

    private RecyclerTextBinding(ConstraintLayout rootView, RecyclerView list,
            TextView emptyText) {
        this.rootView = rootView;
        this.list = list;
        this.emptyText = emptyText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating against parent without attaching gives the root the parent's layout params. The
     * root is added only when attachToParent is true, and then a null parent throws
     * NullPointerException.
     */
    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the list first, then the empty text. id tracks the lookup in progress so the
     * exception names whichever child was missing. The root is cast to ConstraintLayout only after
     * both are found.
     */
    public static RecyclerTextBinding bind(View rootView) {
        int id = ResourceIds.listId;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
            id = ResourceIds.emptyTextId;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
                return new RecyclerTextBinding((ConstraintLayout) rootView, list, emptyText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

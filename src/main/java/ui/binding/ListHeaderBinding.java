/*
 * Holds the view bindings for the list header layout, whose ConstraintLayout root contains a
 * RecyclerView and a title text view. bind requires both, checking the list before the title, and
 * throws if either is absent. inflate builds the header layout, optionally attaches it and then
 * binds it, so callers get checked references either way.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private so that every instance has passed the non-null checks in bind.
     */
    private ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        // Because the list is tried first, a layout missing both children reports listHeaderList,
        // not the title.
        int viewId = ResourceIds.listHeaderList;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (list != null) {
            viewId = ResourceIds.listHeaderTitle;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (title != null) {
                // Casting the root to ConstraintLayout fails with ClassCastException for any other
                // root type, after both lookups succeeded.
                return new ListHeaderBinding((ConstraintLayout) rootView, list, title);
            }
        }
        // Builds the message from the resource name of the id in viewId, the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root proper layout params without
        // adding it to parent yet.
        View root = inflater.inflate(LayoutIds.listHeader, parent, false);
        if (attachToParent) {
            // Only taken when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Finds a RecyclerView and a text view in the recycler layout and holds them with the
 * CoordinatorLayout root. inflate inflates LayoutIds.recycler, attaches it to parent when asked
 * and then calls bind, which throws a NullPointerException naming the first missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the recycler layout.
 *
 * <p>{@link #bind(View)} throws if any required view is missing.
 */
public final class RecyclerBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView emptyText;

    private RecyclerBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final RecyclerView list,
        @NonNull final MaterialTextView emptyText
    ) {
        this.rootView = rootView;
        this.list = list;
        this.emptyText = emptyText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // parent only supplies layout params here; attaching happens on the next line, so a null
        // parent with attachToParent true throws NullPointerException.
        final View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull final View root) {
        int missingId = 0;
        final RecyclerView list;
        list = (RecyclerView) ViewBindings.findChildViewById(root, ResourceIds.recyclerList);
        if (list == null) {
            missingId = ResourceIds.recyclerList;
        }
        MaterialTextView emptyText = null;

        // emptyText is searched only if list was found; if list is absent, the message names
        // recyclerList even when emptyText is missing too.
        if (list != null) {
            emptyText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.recyclerEmptyText);
            if (emptyText == null) {
                missingId = ResourceIds.recyclerEmptyText;
            }
        }

        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        // Throws ClassCastException if the root is not a CoordinatorLayout.
        return new RecyclerBinding(
            (CoordinatorLayout) root,
            list,
            emptyText
        );
    }
}

/*
 * Holds the view bindings for a list screen: a ConstraintLayout root containing a RecyclerView and
 * a title text view. bind requires both children and throws, naming the first one it could not
 * find. inflate builds the list screen layout and hands its root to bind.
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

public final class ListBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private, so instances come only from bind after both children were found.
     */
    private ListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // The list is checked first, so when both views are absent the error names the list's id,
        // listRecycler.
        int viewId = ResourceIds.listRecycler;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (list != null) {
            viewId = ResourceIds.listTitle;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
            if (title != null) {
                // The root is cast to ConstraintLayout. A root of another type throws
                // ClassCastException even when both children exist.
                return new ListBinding((ConstraintLayout) rootView, list, title);
            }
        }
        // viewId holds the id of the lookup that returned null, and getResourceName turns it into
        // the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so layout params come from parent but adding the view is
        // decided by attachToParent.
        View root = inflater.inflate(LayoutIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Routes the inflated root through the same checks as a direct bind call.
        return bind(root);
    }
}

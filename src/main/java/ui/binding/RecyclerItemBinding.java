package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Recycler item binding (recycler + empty text). */
public final class RecyclerItemBinding {
    /** Root layout. */
    private final ConstraintLayout rootView;

    /** RecyclerView for list items. */
    public final RecyclerView listView;

    /** Empty text label. */
    public final MaterialTextView emptyText;

    /** Confirm button, hidden unless a screen shows it. */
    public final MaterialButton confirmButton;

    /** Create binding with resolved child views. */
    private RecyclerItemBinding(
            ConstraintLayout rootView,
            RecyclerView listView,
            MaterialTextView emptyText,
            MaterialButton confirmButton) {
        this.rootView = rootView;
        this.listView = listView;
        this.emptyText = emptyText;
        this.confirmButton = confirmButton;
    }

    /** Create a binding from an existing view. */
    public static RecyclerItemBinding bind(View rootView) {
        // Resolve list and empty-state views in order.
        int id = ResourceIds.recyclerListView;
        RecyclerView el$listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // A missing list throws before the empty text is looked up.
        if (el$listView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            id = ResourceIds.recyclerEmptyText;
            MaterialTextView el$emptyText2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (el$emptyText2 == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            id = ResourceIds.recyclerConfirmButton;
            MaterialButton el$confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (el$confirmButton == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException. All
            // children are non-null here.
            return new RecyclerItemBinding((ConstraintLayout) rootView, el$listView, el$emptyText2, el$confirmButton);
        }
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static RecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, so bind always receives the layout root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.recyclerItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root layout. */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

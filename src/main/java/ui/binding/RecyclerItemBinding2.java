/*
 * Typed holder for one inflated list-item layout: a ConstraintLayout root with a RecyclerView and
 * a MaterialTextView child, both found by ID. inflate creates the view and delegates to bind,
 * which either returns the holder or throws when a required child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerItemBinding2 {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView messageView;

    private RecyclerItemBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialTextView messageView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerItemBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the root still gets layout params from parent,
        // then adds it only when asked.
        View root = inflater.inflate(LayoutIds.recyclerItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerItemBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets both failure paths reach the same throw with id holding the
        // missing ID: a null RecyclerView breaks out, and a null MaterialTextView falls through. A
        // root that is not a ConstraintLayout throws ClassCastException instead.
        missingId: {
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.messageView;
                MaterialTextView messageView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (messageView != null) {
                    return new RecyclerItemBinding2((ConstraintLayout) rootView, recyclerView, messageView);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

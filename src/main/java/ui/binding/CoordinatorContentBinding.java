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

/**
 * Plain view lookup with no observable state. Views are found once, by ID, when bind runs.
 */
public final class CoordinatorContentBinding {

    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleView;
    private final CoordinatorLayout rootView;
    public final Guideline guideline;

    private CoordinatorContentBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, RecyclerView recyclerView, MaterialTextView materialTextView, Guideline guideline) {
        this.rootView = coordinatorLayout;
        this.actionButton = materialButton;
        this.recyclerView = recyclerView;
        this.titleView = materialTextView;
        this.guideline = guideline;
    }

    public static CoordinatorContentBinding bind(View view) {
        // id is reassigned before each lookup, so after the first null result it names the missing
        // view.
        int id = ResourceIds.listActionButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = ResourceIds.listRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ResourceIds.listTitleView;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (materialTextView != null) {
                    id = ResourceIds.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline != null) {
                        // The root cast runs only after all four children are found. A root of
                        // another type throws ClassCastException here.
                        return new CoordinatorContentBinding((CoordinatorLayout) view, materialButton, recyclerView, materialTextView, guideline);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's ID.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CoordinatorContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so the returned view is the layout root and not
        // viewGroup. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds.coordinatorContent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}

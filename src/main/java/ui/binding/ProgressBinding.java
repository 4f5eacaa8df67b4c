/*
 * Wraps a layout whose only required child is a circular progress indicator. inflate creates the
 * progress layout, adds it to the parent on request and calls bind. bind finds the indicator by id
 * and returns a holder, or throws naming the missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instance of {@link ConstraintLayout} to display progress indicator
 */
public final class ProgressBinding {
    /**
     * {@link ConstraintLayout}
     */
    private final ConstraintLayout rootView;

    /**
     * {@link CircularProgressIndicator} view
     */
    public final CircularProgressIndicator progressIndicator;

    /**
     * Root {@link ConstraintLayout}
     *
     * @param rootView                {@link ConstraintLayout} item
     * @param progressIndicator       {@link CircularProgressIndicator} item
     */
    private ProgressBinding(
            ConstraintLayout rootView,
            CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Get root {@link ConstraintLayout}
     *
     * @return {@link ConstraintLayout}
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ProgressBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against the parent without attaching, then added by hand, so bind
        // receives the same root in both cases.
        View root = inflater.inflate(LayoutIds.progress, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so the throw below can report it; with a single lookup
            // it can only be the indicator.
            id = ResourceIds.progress_indicator;
            CircularProgressIndicator progressIndicator =
                    (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The root is cast only after the indicator is found, so a root of another type fails
            // here with ClassCastException.
            return new ProgressBinding((ConstraintLayout) rootView, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed text followed by the indicator's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

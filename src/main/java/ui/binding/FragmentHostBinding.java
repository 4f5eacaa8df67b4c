package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Fragment host binding. */
public final class FragmentHostBinding {
    /** Root layout. */
    private final ConstraintLayout rootView;

    /** Fragment container. */
    public final FragmentContainerView fragmentContainer;

    /** Create binding; wires views from the root layout. */
    private FragmentHostBinding(
            ConstraintLayout rootView,
            FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    /** Create a binding from an existing view. */
    public static FragmentHostBinding bind(View rootView) {
        // This is the only required view. If it is missing, bind throws a NullPointerException
        // naming the resource instead of returning a partial binding.
        int id = ResourceIds.fragmentContainer;
        FragmentContainerView el$fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (el$fragmentContainer == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentHostBinding((ConstraintLayout) rootView, el$fragmentContainer);
        }
    }

    /** Inflate binding without attaching to parent. */
    public static FragmentHostBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes are not turned into layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static FragmentHostBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always receives the layout's own root, not the
        // parent.
        View root = inflater.inflate(LayoutIds.fragmentHostLayout, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root layout. */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

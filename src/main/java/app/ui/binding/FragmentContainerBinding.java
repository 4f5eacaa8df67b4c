/*
 * View binding for a layout whose ConstraintLayout root holds a FragmentContainerView. inflate
 * builds the view tree and hands it to bind. bind looks up the container by id and throws when it
 * is missing, so a returned binding always holds both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(@NonNull ConstraintLayout root, @NonNull FragmentContainerView fragmentContainer) {
        this.rootLayout = root;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater li, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters; when
        // attachParent is true the view is added afterwards, which requires a non-null parent.
        View root =  li.inflate(LayoutIds.layout_fragment_container, parent, false);
        if(attachParent) {
            parent.addView(root);
        }
        return FragmentContainerBinding.bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        int fragmentContainerId = ViewIds.fragmentContainer;

        // findChildViewById searches the children of rootView for the id, so it looks below the
        // root rather than at the root itself.
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, fragmentContainerId);
        if(fragmentContainer == null) {
            // Resolves the id to its resource name so the exception message names the missing
            // view.
            String missingId = rootView.getResources().getResourceName(fragmentContainerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root view to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new FragmentContainerBinding((ConstraintLayout) rootView, fragmentContainer);
    }

}

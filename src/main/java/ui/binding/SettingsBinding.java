/*
 * Binds the settings screen: bind finds seven required children, a toolbar, a content frame, a
 * toggle group, a divider and three buttons, by resource id and throws a NullPointerException
 * naming the first one missing, checking them in constructor order. inflate loads the layout
 * detached, optionally adds it to the parent and calls bind; getRoot returns the ConstraintLayout
 * root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Settings screen binding. */
public final class SettingsBinding {
    /** Root layout. */
    private final ConstraintLayout rootView;

    /** First button. */
    public final MaterialButton firstButton;

    /** Content frame. */
    public final FrameLayout contentFrame;

    /** Button toggle group. */
    public final MaterialButtonToggleGroup toggleGroup;

    /** Divider. */
    public final MaterialDivider divider;

    /** Left button. */
    public final MaterialButton leftButton;

    /**
     * Right-hand counterpart to leftButton; bind fills it from ResourceIds.rightButton and
     * guarantees it is non-null.
     */
    public final MaterialButton rightButton;

    /** Screen toolbar. */
    public final MaterialToolbar toolbar;

    /** Create binding; wires views from the root layout. */
    private SettingsBinding(
            ConstraintLayout rootView,
            MaterialButton firstButton,
            FrameLayout contentFrame,
            MaterialButtonToggleGroup toggleGroup,
            MaterialDivider divider,
            MaterialButton leftButton,
            MaterialButton rightButton,
            MaterialToolbar toolbar) {
        // Assigned once from bind's results, so every field here refers to a view that was found.
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.contentFrame = contentFrame;
        this.toggleGroup = toggleGroup;
        this.divider = divider;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.toolbar = toolbar;
    }

    /** Create a binding from an existing view. */
    public static SettingsBinding bind(View rootView) {
        // Checks run firstButton, contentFrame, toggleGroup, divider, leftButton, rightButton,
        // toolbar; the first missing one decides the message and stops the search.
        int id = ResourceIds.firstButton;
        MaterialButton el$firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (el$firstButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            id = ResourceIds.contentFrame;
            FrameLayout el$contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (el$contentFrame == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = ResourceIds.toggleGroup;
                // findChildViewById searches the whole subtree below the root, so leftButton and
                // rightButton are found whether they sit directly under the root or inside
                // toggleGroup.
                MaterialButtonToggleGroup el$toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
                if (el$toggleGroup == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    id = ResourceIds.divider;
                    // The cast requires a MaterialDivider under this id; a view of another type
                    // throws ClassCastException rather than NullPointerException.
                    MaterialDivider el$divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
                    if (el$divider == null) {
                        String resourceName = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        id = ResourceIds.leftButton;
                        MaterialButton el$leftButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (el$leftButton == null) {
                            String resourceName = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            id = ResourceIds.rightButton;
                            MaterialButton el$rightButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (el$rightButton == null) {
                                String resourceName = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                id = ResourceIds.toolbar;
                                // toolbar is checked last, so a layout missing both the toolbar
                                // and an earlier view reports the earlier one.
                                MaterialToolbar el$toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                if (el$toolbar == null) {
                                    String resourceName = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {
                                    // The root cast to ConstraintLayout happens only after all
                                    // seven views were found.
                                    return new SettingsBinding((ConstraintLayout) rootView, el$firstButton, el$contentFrame, el$toggleGroup, el$divider, el$leftButton, el$rightButton, el$toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters; the view joins it
        // solely through addView below.
        View root = inflater.inflate(LayoutIds.settingsLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root layout. */
    public ConstraintLayout getRoot() {
        // Same object bind received, cast to ConstraintLayout.
        return rootView;
    }
}

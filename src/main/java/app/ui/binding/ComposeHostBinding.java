/*
 * Wraps a layout whose root is a CoordinatorLayout and collects four of its descendant views (an
 * image, a LinearLayout, a ComposeView and a text view) into one object of final fields. inflate
 * builds the view tree and passes its root to bind. bind looks each view up by id in a fixed
 * order, then either builds the holder or throws naming the first id it could not find. The holder
 * keeps only these references, so it belongs to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ComposeHostBinding {
    public final ShapeableImageView imageView;

    public final LinearLayout contentLayout;

    /**
     * Holds the Compose host view only; nothing in this class sets content on it.
     */
    public final ComposeView composeView;

    public final MaterialTextView labelText;

    private final CoordinatorLayout rootLayout;

    private ComposeHostBinding(CoordinatorLayout rootLayout, ShapeableImageView imageView,
            LinearLayout contentLayout, ComposeView composeView, MaterialTextView labelText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.labelText = labelText;
    }

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    public static ComposeHostBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false here so parent can still supply layout params during inflation, then adds
        // the root only when attachToParent is true; in that case parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.compose_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeHostBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each failed lookup breaks out of this block, so id then holds the first id, in check
        // order, whose view was not found.
        missingId: {
            id = ViewIds.compose_host_image_view;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.compose_host_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = ViewIds.compose_host_label_text;
            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Reached only when all four views exist. The cast throws ClassCastException if
            // rootView is not a CoordinatorLayout, and it is checked only after every lookup
            // succeeds.
            return new ComposeHostBinding((CoordinatorLayout) rootView, imageView, contentLayout,
                    composeView, labelText);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message
        // shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

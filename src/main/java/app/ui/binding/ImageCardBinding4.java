package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the image card layout. The root and container are the same ConstraintLayout.
 */
public final class ImageCardBinding4 {
    public final MaterialButton action;
    public final ConstraintLayout container;
    public final ShapeableImageView image;
    public final MaterialTextView label;
    private final ConstraintLayout rootLayout;

    private ImageCardBinding4(ConstraintLayout rootView, ConstraintLayout container, ShapeableImageView image, MaterialTextView label, MaterialButton action) {
        this.rootLayout = rootView;
        this.container = container;
        this.image = image;
        this.label = label;
        this.action = action;
    }

    public static ImageCardBinding4 bind(View rootView) {
        // The root is cast before any lookup, so a root of another class fails before the children
        // are checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int i = ViewIds.cardImage;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
        if (shapeableImageView != null) {
            i = ViewIds.cardLabel;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (materialTextView != null) {
                i = ViewIds.cardAction;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                if (materialButton != null) {
                    // The root is passed twice, once for the private root and once for container.
                    return new ImageCardBinding4(constraintLayout, constraintLayout, shapeableImageView, materialTextView, materialButton);
                }
            }
        }
        // i names the lookup that returned null.
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

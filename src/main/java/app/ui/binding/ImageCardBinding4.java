/*
 * Binds an existing card view to typed fields for its image, label and action button; the card's
 * root must be a ConstraintLayout. There is no inflate method, so callers pass a view that is
 * already built. bind looks the three children up in order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding4 {
    public final MaterialButton action;
    public final ConstraintLayout container;
    public final ShapeableImageView image;
    public final MaterialTextView label;
    private final ConstraintLayout rootLayout;

    /**
     * Private; only bind creates instances.
     */
    private ImageCardBinding4(ConstraintLayout rootView, ConstraintLayout container, ShapeableImageView image, MaterialTextView label, MaterialButton action) {
        this.rootLayout = rootView;
        this.container = container;
        this.image = image;
        this.label = label;
        this.action = action;
    }

    public static ImageCardBinding4 bind(View rootView) {
        // Cast first, before any lookup, so a root of another type fails with ClassCastException.
        // The same object becomes both rootLayout and container.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id = ViewIds.cardImage;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.cardLabel;
            MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = ViewIds.cardAction;
                MaterialButton action = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (action != null) {
                    return new ImageCardBinding4(container, container, image, label, action);
                }
            }
        }
        // id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

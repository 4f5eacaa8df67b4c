package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * This binding class provides direct access to views without using findViewById().
 */
public final class ImageCardBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final MaterialTextView titleText;

    private ImageCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull ShapeableImageView imageView,
            @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Only two children are looked up. This class has no inflate method, so callers inflate the
     * layout themselves and pass its root here.
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull View view) {
        // Looks up each required child view; the first one missing is reported.
        int id;
        // The root also serves as container. This cast runs before any lookup, so a root that is
        // not a ConstraintLayout throws ClassCastException before a missing child could be
        // reported.
        ConstraintLayout container = (ConstraintLayout) view;
        missingId: {
            id = ViewIds.imageCardImage;
            ShapeableImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = ViewIds.imageCardTitle;
            MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            // rootView and container are the same object.
            return new ImageCardBinding((ConstraintLayout) view,
                container, imageView, titleText);
        }
        // id still holds the child whose lookup failed. The resource name is used so the message
        // is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

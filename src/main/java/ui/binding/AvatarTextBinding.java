package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instance of {@link ConstraintLayout} to display image and name
 */
public final class AvatarTextBinding {
    /**
     * {@link ConstraintLayout}
     */
    private final ConstraintLayout rootView;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView avatarImage;

    /**
     * {@link ConstraintLayout} view
     */
    public final ConstraintLayout container;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView nameText;

    /**
     * Root {@link ConstraintLayout}
     *
     * @param rootView                {@link ConstraintLayout} item
     * @param container               {@link ConstraintLayout} item
     * @param avatarImage             {@link ShapeableImageView} item
     * @param nameText                {@link MaterialTextView} item
     */
    private AvatarTextBinding(
            ConstraintLayout rootView,
            ConstraintLayout container,
            ShapeableImageView avatarImage,
            MaterialTextView nameText) {
        this.rootView = rootView;
        this.container = container;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    /**
     * Get root {@link ConstraintLayout}
     *
     * @return {@link ConstraintLayout}
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no inflate method here, so the caller supplies an already-inflated view. The root
     * must be a ConstraintLayout, and that cast runs before any lookup.
     */
    public static AvatarTextBinding bind(View rootView) {
        ConstraintLayout container = (ConstraintLayout) rootView;
        // Holds the ID searched last, so the exception names the missing view.
        int id;
        missingId:
        {
            // The image is checked before the name. If both are missing, only the image's ID is
            // reported.
            id = ResourceIds.avatar_image;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.avatar_name;
            // The name view must be a MaterialTextView. Any other type with this ID throws
            // ClassCastException here.
            MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root fills both rootView and container.
            return new AvatarTextBinding(container, container,
                    avatarImage, nameText);
        }
        // Reached only when a lookup breaks out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

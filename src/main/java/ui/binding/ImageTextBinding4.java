/*
 * Binds a constraint-layout item with a title text and an image into typed fields. inflate builds
 * the image_text layout detached, attaches it to the parent when asked, then calls bind. bind
 * casts the root first, then looks up the title and the image, and throws naming the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instance of {@link ConstraintLayout} to display images and texts
 */
public final class ImageTextBinding4 {
    /**
     * {@link ConstraintLayout}
     */
    private final ConstraintLayout rootView;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView imageView;

    /**
     * {@link ConstraintLayout} view
     */
    public final ConstraintLayout container;

    /**
     * {@link TextView} view
     */
    public final TextView titleText;

    /**
     * Root {@link ConstraintLayout}
     *
     * @param rootView                {@link ConstraintLayout} item
     * @param container               {@link ConstraintLayout} item
     * @param titleText               {@link TextView} item
     * @param imageView               {@link ShapeableImageView} item
     */
    private ImageTextBinding4(
            ConstraintLayout rootView,
            ConstraintLayout container,
            TextView titleText,
            ShapeableImageView imageView) {
        // bind passes the same root object for rootView and container, so both fields refer to the
        // root layout.
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.imageView = imageView;
    }

    /**
     * Get root {@link ConstraintLayout}
     *
     * @return {@link ConstraintLayout}
     */
    public ConstraintLayout getRoot() {
        // Returns the root layout received by bind, the same object as container.
        return rootView;
    }

    public static ImageTextBinding4 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while leaving the
        // choice of attaching to the flag below.
        View root = inflater.inflate(LayoutIds.image_text, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here; with false
            // it may be null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding4 bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when both children exist.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        missingId:
        {
            // The title is checked first; if both children are absent, the exception names the
            // title's id.
            id = ResourceIds.image_text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.image_text_image;
            // The image cast requires a ShapeableImageView; a plain ImageView with this id throws
            // ClassCastException.
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ImageTextBinding4(container, container,
                    titleText, imageView);
        }
        // id still holds the failed lookup's id, and getResourceName throws
        // Resources.NotFoundException if it is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

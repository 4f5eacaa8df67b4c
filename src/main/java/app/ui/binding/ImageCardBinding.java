/*
 * Wraps an inflated image card whose root is a ConstraintLayout and gives typed access to its
 * image and title views. inflate builds the tree and bind resolves the two children, throwing with
 * the missing view's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; the root is added separately when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(LayoutIds.image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only two children are looked up. Callers that inflate the layout themselves pass its root
     * here.
     */
    @NonNull
    public static ImageCardBinding bind(@NonNull View view) {
        // Looks up each required child view; the first one missing is reported.
        int id;
        // Cast before any lookup, so a root of another type throws ClassCastException before
        // either child is searched for.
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
            return new ImageCardBinding((ConstraintLayout) view,
                container, imageView, titleText);
        }
        // id still holds the last id tried, for example imageCardTitle when the image was found
        // but the title was not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

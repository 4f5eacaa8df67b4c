package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the view bindings for a status card whose ConstraintLayout root contains an avatar image,
 * a second image and a title. bind requires the three children. It exposes the root both through
 * getRoot and as the public layout field, and throws naming the first child it could not find.
 * inflate builds the status card layout and hands its root to bind.
 */
public final class StatusCardBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * The same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final MaterialTextView title;

    /**
     * Private, so every instance has passed the child checks in bind.
     */
    private StatusCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarImage,
        @NonNull ConstraintLayout layout, @NonNull ShapeableImageView image,
        @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.layout = layout;
        this.image = image;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusCardBinding bind(@NonNull View rootView) {
        // viewId tracks the lookup in progress, so a failure names the child that was not found.
        int viewId = ResourceIds.statusAvatarImage;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (avatarImage != null) {
            // The layout is the root itself, so it needs no lookup and no null check. A root that
            // is not a ConstraintLayout throws ClassCastException here, after the avatar image was
            // found.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            viewId = ResourceIds.statusImage;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (image != null) {
                viewId = ResourceIds.statusTitle;
                MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                if (title != null) {
                    // layout appears twice because one view serves as both rootView and the layout
                    // field.
                    return new StatusCardBinding(layout, avatarImage, layout, image, title);
                }
            }
        }
        // Names the resource in viewId: statusAvatarImage, statusImage or statusTitle, whichever
        // lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static StatusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent gives the inflater layout params to apply, while attaching is left to the
        // check below.
        View root = inflater.inflate(LayoutIds.statusCard, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}

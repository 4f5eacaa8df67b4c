/*
 * Binds one row layout holding an icon and a label: inflate loads the row detached, optionally
 * adds it to the parent, then bind looks up the two children and throws a NullPointerException
 * naming the first one missing. The root itself is exposed twice, through getRoot and through
 * container.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Image-text item binding. */
public final class ImageTextItemBinding {
    /** Root layout. */
    private final ConstraintLayout rootView;

    /** Icon image. */
    public final ShapeableImageView iconImage;

    /** Label text. */
    public final MaterialTextView labelText;

    /** Row container (the root layout). */
    public final ConstraintLayout container;

    /** Create binding; wires views from the root layout. */
    private ImageTextItemBinding(
            ConstraintLayout rootView,
            ShapeableImageView iconImage,
            MaterialTextView labelText,
            ConstraintLayout container) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.container = container;
    }

    /** Create a binding from an existing view. */
    public static ImageTextItemBinding bind(View rootView) {
        // Resolve icon and label views in order.
        int id = ResourceIds.iconImage;
        // If iconImage is missing, labelText is never looked up, so only the first absent view is
        // reported.
        ShapeableImageView el$iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (el$iconImage == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            id = ResourceIds.labelText;
            MaterialTextView el$labelText3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (el$labelText3 == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                // rootView is cast twice to the same ConstraintLayout, so container and getRoot
                // return one object; a root of any other type throws ClassCastException here.
                return new ImageTextItemBinding((ConstraintLayout) rootView, el$iconImage, el$labelText3, (ConstraintLayout) rootView);
            }
        }
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the row's own root rather than parent, which
        // the cast in bind depends on.
        View root = inflater.inflate(LayoutIds.imageTextItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root layout. */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

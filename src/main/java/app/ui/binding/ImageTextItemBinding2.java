/*
 * Binds the image-text item layout by plain view lookup rather than data binding. bind finds three
 * required children by id under a ConstraintLayout root and wraps them; inflate creates the layout
 * and then calls bind. Lookups stop at the first missing child and throw, so a binding exists only
 * when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ImageTextItemBinding2 {
    public final ConstraintLayout itemLayout;
    public final MaterialTextView labelText;
    public final ShapeableImageView thumbImage;
    public final ShapeableImageView iconImage;
    /**
     * Same object as itemLayout, because bind passes the cast root for both; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    private ImageTextItemBinding2(
        ConstraintLayout rootLayout,
        ShapeableImageView iconImage,
        ConstraintLayout itemLayout,
        MaterialTextView labelText,
        ShapeableImageView thumbImage
    ) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.labelText = labelText;
        this.thumbImage = thumbImage;
    }

    public static ImageTextItemBinding2 bind(View view) {
        // id is reassigned before each lookup so that, on failure, it still holds the missing id,
        // which the exception message names.
        int id = ViewIds.iconImage;
        ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // The cast assumes the root itself is a ConstraintLayout; another root type throws
            // ClassCastException here, after iconImage was already found.
            ConstraintLayout itemLayout = (ConstraintLayout) view;
            id = ViewIds.labelText;
            MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                id = ViewIds.thumbImage;
                ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                if (thumbImage != null) {
                    return new ImageTextItemBinding2(itemLayout, iconImage, itemLayout, labelText, thumbImage);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ImageTextItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, so layout parameters still come
        // from parent while bind receives the item root rather than parent; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

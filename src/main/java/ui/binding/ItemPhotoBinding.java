/*
 * Binds five child views of the layout that LayoutIds.itemPhoto names, with the root a
 * ConstraintLayout distinct from the child container. inflate passes the new view to bind, which
 * checks caption, thumbnail, avatar, selection image and container in that order. It throws
 * NullPointerException naming the first id it fails to find.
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

/**
 * View binding for the item_photo row: a caption with a thumbnail, an avatar and a selection mark,
 * inside a clickable container.
 */
public final class ItemPhotoBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView captionView;

    public final ShapeableImageView thumbnailView;

    public final ShapeableImageView avatar;

    public final ShapeableImageView selectedItem;

    /**
     * Found by ResourceIds.itemPhotoContainer, and separate from the private rootView.
     */
    public final ConstraintLayout container;

    private ItemPhotoBinding(ConstraintLayout rootView, MaterialTextView captionView, ShapeableImageView thumbnailView, ShapeableImageView avatar, ShapeableImageView selectedItem, ConstraintLayout container) {
        this.rootView = rootView;
        this.captionView = captionView;
        this.thumbnailView = thumbnailView;
        this.avatar = avatar;
        this.selectedItem = selectedItem;
        this.container = container;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params. addView attaches when asked
        // and fails on a null parent.
        View root = inflater.inflate(LayoutIds.itemPhoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPhotoBinding bind(View rootView) {
        int id;
        // The break runs only after a null lookup and carries id forward to the throw. For
        // example, a missing avatar leaves id at ResourceIds.itemPhotoAvatar and skips the last
        // two lookups.
        missingId: {
            id = ResourceIds.itemPhotoCaptionView;
            MaterialTextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView != null) {
                id = ResourceIds.itemPhotoThumbnailView;
                ShapeableImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
                if (thumbnailView != null) {
                    id = ResourceIds.itemPhotoAvatar;
                    ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
                    if (avatar != null) {
                        id = ResourceIds.itemPhotoSelectedItem;
                        ShapeableImageView selectedItem = ViewBindings.findChildViewById(rootView, id);
                        if (selectedItem != null) {
                            id = ResourceIds.itemPhotoContainer;
                            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                            if (container != null) {
                                // The root is cast last, so a root of another type throws
                                // ClassCastException only after all five children are found.
                                return new ItemPhotoBinding((ConstraintLayout) rootView, captionView, thumbnailView, avatar, selectedItem, container);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

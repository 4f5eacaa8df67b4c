/*
 * Binds the views of one card layout. inflate inflates the layout without attaching it, adds it to
 * the parent if asked, and passes the root to bind. bind looks up the container, image, title and
 * badge by id and fails on the first one that is absent. The root must be a ConstraintLayout, and
 * the same object is exposed both by getRoot() and as contentLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
    private final ConstraintLayout root;

    public final LinearLayout container;

    public final ShapeableImageView imageView;

    public final MaterialTextView titleView;

    public final ConstraintLayout contentLayout;

    public final ShapeableImageView badgeView;

    private CardItemBinding(ConstraintLayout root, LinearLayout container, ShapeableImageView imageView, MaterialTextView titleView, ConstraintLayout contentLayout, ShapeableImageView badgeView) {
        this.root = root;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.badgeView = badgeView;
    }

    /**
     * Looks up each required descendant in a fixed order and stops at the first miss. viewId
     * always holds the id tried last, so the error names the view that was missing. Example: if
     * the container and image exist but the title does not, viewId equals itemTitle when the throw
     * is reached. The cast of root to ConstraintLayout happens only after the first three lookups
     * succeed.
     */
    public static CardItemBinding bind(View root) {
        int viewId;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.itemContainer);
        if (container != null) {
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId = ResourceIds.itemImage);
            if (imageView != null) {
                MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(root, viewId = ResourceIds.itemTitle);
                if (titleView != null) {
                    // The root view itself doubles as the content layout.
                    ConstraintLayout contentLayout = (ConstraintLayout) root;
                    ShapeableImageView badgeView = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId = ResourceIds.itemBadge);
                    if (badgeView != null) {
                        return new CardItemBinding(contentLayout, container, imageView, titleView, contentLayout, badgeView);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is inflated with attachToParent false and the view is then added by hand. Passing
     * parent still lets the root take its layout params from it, but parent must not be null when
     * attachToParent is true.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

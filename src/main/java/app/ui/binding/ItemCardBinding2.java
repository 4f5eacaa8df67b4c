/*
 * Gives typed access to the views of the item card layout through view binding, without
 * data-binding expressions. inflate builds the layout and hands the root to bind, which looks up
 * each required child by id and either builds the holder or throws, naming the first view it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import feature.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding2 {

    /**
     * Private and exposed through getRoot, so callers get the layout root typed as a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final View dividerView;

    public final ShapeableImageView avatarImage;

    public final MaterialCardView cardView;

    public final MaterialTextView titleText;

    public final ConstraintLayout contentLayout;

    public final ShapeableImageView thumbImage;

    public final MaterialTextView subtitleText;

    public final MaterialTextView captionText;

    public final ShapeableImageView badgeImage;

    private ItemCardBinding2(ConstraintLayout rootLayout,
                             View dividerView,
                             ShapeableImageView avatarImage,
                             MaterialCardView cardView,
                             MaterialTextView titleText,
                             ConstraintLayout contentLayout,
                             ShapeableImageView thumbImage,
                             MaterialTextView subtitleText,
                             MaterialTextView captionText,
                             ShapeableImageView badgeImage) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.thumbImage = thumbImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.badgeImage = badgeImage;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated card rather than the parent, which bind
        // needs as its root; the view is then added by hand when asked.
        View view = inflater.inflate(LayoutIds.item_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemCardBinding2 bind(View root) {
        // Each lookup records its id so a missing view can be reported by name
        int id;
        // The do-while(false) block is a breakable scope: the first missing view breaks out with
        // id still holding that view's id, and the later lookups are skipped.
        do {
            View dividerView;
            id = ViewIds.dividerView;
            dividerView = ViewBindings.findChildViewById(root, id);
            if (dividerView == null) break;
            ShapeableImageView avatarImage;
            id = ViewIds.avatarImage;
            // A view with this id but another class makes the cast throw ClassCastException
            // instead of the missing-view error.
            avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) break;
            MaterialCardView cardView;
            id = ViewIds.cardView;
            cardView = (MaterialCardView) ViewBindings.findChildViewById(root, id);
            if (cardView == null) break;
            MaterialTextView titleText;
            id = ViewIds.titleText;
            titleText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) break;
            // root must itself be a ConstraintLayout; it fills the contentLayout slot, so
            // contentLayout and getRoot return the same view.
            final ConstraintLayout rootLayout =(ConstraintLayout) root;
            ShapeableImageView thumbImage;
            id = ViewIds.thumbImage;
            thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (thumbImage == null) break;
            MaterialTextView subtitleText;
            id = ViewIds.subtitleText;
            subtitleText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) break;
            MaterialTextView captionText;
            id = ViewIds.captionText;
            captionText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
            if (captionText == null) break;
            ShapeableImageView badgeImage;
            id = ViewIds.badgeImage;
            badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (badgeImage == null) break;
            return new ItemCardBinding2((ConstraintLayout) root
                    ,dividerView
                    ,avatarImage
                    ,cardView
                    ,titleText
                    ,rootLayout
                    ,thumbImage
                    ,subtitleText
                    ,captionText
                    ,badgeImage);
        } while (false);
        // Example: if every lookup succeeds except badgeImage, id holds ViewIds.badgeImage and the
        // message names that resource.
        String missingId = root.getResources().getResourceName(id);
        // Reached only through a break, so a successful bind never gets here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

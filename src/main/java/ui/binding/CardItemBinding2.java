/*
 * Binds the three child views of an inflated card-item layout and keeps them together with its
 * ConstraintLayout root. inflate builds the tree from LayoutIds.cardItem, adds it to the parent
 * only when asked, and hands it to bind, which either builds an instance or throws naming the
 * first missing view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for the card item layout.
 */
public final class CardItemBinding2 {

    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final MaterialCardView card;
    public final ShapeableImageView imageView;
    public final MaterialTextView titleText;

    private CardItemBinding2(
            ConstraintLayout rootView,
            ConstraintLayout container,
            MaterialCardView card,
            ShapeableImageView imageView,
            MaterialTextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.card = card;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Binds the views of an inflated layout; a missing view raises a NullPointerException naming its ID.
     */
    public static CardItemBinding2 bind(View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when all three child views exist.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = ResourceIds.itemCard;
        MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = ResourceIds.itemImage;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.itemTitle;
                MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // root is passed twice, so container and rootView are the same object:
                    // container is never null and getRoot() returns it.
                    return new CardItemBinding2(root, root, card, imageView, titleText);
                }
            }
        }
        // id holds the ID of the lookup that failed; for example, with the card present and the
        // image missing, it is ResourceIds.itemImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout, optionally adds it to the parent, and binds it.
     */
    public static CardItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The parent supplies only layout parameters here; when attachToRoot is true it must be
        // non-null, and the root is added before bind runs, so a failing bind leaves it attached.
        View root = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}

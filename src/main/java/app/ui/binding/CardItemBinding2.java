/*
 * Wraps one inflated card layout, rooted at a MaterialCardView, and hands out typed references to
 * its child views so callers skip repeated findViewById calls. inflate builds the view tree and
 * passes it to bind. bind resolves each child by id in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find. The binding keeps no state
 * beyond these final references, so it stays usable for the life of the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * This binding class provides direct access to views without using findViewById().
 */
public final class CardItemBinding2 {
    /**
     * The root that getRoot returns; bind also stores this same object in cardView.
     */
    private final MaterialCardView rootView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final Group badgeGroup;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final ShapeableImageView logoImage;

    /**
     * Not looked up by id: bind fills it by casting the root view, so cardView and getRoot() refer
     * to the same card.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView descriptionText;

    private CardItemBinding2(
            @NonNull MaterialCardView rootView,
            @NonNull ShapeableImageView avatarImage,
            @NonNull Group badgeGroup,
            @NonNull ShapeableImageView iconImage,
            @NonNull LinearLayout infoLayout,
            @NonNull ShapeableImageView thumbnailImage,
            @NonNull MaterialTextView nameText,
            @NonNull ShapeableImageView logoImage,
            @NonNull MaterialCardView cardView,
            @NonNull MaterialTextView priceText,
            @NonNull MaterialTextView descriptionText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeGroup = badgeGroup;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.cardView = cardView;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type without adding the view yet; the view is added afterward only when
        // requested.
        View view = inflater.inflate(
            LayoutIds.cardItem,
            parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View view) {
        // Looks up each required child view; the first one missing is reported.
        int id;
        // Each step stores the id before its lookup, so a break out of this labeled block leaves
        // id holding exactly the view that was missing. For example, if the avatar and badge group
        // are found but the icon is not, id is cardIconImage when control reaches the throw.
        missingId: {
            id = ViewIds.cardAvatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.cardBadgeGroup;
            Group badgeGroup = ViewBindings.findChildViewById(view, id);
            if (badgeGroup == null) {
                break missingId;
            }

            id = ViewIds.cardIconImage;
            ShapeableImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.cardInfoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ViewIds.cardThumbnailImage;
            ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(view, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = ViewIds.cardNameText;
            MaterialTextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.cardLogoImage;
            ShapeableImageView logoImage = ViewBindings.findChildViewById(view, id);
            if (logoImage == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for, so a root that is not a
            // MaterialCardView fails here with a ClassCastException instead of the missing-view
            // message.
            MaterialCardView cardView = (MaterialCardView) view;

            id = ViewIds.cardPriceText;
            MaterialTextView priceText = ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = ViewIds.cardDescriptionText;
            MaterialTextView descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new CardItemBinding2((MaterialCardView) view, avatarImage, badgeGroup,
                    iconImage, infoLayout, thumbnailImage, nameText, logoImage, cardView,
                    priceText, descriptionText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name so the exception message names the absent view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

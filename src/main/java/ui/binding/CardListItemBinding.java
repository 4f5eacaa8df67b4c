/*
 * Wraps one inflated card list item in an object whose public fields point straight at its child
 * widgets, so callers reach each one without repeated id searches. inflate builds the view tree
 * from the item layout and hands it to bind. bind resolves each required child by id and either
 * returns a fully populated instance or throws, so a returned instance holds no null field. The
 * instance keeps no state beyond these references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardListItemBinding {
    /**
     * Returned by getRoot; held privately so callers reach the root only through that accessor.
     */
    private final ConstraintLayout root;

    public final Group group;

    public final View separator;

    public final MaterialCardView card;

    public final ShapeableImageView cardImage;

    public final MaterialTextView cardTitle;

    public final ConstraintLayout cardContent;

    public final LinearLayout infoRow;

    public final ShapeableImageView infoImage;

    public final ProgressBar progressBar;

    public final LinearLayout rowOne;

    public final MaterialTextView rowOneText;

    public final LinearLayout rowTwo;

    public final MaterialTextView rowTwoText;

    public final LinearLayout rowThree;

    public final MaterialTextView rowThreeText;

    public final LinearLayout rowFour;

    public final MaterialTextView rowFourText;

    public final ShapeableImageView statusImage;

    public final LinearLayout bottomRow;

    public final LinearLayout actionRow;

    public final FrameLayout overlay;

    /**
     * Private, so an instance can only come from bind or inflate, which pass every argument
     * already found and null-checked.
     */
    private CardListItemBinding(ConstraintLayout root, Group group, View separator, MaterialCardView card, ShapeableImageView cardImage, MaterialTextView cardTitle, ConstraintLayout cardContent, LinearLayout infoRow, ShapeableImageView infoImage, ProgressBar progressBar, LinearLayout rowOne, MaterialTextView rowOneText, LinearLayout rowTwo, MaterialTextView rowTwoText, LinearLayout rowThree, MaterialTextView rowThreeText, LinearLayout rowFour, MaterialTextView rowFourText, ShapeableImageView statusImage, LinearLayout bottomRow, LinearLayout actionRow, FrameLayout overlay) {
        this.root = root;
        this.group = group;
        this.separator = separator;
        this.card = card;
        this.cardImage = cardImage;
        this.cardTitle = cardTitle;
        this.cardContent = cardContent;
        this.infoRow = infoRow;
        this.infoImage = infoImage;
        this.progressBar = progressBar;
        this.rowOne = rowOne;
        this.rowOneText = rowOneText;
        this.rowTwo = rowTwo;
        this.rowTwoText = rowTwoText;
        this.rowThree = rowThree;
        this.rowThreeText = rowThreeText;
        this.rowFour = rowFour;
        this.rowFourText = rowFourText;
        this.statusImage = statusImage;
        this.bottomRow = bottomRow;
        this.actionRow = actionRow;
        this.overlay = overlay;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child of view in a fixed order and builds the binding from them. Each
     * step first stores the next resource id in id, then searches and bails out on null, so at the
     * exit id names the first view that was absent; views after it are never searched. For
     * example, if view holds the group but no separator, id is ResourceIds.separator and the
     * thrown message ends with that id's full resource name.
     */
    public static CardListItemBinding bind(View view) {

        int id = ResourceIds.cardGroup;
        // A missing view leaves the block and is reported by its id.
        lookup: {
            // findChildViewById searches the descendants of view, and the cast runs right after
            // it, so a view found with the wrong class fails here with ClassCastException rather
            // than with the missing-view error.
            Group group = (Group) ViewBindings.findChildViewById(view, id);
            if (group == null) break lookup;
            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(view, id);
            if (separator == null) break lookup;
            id = ResourceIds.card;
            MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (card == null) break lookup;
            id = ResourceIds.cardImage;
            ShapeableImageView cardImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (cardImage == null) break lookup;
            id = ResourceIds.cardTitle;
            MaterialTextView cardTitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (cardTitle == null) break lookup;
            // The root view itself doubles as the card content container.
            ConstraintLayout cardContent = (ConstraintLayout) view;
            id = ResourceIds.infoRow;
            LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoRow == null) break lookup;
            id = ResourceIds.infoImage;
            ShapeableImageView infoImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (infoImage == null) break lookup;
            id = ResourceIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar == null) break lookup;
            id = ResourceIds.rowOne;
            LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowOne == null) break lookup;
            id = ResourceIds.rowOneText;
            MaterialTextView rowOneText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (rowOneText == null) break lookup;
            id = ResourceIds.rowTwo;
            LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowTwo == null) break lookup;
            id = ResourceIds.rowTwoText;
            MaterialTextView rowTwoText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (rowTwoText == null) break lookup;
            id = ResourceIds.rowThree;
            LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowThree == null) break lookup;
            id = ResourceIds.rowThreeText;
            MaterialTextView rowThreeText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (rowThreeText == null) break lookup;
            id = ResourceIds.rowFour;
            LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rowFour == null) break lookup;
            id = ResourceIds.rowFourText;
            MaterialTextView rowFourText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (rowFourText == null) break lookup;
            id = ResourceIds.statusImage;
            ShapeableImageView statusImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (statusImage == null) break lookup;
            id = ResourceIds.bottomRow;
            LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (bottomRow == null) break lookup;
            id = ResourceIds.actionRow;
            LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (actionRow == null) break lookup;
            id = ResourceIds.overlay;
            FrameLayout overlay = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (overlay == null) break lookup;
            // The argument list is positional and many neighbours share a type (the four row
            // layouts, the four row texts, the three image views), so swapping two of them still
            // compiles but binds the wrong widget; keep it in constructor order. cardContent is
            // passed twice, once as root and once as cardContent.
            return new CardListItemBinding(cardContent, group, separator, card, cardImage, cardTitle, cardContent, infoRow, infoImage, progressBar, rowOne, rowOneText, rowTwo, rowTwoText, rowThree, rowThreeText, rowFour, rowFourText, statusImage, bottomRow, actionRow, overlay);
        }
        // getResourceName turns the int id into a package:type/entry string, so the message names
        // the missing view rather than a bare number.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates with root as parent only for layout parameters (attachToRoot false), then attaches
     * by hand when asked. root may be null only when attachToRoot is false, since addView is
     * called on it otherwise. The view is added before bind runs, so an exception from bind
     * arrives after the view is already in root.
     */
    public static CardListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        View view = inflater.inflate(LayoutIds.cardListItem, root, false);
        if (attachToRoot)
            root.addView(view);
        return bind(view);
    }
}

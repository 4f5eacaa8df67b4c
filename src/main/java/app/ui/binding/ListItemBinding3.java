/*
 * Gives typed, final references to the 21 child views of a list item layout whose root is a
 * ConstraintLayout. inflate creates the view from LayoutIds.listItem and passes it to bind; bind
 * can also be called directly on a view inflated elsewhere. bind finds each child by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * It builds the instance only when all 21 are found, and nothing in the instance changes
 * afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references. The fields are declared in a different order from the
 * constructor parameters, so the two lists do not line up.
 */
public final class ListItemBinding3 {
    public final MaterialButton actionButton;
    public final LinearLayout actionRow;
    public final ShapeableImageView avatarImage;
    public final LinearLayout buttonRow;
    public final MaterialTextView captionText;
    /**
     * A ConstraintLayout Group: a helper that acts on other views rather than drawing content of
     * its own, yet it is looked up and required like the others.
     */
    public final Group contentGroup;
    public final LinearLayout detailsRow;
    /**
     * dividerTop and dividerBottom are typed only as View, so a view of any class with these ids
     * satisfies bind.
     */
    public final View dividerBottom;
    public final View dividerTop;
    public final LinearLayout extraRow;
    public final MaterialTextView badgeText;
    public final MaterialTextView footerText;
    public final MaterialTextView hintText;
    public final FrameLayout iconFrame;
    public final MaterialTextView moreText;
    public final MaterialTextView nameText;
    /**
     * The root view, the same object bind received, reached only through getRoot.
     */
    private final ConstraintLayout rootLayout;
    public final MaterialTextView subtitleText;
    public final MaterialTextView summaryText;
    public final ShapeableImageView thumbImage;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;

    /**
     * Private, so bind is the only caller. The 22 arguments are positional; ten are
     * MaterialTextView and four are LinearLayout, so swapping two of one type compiles and
     * silently binds the wrong view.
     */
    private ListItemBinding3(ConstraintLayout rootLayout, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView captionText, LinearLayout detailsRow, MaterialTextView valueText, FrameLayout iconFrame, LinearLayout actionRow, MaterialTextView hintText, MaterialTextView footerText, MaterialTextView badgeText, ShapeableImageView avatarImage, MaterialTextView nameText, ShapeableImageView thumbImage, MaterialTextView summaryText, LinearLayout extraRow, View dividerTop, View dividerBottom, Group contentGroup, LinearLayout buttonRow, MaterialButton actionButton, MaterialTextView moreText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.detailsRow = detailsRow;
        this.valueText = valueText;
        this.iconFrame = iconFrame;
        this.actionRow = actionRow;
        this.hintText = hintText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.thumbImage = thumbImage;
        this.summaryText = summaryText;
        this.extraRow = extraRow;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentGroup = contentGroup;
        this.buttonRow = buttonRow;
        this.actionButton = actionButton;
        this.moreText = moreText;
    }

    /**
     * Returns the root view bind was given, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * inflate is given parent so the root receives layout params for that parent's type. attach is
     * passed as false so the inflated root itself comes back. The root is then added by hand when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ListItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so if a view is missing the exception is thrown with the new
        // view already in parent.
        return bind(view);
    }

    /**
     * rootView must be the layout's root, because every id is searched for beneath it.
     */
    public static ListItemBinding3 bind(View rootView) {
        // id always holds the id of the latest lookup, so after a failed lookup it names the
        // missing view.
        int id = ViewIds.titleText;
        // findChildViewById returns null when no view under rootView has the id. A view found with
        // a different class fails at this cast with ClassCastException instead of reaching the
        // named error.
        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.subtitleText;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds.captionText;
                MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (captionText != null) {
                    id = ViewIds.detailsRow;
                    // For example, if the layout lacks detailsRow, the three text lookups above
                    // succeed and id is set to ViewIds.detailsRow. The check then fails, control
                    // falls to the throw with that id, and the 17 views after it are never looked
                    // up.
                    LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (detailsRow != null) {
                        id = ViewIds.valueText;
                        MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (valueText != null) {
                            id = ViewIds.iconFrame;
                            FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (iconFrame != null) {
                                id = ViewIds.actionRow;
                                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (actionRow != null) {
                                    id = ViewIds.hintText;
                                    MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (hintText != null) {
                                        id = ViewIds.footerText;
                                        MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            id = ViewIds.badgeText;
                                            MaterialTextView badgeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (badgeText != null) {
                                                id = ViewIds.avatarImage;
                                                ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (avatarImage != null) {
                                                    id = ViewIds.nameText;
                                                    MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (nameText != null) {
                                                        id = ViewIds.thumbImage;
                                                        ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (thumbImage != null) {
                                                            id = ViewIds.summaryText;
                                                            MaterialTextView summaryText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (summaryText != null) {
                                                                id = ViewIds.extraRow;
                                                                LinearLayout extraRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (extraRow != null) {
                                                                    id = ViewIds.dividerTop;
                                                                    View dividerTop = ViewBindings.findChildViewById(rootView, id);
                                                                    if (dividerTop != null) {
                                                                        id = ViewIds.dividerBottom;
                                                                        View dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                                                        if (dividerBottom != null) {
                                                                            id = ViewIds.contentGroup;
                                                                            // The Group is required like any other child:
                                                                            // removing it from the layout makes bind throw even
                                                                            // though it draws nothing.
                                                                            Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                            if (contentGroup != null) {
                                                                                id = ViewIds.buttonRow;
                                                                                LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (buttonRow != null) {
                                                                                    id = ViewIds.actionButton;
                                                                                    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (actionButton != null) {
                                                                                        id = ViewIds.moreText;
                                                                                        MaterialTextView moreText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (moreText != null) {
                                                                                            // rootView is cast only here, after all lookups, so
                                                                                            // a root that is not a ConstraintLayout throws
                                                                                            // ClassCastException only once every child has been
                                                                                            // found.
                                                                                            return new ListItemBinding3((ConstraintLayout) rootView, titleText, subtitleText, captionText, detailsRow, valueText, iconFrame, actionRow, hintText, footerText, badgeText, avatarImage, nameText, thumbImage, summaryText, extraRow, dividerTop, dividerBottom, contentGroup, buttonRow, actionButton, moreText);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/name
        // form of that id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
 * View binding for the list item layout. Every field refers to a required child, so none is null
 * once bind returns.
 */
public final class ListItemBinding3 {
    public final MaterialButton actionButton;
    public final LinearLayout actionRow;
    public final ShapeableImageView avatarImage;
    public final LinearLayout buttonRow;
    public final MaterialTextView captionText;
    public final Group contentGroup;
    public final LinearLayout detailsRow;
    public final View dividerBottom;
    public final View dividerTop;
    public final LinearLayout extraRow;
    public final MaterialTextView badgeText;
    public final MaterialTextView footerText;
    public final MaterialTextView hintText;
    public final FrameLayout iconFrame;
    public final MaterialTextView moreText;
    public final MaterialTextView nameText;
    private final ConstraintLayout rootLayout;
    public final MaterialTextView subtitleText;
    public final MaterialTextView summaryText;
    public final ShapeableImageView thumbImage;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;

    /**
     * Parameter order differs from field declaration order. Many parameters share a type, so a
     * swapped argument in bind still compiles but assigns the wrong view.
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

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching and adds the view afterwards, so the item root is returned rather
     * than the parent. Passing a null parent with attachToParent true fails at addView.
     */
    public static ListItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first missing one. A view of
     * the wrong class throws ClassCastException at its cast instead of the missing-view error.
     */
    public static ListItemBinding3 bind(View rootView) {
        // i always holds the id of the latest lookup, so after a failed lookup it names the
        // missing view.
        int i = ViewIds.titleText;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
        if (materialTextView != null) {
            i = ViewIds.subtitleText;
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (materialTextView2 != null) {
                i = ViewIds.captionText;
                MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                if (materialTextView3 != null) {
                    i = ViewIds.detailsRow;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (linearLayout != null) {
                        i = ViewIds.valueText;
                        MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                        if (materialTextView4 != null) {
                            i = ViewIds.iconFrame;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (frameLayout != null) {
                                i = ViewIds.actionRow;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (linearLayout2 != null) {
                                    i = ViewIds.hintText;
                                    MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (materialTextView5 != null) {
                                        i = ViewIds.footerText;
                                        MaterialTextView materialTextView6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (materialTextView6 != null) {
                                            i = ViewIds.badgeText;
                                            MaterialTextView materialTextView7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (materialTextView7 != null) {
                                                i = ViewIds.avatarImage;
                                                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (shapeableImageView != null) {
                                                    i = ViewIds.nameText;
                                                    MaterialTextView materialTextView8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (materialTextView8 != null) {
                                                        i = ViewIds.thumbImage;
                                                        ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (shapeableImageView2 != null) {
                                                            i = ViewIds.summaryText;
                                                            MaterialTextView materialTextView9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (materialTextView9 != null) {
                                                                i = ViewIds.extraRow;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (linearLayout3 != null) {
                                                                    i = ViewIds.dividerTop;
                                                                    // Both dividers are typed as plain View, so any view
                                                                    // class with these ids is accepted.
                                                                    View findViewById = ViewBindings.findChildViewById(rootView, i);
                                                                    if (findViewById != null) {
                                                                        i = ViewIds.dividerBottom;
                                                                        View findViewById2 = ViewBindings.findChildViewById(rootView, i);
                                                                        if (findViewById2 != null) {
                                                                            i = ViewIds.contentGroup;
                                                                            Group group = (Group) ViewBindings.findChildViewById(rootView, i);
                                                                            if (group != null) {
                                                                                i = ViewIds.buttonRow;
                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                if (linearLayout4 != null) {
                                                                                    i = ViewIds.actionButton;
                                                                                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (materialButton != null) {
                                                                                        i = ViewIds.moreText;
                                                                                        MaterialTextView materialTextView10 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (materialTextView10 != null) {
                                                                                            // The root is cast to ConstraintLayout only here,
                                                                                            // after all 21 children were found. A root of
                                                                                            // another class fails with ClassCastException at
                                                                                            // this point.
                                                                                            return new ListItemBinding3((ConstraintLayout) rootView, materialTextView, materialTextView2, materialTextView3, linearLayout, materialTextView4, frameLayout, linearLayout2, materialTextView5, materialTextView6, materialTextView7, shapeableImageView, materialTextView8, shapeableImageView2, materialTextView9, linearLayout3, findViewById, findViewById2, group, linearLayout4, materialButton, materialTextView10);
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
        // Reached only when a lookup returned null. getResourceName gives the "package:type/name"
        // form, for example "<package>:id/titleText".
        String resourceId = rootView.getResources().getResourceName(i);
        // Callers see a NullPointerException whose message names the first missing id, not the
        // later ones.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

/*
 * Finds the twenty-seven named child views of the details layout once and holds them in final
 * fields, so callers reach the views through one object instead of repeated id lookups. Callers
 * either use inflate, which inflates the layout and then calls bind, or pass an already inflated
 * view straight to bind. bind checks the views in a fixed order, stops at the first one it cannot
 * find and throws a NullPointerException naming that id, so a binding object only exists when
 * every field is non-null. The root must be a CoordinatorLayout and each found view must have its
 * field's type, or a cast throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the details layout.
 *
 * <p>{@link #bind(View)} throws if any required view is missing.
 */
public final class DetailsBinding {
    /**
     * The layout's top view, kept private and handed out only by getRoot; bind stores the root it
     * was given, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is assigned once by the private constructor, which bind calls only after
     * every lookup succeeded, so none of them is null in a constructed binding.
     */
    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Flow is a ConstraintLayout helper rather than a drawn view, yet bind still requires it; its
     * lookup is the second in the chain, right after primaryButton.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final MaterialTextView infoText;

    /**
     * card and secondaryCard share the MaterialCardView type and are told apart only by their ids,
     * detailsCard and detailsSecondaryCard.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final MaterialCardView secondaryCard;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final ShapeableImageView image2;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final MaterialTextView text2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final ShapeableImageView image3;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final ShapeableImageView image4;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * Last view in bind's order, so a missing frame is reported only when all twenty-six earlier
     * views were found.
     */
    @NonNull
    public final FrameLayout frame;

    /**
     * Private, so bind is the only way to build an instance; it copies each argument into the
     * field of the same name without checks, relying on bind to have rejected nulls.
     */
    private DetailsBinding(
        @NonNull final CoordinatorLayout rootView,
        @NonNull final MaterialButton primaryButton,
        @NonNull final Flow flow,
        @NonNull final MaterialDivider divider,
        @NonNull final MaterialTextView titleText,
        @NonNull final MaterialButton secondaryButton,
        @NonNull final MaterialTextView subtitleText,
        @NonNull final MaterialTextView captionText,
        @NonNull final MaterialTextView infoText,
        @NonNull final MaterialCardView card,
        @NonNull final MaterialTextView valueText,
        @NonNull final MaterialCardView secondaryCard,
        @NonNull final ShapeableImageView avatarImage,
        @NonNull final LinearLayout row,
        @NonNull final ShapeableImageView image2,
        @NonNull final LinearLayout row2,
        @NonNull final MaterialTextView label,
        @NonNull final ShapeableImageView icon,
        @NonNull final MaterialTextView text2,
        @NonNull final LinearLayout row3,
        @NonNull final ShapeableImageView image3,
        @NonNull final LinearLayout row4,
        @NonNull final LinearLayout row5,
        @NonNull final ShapeableImageView image4,
        @NonNull final LinearLayout row6,
        @NonNull final ConstraintLayout container,
        @NonNull final MaterialTextView footerText,
        @NonNull final FrameLayout frame
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.flow = flow;
        this.divider = divider;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.infoText = infoText;
        this.card = card;
        this.valueText = valueText;
        this.secondaryCard = secondaryCard;
        this.avatarImage = avatarImage;
        this.row = row;
        this.image2 = image2;
        this.row2 = row2;
        this.label = label;
        this.icon = icon;
        this.text2 = text2;
        this.row3 = row3;
        this.image3 = image3;
        this.row4 = row4;
        this.row5 = row5;
        this.image4 = image4;
        this.row6 = row6;
        this.container = container;
        this.footerText = footerText;
        this.frame = frame;
    }

    /**
     * Returns the view held since bind ran; every field's view was found below it.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates LayoutIds.details and binds it; parent may be null only when attachToParent is
     * false, because attaching calls parent.addView.
     */
    @NonNull
    public static DetailsBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent, while the actual attach is left to the next step.
        final View root = inflater.inflate(LayoutIds.details, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child; a null parent throws NullPointerException
            // here, before any view lookup.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Builds a binding for an already inflated root. Each lookup casts the found view to its
     * field's type, so a view of another type throws ClassCastException at once, before the
     * missing-id check is reached.
     */
    @NonNull
    public static DetailsBinding bind(@NonNull final View root) {
        // 0 means no view is missing yet; this relies on every ResourceIds value used below being
        // nonzero.
        int missingId = 0;
        final MaterialButton primaryButton;
        // findChildViewById yields null when no view with that id is found below root, which is
        // what the null check catches.
        primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, ResourceIds.detailsPrimaryButton);
        if (primaryButton == null) {
            missingId = ResourceIds.detailsPrimaryButton;
        }
        Flow flow = null;

        // Each later lookup runs only if the one before it found its view, so after the first miss
        // every later local stays null and missingId keeps that first missing id. For example, if
        // divider is absent, titleText and the twenty-three views after it are never looked up,
        // and the exception names detailsDivider.
        if (primaryButton != null) {
            flow = (Flow) ViewBindings.findChildViewById(root, ResourceIds.detailsFlow);
            if (flow == null) {
                missingId = ResourceIds.detailsFlow;
            }
        }
        MaterialDivider divider = null;

        if (flow != null) {
            divider = (MaterialDivider) ViewBindings.findChildViewById(root, ResourceIds.detailsDivider);
            if (divider == null) {
                missingId = ResourceIds.detailsDivider;
            }
        }
        MaterialTextView titleText = null;

        if (divider != null) {
            titleText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsTitleText);
            if (titleText == null) {
                missingId = ResourceIds.detailsTitleText;
            }
        }
        MaterialButton secondaryButton = null;

        if (titleText != null) {
            secondaryButton = (MaterialButton) ViewBindings.findChildViewById(root, ResourceIds.detailsSecondaryButton);
            if (secondaryButton == null) {
                missingId = ResourceIds.detailsSecondaryButton;
            }
        }
        MaterialTextView subtitleText = null;

        if (secondaryButton != null) {
            subtitleText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsSubtitleText);
            if (subtitleText == null) {
                missingId = ResourceIds.detailsSubtitleText;
            }
        }
        MaterialTextView captionText = null;

        if (subtitleText != null) {
            captionText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsCaptionText);
            if (captionText == null) {
                missingId = ResourceIds.detailsCaptionText;
            }
        }
        MaterialTextView infoText = null;

        if (captionText != null) {
            infoText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsInfoText);
            if (infoText == null) {
                missingId = ResourceIds.detailsInfoText;
            }
        }
        MaterialCardView card = null;

        if (infoText != null) {
            card = (MaterialCardView) ViewBindings.findChildViewById(root, ResourceIds.detailsCard);
            if (card == null) {
                missingId = ResourceIds.detailsCard;
            }
        }
        MaterialTextView valueText = null;

        if (card != null) {
            valueText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsValueText);
            if (valueText == null) {
                missingId = ResourceIds.detailsValueText;
            }
        }
        MaterialCardView secondaryCard = null;

        if (valueText != null) {
            secondaryCard = (MaterialCardView) ViewBindings.findChildViewById(root, ResourceIds.detailsSecondaryCard);
            if (secondaryCard == null) {
                missingId = ResourceIds.detailsSecondaryCard;
            }
        }
        ShapeableImageView avatarImage = null;

        if (secondaryCard != null) {
            avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, ResourceIds.detailsAvatarImage);
            if (avatarImage == null) {
                missingId = ResourceIds.detailsAvatarImage;
            }
        }
        LinearLayout row = null;

        if (avatarImage != null) {
            // row through row6 are LinearLayouts that differ only by id; because the types match,
            // a layout with two of these ids swapped binds the wrong rows without any error.
            row = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsRow);
            if (row == null) {
                missingId = ResourceIds.detailsRow;
            }
        }
        ShapeableImageView image2 = null;

        if (row != null) {
            image2 = (ShapeableImageView) ViewBindings.findChildViewById(root, ResourceIds.detailsImage2);
            if (image2 == null) {
                missingId = ResourceIds.detailsImage2;
            }
        }
        LinearLayout row2 = null;

        if (image2 != null) {
            row2 = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsRow2);
            if (row2 == null) {
                missingId = ResourceIds.detailsRow2;
            }
        }
        MaterialTextView label = null;

        if (row2 != null) {
            label = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsLabel);
            if (label == null) {
                missingId = ResourceIds.detailsLabel;
            }
        }
        ShapeableImageView icon = null;

        if (label != null) {
            icon = (ShapeableImageView) ViewBindings.findChildViewById(root, ResourceIds.detailsIcon);
            if (icon == null) {
                missingId = ResourceIds.detailsIcon;
            }
        }
        MaterialTextView text2 = null;

        if (icon != null) {
            text2 = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsText2);
            if (text2 == null) {
                missingId = ResourceIds.detailsText2;
            }
        }
        LinearLayout row3 = null;

        if (text2 != null) {
            row3 = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsRow3);
            if (row3 == null) {
                missingId = ResourceIds.detailsRow3;
            }
        }
        ShapeableImageView image3 = null;

        if (row3 != null) {
            image3 = (ShapeableImageView) ViewBindings.findChildViewById(root, ResourceIds.detailsImage3);
            if (image3 == null) {
                missingId = ResourceIds.detailsImage3;
            }
        }
        LinearLayout row4 = null;

        if (image3 != null) {
            row4 = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsRow4);
            if (row4 == null) {
                missingId = ResourceIds.detailsRow4;
            }
        }
        LinearLayout row5 = null;

        if (row4 != null) {
            row5 = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsRow5);
            if (row5 == null) {
                missingId = ResourceIds.detailsRow5;
            }
        }
        ShapeableImageView image4 = null;

        if (row5 != null) {
            image4 = (ShapeableImageView) ViewBindings.findChildViewById(root, ResourceIds.detailsImage4);
            if (image4 == null) {
                missingId = ResourceIds.detailsImage4;
            }
        }
        LinearLayout row6 = null;

        if (image4 != null) {
            row6 = (LinearLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsRow6);
            if (row6 == null) {
                missingId = ResourceIds.detailsRow6;
            }
        }
        ConstraintLayout container = null;

        if (row6 != null) {
            // container is looked up only after all six rows and four images before it were found.
            container = (ConstraintLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsContainer);
            if (container == null) {
                missingId = ResourceIds.detailsContainer;
            }
        }
        MaterialTextView footerText = null;

        if (container != null) {
            footerText = (MaterialTextView) ViewBindings.findChildViewById(root, ResourceIds.detailsFooterText);
            if (footerText == null) {
                missingId = ResourceIds.detailsFooterText;
            }
        }
        FrameLayout frame = null;

        if (footerText != null) {
            // The final lookup; it is reached only when all twenty-six earlier views were found.
            frame = (FrameLayout) ViewBindings.findChildViewById(root, ResourceIds.detailsFrame);
            if (frame == null) {
                missingId = ResourceIds.detailsFrame;
            }
        }

        // One check at the end is enough, because the gated chain leaves missingId either 0 or the
        // id of the first absent view.
        if (missingId != 0) {
            // getResourceName turns the numeric id into its resource name for the message; the
            // exception type is NullPointerException even though nothing was dereferenced.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        }

        // Reaching here means every local is non-null; the cast of root throws ClassCastException
        // if the layout's top view is not a CoordinatorLayout.
        return new DetailsBinding(
            (CoordinatorLayout) root,
            primaryButton,
            flow,
            divider,
            titleText,
            secondaryButton,
            subtitleText,
            captionText,
            infoText,
            card,
            valueText,
            secondaryCard,
            avatarImage,
            row,
            image2,
            row2,
            label,
            icon,
            text2,
            row3,
            image3,
            row4,
            row5,
            image4,
            row6,
            container,
            footerText,
            frame
        );
    }
}

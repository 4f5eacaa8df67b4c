/*
 * Wraps the details screen layout in an object that holds one typed reference per required view,
 * so callers reach views through fields instead of repeated id lookups. inflate builds the view
 * tree from the layout resource and hands it to bind. bind finds every required child beneath the
 * root by id, casts each one to its widget type and passes them all to the private constructor. A
 * missing child stops bind with a NullPointerException naming the first absent id in lookup order.
 * getRoot returns the CoordinatorLayout at the top of the bound tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind because the constructor is private, and every view
 * field is final, so the references never change for the life of the binding and all point into
 * the one tree that was bound.
 */
public final class DetailsLayoutBinding {
    /**
     * Each public field is set once by the constructor and marked NonNull because bind refuses to
     * build a binding when any looked-up view is absent.
     */
    @NonNull
    public final MaterialTextView actionText;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final MaterialTextView badgeText;
    @NonNull
    public final ConstraintLayout badgeLayout;
    @NonNull
    public final MaterialTextView bodyText;
    @NonNull
    public final ConstraintLayout bodyLayout;
    @NonNull
    public final ShapeableImageView checkImage;
    @NonNull
    public final MaterialTextView checkText;
    @NonNull
    public final ConstraintLayout checkLayout;
    @NonNull
    public final MaterialTextView discountText;
    @NonNull
    public final ConstraintLayout discountLayout;
    @NonNull
    public final MaterialTextView captionText;
    @NonNull
    public final MaterialTextView detailText;
    @NonNull
    public final ShapeableImageView logoImage;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ShapeableImageView iconImage;
    @NonNull
    public final MaterialTextView linkBodyText;
    @NonNull
    public final MaterialTextView linkCaptionText;
    @NonNull
    public final MaterialTextView linkTitleText;
    @NonNull
    public final ShapeableImageView linkImage;
    @NonNull
    public final ConstraintLayout linkLayout;
    @NonNull
    public final MaterialTextView nameText;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final MaterialTextView quantityText;
    @NonNull
    public final MaterialTextView ratingText;
    @NonNull
    public final ShapeableImageView reviewImage;
    @NonNull
    public final ConstraintLayout reviewLayout;
    @NonNull
    public final MaterialTextView reviewCountText;
    @NonNull
    public final MaterialTextView reviewText;
    @NonNull
    public final ShapeableImageView shareImage;
    @NonNull
    public final ConstraintLayout shareLayout;
    @NonNull
    public final MaterialTextView shareSubtext;
    @NonNull
    public final MaterialTextView shareText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final ShapeableImageView discountImage;
    @NonNull
    public final ShapeableImageView photoImage;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final ShapeableImageView thumbImage;
    @NonNull
    public final MaterialTextView thumbText;
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind passes the same
     * object here and to the public coordinatorLayout field.
     */
    private final CoordinatorLayout rootView;
    /**
     * Fields are declared in a different order from the constructor parameters and from bind's
     * lookups; only the names tie the three lists together.
     */
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView footnoteText;
    /**
     * Not found by id: bind fills it with the view passed to bind itself, cast to
     * CoordinatorLayout, so it is the same object getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Looked up by id like the other children; being a container does not exempt it from the
     * required-view check, so the layout must give it the scroll_view id.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Takes the root first and then the views in the order bind finds them. Many arguments share a
     * type, so a swapped pair would still compile; bind's call and this parameter list must be
     * changed together.
     */
    private DetailsLayoutBinding(
            @NonNull final CoordinatorLayout rootView,
            @NonNull final MaterialTextView actionText,
            @NonNull final ConstraintLayout actionLayout,
            @NonNull final ShapeableImageView iconImage,
            @NonNull final MaterialTextView captionText,
            @NonNull final ShapeableImageView badgeImage,
            @NonNull final MaterialTextView badgeText,
            @NonNull final ConstraintLayout badgeLayout,
            @NonNull final MaterialTextView nameText,
            @NonNull final MaterialTextView bodyText,
            @NonNull final ConstraintLayout bodyLayout,
            @NonNull final ShapeableImageView photoImage,
            @NonNull final MaterialTextView detailText,
            @NonNull final NestedScrollView scrollView,
            @NonNull final MaterialTextView checkText,
            @NonNull final ConstraintLayout checkLayout,
            @NonNull final ShapeableImageView checkImage,
            @NonNull final MaterialTextView dateText,
            @NonNull final MaterialTextView discountText,
            @NonNull final ConstraintLayout discountLayout,
            @NonNull final ShapeableImageView discountImage,
            @NonNull final MaterialTextView priceText,
            @NonNull final ShapeableImageView logoImage,
            @NonNull final MaterialTextView titleText,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final MaterialTextView subtitleText,
            @NonNull final MaterialTextView linkTitleText,
            @NonNull final ConstraintLayout linkLayout,
            @NonNull final ShapeableImageView linkImage,
            @NonNull final MaterialTextView linkBodyText,
            @NonNull final ShapeableImageView thumbImage,
            @NonNull final MaterialTextView thumbText,
            @NonNull final ConstraintLayout footerLayout,
            @NonNull final MaterialTextView footnoteText,
            @NonNull final MaterialTextView quantityText,
            @NonNull final MaterialTextView ratingText,
            @NonNull final ConstraintLayout reviewLayout,
            @NonNull final ShapeableImageView reviewImage,
            @NonNull final MaterialTextView reviewText,
            @NonNull final CoordinatorLayout coordinatorLayout,
            @NonNull final ShapeableImageView shareImage,
            @NonNull final MaterialTextView shareText,
            @NonNull final ConstraintLayout shareLayout,
            @NonNull final MaterialTextView shareSubtext,
            @NonNull final MaterialTextView timeText,
            @NonNull final MaterialTextView linkCaptionText,
            @NonNull final ConstraintLayout detailLayout,
            @NonNull final ShapeableImageView avatarImage,
            @NonNull final MaterialTextView reviewCountText) {
        // Plain assignments with no checks; the non-null values are guaranteed by bind, the only
        // caller.
        this.rootView = rootView;
        this.actionText = actionText;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.badgeLayout = badgeLayout;
        this.nameText = nameText;
        this.bodyText = bodyText;
        this.bodyLayout = bodyLayout;
        this.photoImage = photoImage;
        this.detailText = detailText;
        this.scrollView = scrollView;
        this.checkText = checkText;
        this.checkLayout = checkLayout;
        this.checkImage = checkImage;
        this.dateText = dateText;
        this.discountText = discountText;
        this.discountLayout = discountLayout;
        this.discountImage = discountImage;
        this.priceText = priceText;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.linkTitleText = linkTitleText;
        this.linkLayout = linkLayout;
        this.linkImage = linkImage;
        this.linkBodyText = linkBodyText;
        this.thumbImage = thumbImage;
        this.thumbText = thumbText;
        this.footerLayout = footerLayout;
        this.footnoteText = footnoteText;
        this.quantityText = quantityText;
        this.ratingText = ratingText;
        this.reviewLayout = reviewLayout;
        this.reviewImage = reviewImage;
        this.reviewText = reviewText;
        this.coordinatorLayout = coordinatorLayout;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.shareLayout = shareLayout;
        this.shareSubtext = shareSubtext;
        this.timeText = timeText;
        this.linkCaptionText = linkCaptionText;
        this.detailLayout = detailLayout;
        this.avatarImage = avatarImage;
        this.reviewCountText = reviewCountText;
    }

    /**
     * Inflates the details layout and binds it in one step. The parent supplies layout parameters
     * even when attachToParent is false, so the new root gets params suited to that parent without
     * being added to it.
     */
    @NonNull
    public static DetailsLayoutBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the inflated root rather than the
        // parent; attaching through the inflater would hand back the parent, which bind could not
        // cast to CoordinatorLayout.
        View view = inflater.inflate(LayoutIds.details_layout, parent, false);
        // Adding the view after inflation keeps the local pointing at the new root in both
        // branches.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so when attachToParent is true a failed lookup throws with
        // the view already added to the parent.
        return bind(view);
    }

    /**
     * Binds a tree that is already inflated. Every required child is searched beneath view; the
     * first one not found ends the search and the method throws, so a returned binding always has
     * every field set.
     */
    @NonNull
    public static DetailsLayoutBinding bind(@NonNull final View view) {
        // Declared outside the labeled block so its value survives the break and can be read at
        // the throw below.
        int id;
        // id holds the last looked-up view id so a missing view can be reported
        missingId:
        {
            // Each step records the id first, then looks it up, then breaks if nothing was found,
            // so id always names the failing view when the break is taken. Example: if action_text
            // is found but action_layout is not, id holds action_layout at the break, the message
            // names that resource, and no later view is checked.
            id = ResourceIds.action_text;
            // findChildViewById returns null when no descendant carries the id. A view that exists
            // but has another class fails the cast here with ClassCastException and never reaches
            // the missing-view message.
            MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (actionText == null) {
                // Leaves the labeled block, skipping every later lookup and the return, so control
                // lands on the throw after the block.
                break missingId;
            }
            // Each lookup starts again from the same root view, so the order of these steps does
            // not depend on nesting: a container such as this layout is found whether it is
            // checked before or after the views inside it.
            id = ResourceIds.action_layout;
            ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (actionLayout == null) {
                break missingId;
            }
            id = ResourceIds.icon_image;
            ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.caption_text;
            MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (captionText == null) {
                break missingId;
            }
            id = ResourceIds.badge_image;
            ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (badgeImage == null) {
                break missingId;
            }
            id = ResourceIds.badge_text;
            MaterialTextView badgeText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (badgeText == null) {
                break missingId;
            }
            id = ResourceIds.badge_layout;
            ConstraintLayout badgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (badgeLayout == null) {
                break missingId;
            }
            id = ResourceIds.name_text;
            MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (nameText == null) {
                break missingId;
            }
            id = ResourceIds.body_text;
            MaterialTextView bodyText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (bodyText == null) {
                break missingId;
            }
            id = ResourceIds.body_layout;
            ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (bodyLayout == null) {
                break missingId;
            }
            id = ResourceIds.photo_image;
            ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (photoImage == null) {
                break missingId;
            }
            id = ResourceIds.detail_text;
            MaterialTextView detailText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (detailText == null) {
                break missingId;
            }
            // The scroll view is a required child too; it is searched beneath the root like every
            // other view.
            id = ResourceIds.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);

            if (scrollView == null) {
                break missingId;
            }
            id = ResourceIds.check_text;
            MaterialTextView checkText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (checkText == null) {
                break missingId;
            }
            id = ResourceIds.check_layout;
            ConstraintLayout checkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (checkLayout == null) {
                break missingId;
            }
            id = ResourceIds.check_image;
            ShapeableImageView checkImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (checkImage == null) {
                break missingId;
            }
            id = ResourceIds.date_text;
            MaterialTextView dateText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (dateText == null) {
                break missingId;
            }
            id = ResourceIds.discount_text;
            MaterialTextView discountText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (discountText == null) {
                break missingId;
            }
            id = ResourceIds.discount_layout;
            ConstraintLayout discountLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (discountLayout == null) {
                break missingId;
            }
            id = ResourceIds.discount_image;
            ShapeableImageView discountImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (discountImage == null) {
                break missingId;
            }
            id = ResourceIds.price_text;
            MaterialTextView priceText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (priceText == null) {
                break missingId;
            }
            id = ResourceIds.logo_image;
            ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (logoImage == null) {
                break missingId;
            }
            id = ResourceIds.title_text;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (headerLayout == null) {
                break missingId;
            }
            id = ResourceIds.subtitle_text;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (subtitleText == null) {
                break missingId;
            }
            id = ResourceIds.link_title_text;
            MaterialTextView linkTitleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (linkTitleText == null) {
                break missingId;
            }
            id = ResourceIds.link_layout;
            ConstraintLayout linkLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (linkLayout == null) {
                break missingId;
            }
            id = ResourceIds.link_image;
            ShapeableImageView linkImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (linkImage == null) {
                break missingId;
            }
            id = ResourceIds.link_body_text;
            MaterialTextView linkBodyText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (linkBodyText == null) {
                break missingId;
            }
            id = ResourceIds.thumb_image;
            ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (thumbImage == null) {
                break missingId;
            }
            id = ResourceIds.thumb_text;
            MaterialTextView thumbText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (thumbText == null) {
                break missingId;
            }
            id = ResourceIds.footer_layout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (footerLayout == null) {
                break missingId;
            }
            id = ResourceIds.footnote_text;
            MaterialTextView footnoteText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (footnoteText == null) {
                break missingId;
            }
            id = ResourceIds.quantity_text;
            MaterialTextView quantityText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (quantityText == null) {
                break missingId;
            }
            id = ResourceIds.rating_text;
            MaterialTextView ratingText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (ratingText == null) {
                break missingId;
            }
            id = ResourceIds.review_layout;
            ConstraintLayout reviewLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (reviewLayout == null) {
                break missingId;
            }
            id = ResourceIds.review_image;
            ShapeableImageView reviewImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (reviewImage == null) {
                break missingId;
            }
            id = ResourceIds.review_text;
            MaterialTextView reviewText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (reviewText == null) {
                break missingId;
            }
            // The root itself is not searched for; it is the view passed in, cast directly.
            // Because the cast sits here, a root that is not a CoordinatorLayout fails with
            // ClassCastException only after every earlier lookup has succeeded, and it never
            // produces the missing-view message.
            final var coordinatorLayout = (CoordinatorLayout) view;
            id = ResourceIds.share_image;
            // Lookups continue after the root cast, still searching beneath the same view that was
            // just cast.
            ShapeableImageView shareImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (shareImage == null) {
                break missingId;
            }
            id = ResourceIds.share_text;
            MaterialTextView shareText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (shareText == null) {
                break missingId;
            }
            id = ResourceIds.share_layout;
            ConstraintLayout shareLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (shareLayout == null) {
                break missingId;
            }
            id = ResourceIds.share_subtext;
            MaterialTextView shareSubtext = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (shareSubtext == null) {
                break missingId;
            }
            id = ResourceIds.time_text;
            MaterialTextView timeText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (timeText == null) {
                break missingId;
            }
            id = ResourceIds.link_caption_text;
            MaterialTextView linkCaptionText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (linkCaptionText == null) {
                break missingId;
            }
            id = ResourceIds.detail_layout;
            ConstraintLayout detailLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

            if (detailLayout == null) {
                break missingId;
            }
            id = ResourceIds.avatar_image;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);

            if (avatarImage == null) {
                break missingId;
            }
            // Last lookup; reaching the return below means no break was taken, so every local is
            // non-null.
            id = ResourceIds.review_count_text;
            MaterialTextView reviewCountText = (MaterialTextView) ViewBindings.findChildViewById(view, id);

            if (reviewCountText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the field order.
            // coordinatorLayout is passed twice, once as the private root and once as the public
            // field, so both refer to the same view.
            return new DetailsLayoutBinding(
                    coordinatorLayout,
                    actionText,
                    actionLayout,
                    iconImage,
                    captionText,
                    badgeImage,
                    badgeText,
                    badgeLayout,
                    nameText,
                    bodyText,
                    bodyLayout,
                    photoImage,
                    detailText,
                    scrollView,
                    checkText,
                    checkLayout,
                    checkImage,
                    dateText,
                    discountText,
                    discountLayout,
                    discountImage,
                    priceText,
                    logoImage,
                    titleText,
                    headerLayout,
                    subtitleText,
                    linkTitleText,
                    linkLayout,
                    linkImage,
                    linkBodyText,
                    thumbImage,
                    thumbText,
                    footerLayout,
                    footnoteText,
                    quantityText,
                    ratingText,
                    reviewLayout,
                    reviewImage,
                    reviewText,
                    coordinatorLayout,
                    shareImage,
                    shareText,
                    shareLayout,
                    shareSubtext,
                    timeText,
                    linkCaptionText,
                    detailLayout,
                    avatarImage,
                    reviewCountText
            );
        }
        // Reached only through a break, since the block ends in a return. getResourceName turns
        // the numeric id into its package:type/entry name for the message, and it throws
        // Resources.NotFoundException if the id has no name in the view's resources.
        String resourceName = view.getResources().getResourceName(id);
        // The exception carries the first missing resource name, so the caller learns which id the
        // layout lacks instead of meeting a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the view that was passed to bind, the same object held in coordinatorLayout, so a
     * caller can place the whole tree with one reference.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}

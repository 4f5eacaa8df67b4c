/*
 * Wraps an inflated detail layout whose root is a CoordinatorLayout and exposes its child views as
 * typed final fields, so callers need no repeated id lookups. inflate builds the view tree from
 * LayoutIds.detail, optionally adds it to a parent, and hands the inflated root to bind. bind
 * looks up each view id in a fixed order beneath the root and, only when every lookup succeeds,
 * calls the private constructor, which just stores the references. A missing view aborts binding
 * with a NullPointerException naming the first id not found, so a binding either holds every view
 * or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Once built, the object holds
 * no other state and never queries the view tree again, so views later added, removed or replaced
 * in the layout are not reflected in these fields.
 */
public final class DetailBinding {
    /**
     * The view bind received, cast to CoordinatorLayout. It is not searched for by id, so it is
     * kept apart from the looked-up fields and exposed through getRoot rather than as a public
     * field.
     */
    private final CoordinatorLayout rootView;

    /**
     * Every public field below is final and assigned once from a lookup that bind has already
     * checked against null. For any instance all of them are therefore non-null, and each stays
     * pointed at the same view object for the binding's lifetime.
     */
    public final MaterialTextView headerTitle;
    public final ShapeableImageView avatarImage;
    public final MaterialTextView subtitleText;
    public final MaterialTextView captionText;
    public final MaterialCardView summaryCard;
    /**
     * A ConstraintLayout Group rather than a drawn view. In that library, visibility set on a
     * Group is applied to the views it references, and those views are chosen in the layout
     * resource, not here.
     */
    public final Group summaryGroup;
    public final MaterialTextView labelText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final MaterialCardView detailCard;
    public final FrameLayout frameContainer;
    public final CircularProgressIndicator progressBar;
    public final ShapeableImageView thumbnailImage;
    public final LinearLayout actionRow;
    public final ConstraintLayout innerLayoutA;
    public final MaterialTextView valueText;
    public final ConstraintLayout sectionLayoutA;
    public final ConstraintLayout sectionLayoutB;
    public final CircularProgressIndicator progressRing;
    public final MaterialTextView noteText;
    public final CircularProgressIndicator loadingIndicator;
    public final MaterialTextView statusText;
    public final NestedScrollView contentScroll;
    public final MaterialTextView bodyText;
    public final ConstraintLayout bodyLayout;
    /**
     * Only stored: bind does not install the toolbar as an action bar, and sets up no menu or
     * navigation, so that setup is left to whoever holds the binding.
     */
    public final MaterialToolbar toolbar;
    public final MaterialDivider divider;
    public final ConstraintLayout bottomLayout;
    public final MaterialTextView metaText;
    public final ShapeableImageView badgeImage;
    public final MaterialTextView badgeText;
    public final LinearLayout chipRow;
    public final ShapeableImageView iconImage;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public final ShapeableImageView photoImage;
    public final MaterialTextView tagText;
    public final MaterialTextView infoText;
    public final MaterialTextView detailText;
    public final MaterialCardView infoCard;
    /**
     * Another Group. Like summaryGroup it is found by id and required just as any visible view is,
     * so taking it out of the layout makes bind throw.
     */
    public final Group infoGroup;
    public final MaterialTextView hintText;
    public final WebView webView;
    public final ShapeableImageView bannerImage;
    public final MaterialTextView bannerText;
    public final MaterialTextView bannerSubtitle;
    public final MaterialCardView promoCard;
    public final MaterialTextView promoTitle;
    public final MaterialTextView promoBody;
    public final MaterialCardView footerCard;
    /**
     * Also a Group and also required. Its absence stops binding at its own lookup step, even
     * though every view after it in the chain may be present.
     */
    public final Group footerGroup;
    public final MaterialTextView extraText;
    public final FrameLayout overlayContainer;
    /**
     * Only the list view itself is bound. No adapter or layout manager is set here, and a
     * RecyclerView shows no items until both are supplied.
     */
    public final RecyclerView itemList;
    public final MaterialTextView emptyText;
    /**
     * No click listener is attached anywhere in this class, so the button does nothing until a
     * caller sets behaviour through this field.
     */
    public final MaterialButton actionButton;
    public final MaterialTextView actionLabel;
    public final ShapeableImageView coverImage;
    public final MaterialTextView coverCaption;
    public final ShapeableImageView thumbImage;
    public final MaterialTextView thumbCaption;
    public final MaterialTextView trailingText;

    /**
     * Stores each argument in the field of the same name without checking it. Many parameters
     * share a type, for example the long run of MaterialTextView ones, so the compiler will not
     * catch an argument passed in the wrong position. The order here must match the call in bind
     * exactly. Adding a view means changing the field list, this parameter list, these assignments
     * and the bind chain together.
     */
    private DetailBinding(
            CoordinatorLayout rootView,
            MaterialTextView headerTitle,
            ShapeableImageView avatarImage,
            MaterialTextView subtitleText,
            MaterialTextView captionText,
            MaterialCardView summaryCard,
            Group summaryGroup,
            MaterialTextView labelText,
            ConstraintLayout contentLayout,
            ConstraintLayout footerLayout,
            MaterialCardView detailCard,
            FrameLayout frameContainer,
            CircularProgressIndicator progressBar,
            ShapeableImageView thumbnailImage,
            LinearLayout actionRow,
            ConstraintLayout innerLayoutA,
            MaterialTextView valueText,
            ConstraintLayout sectionLayoutA,
            ConstraintLayout sectionLayoutB,
            CircularProgressIndicator progressRing,
            MaterialTextView noteText,
            CircularProgressIndicator loadingIndicator,
            MaterialTextView statusText,
            NestedScrollView contentScroll,
            MaterialTextView bodyText,
            ConstraintLayout bodyLayout,
            MaterialToolbar toolbar,
            MaterialDivider divider,
            ConstraintLayout bottomLayout,
            MaterialTextView metaText,
            ShapeableImageView badgeImage,
            MaterialTextView badgeText,
            LinearLayout chipRow,
            ShapeableImageView iconImage,
            MaterialTextView primaryText,
            MaterialTextView secondaryText,
            ShapeableImageView photoImage,
            MaterialTextView tagText,
            MaterialTextView infoText,
            MaterialTextView detailText,
            MaterialCardView infoCard,
            Group infoGroup,
            MaterialTextView hintText,
            WebView webView,
            ShapeableImageView bannerImage,
            MaterialTextView bannerText,
            MaterialTextView bannerSubtitle,
            MaterialCardView promoCard,
            MaterialTextView promoTitle,
            MaterialTextView promoBody,
            MaterialCardView footerCard,
            Group footerGroup,
            MaterialTextView extraText,
            FrameLayout overlayContainer,
            RecyclerView itemList,
            MaterialTextView emptyText,
            MaterialButton actionButton,
            MaterialTextView actionLabel,
            ShapeableImageView coverImage,
            MaterialTextView coverCaption,
            ShapeableImageView thumbImage,
            MaterialTextView thumbCaption,
            MaterialTextView trailingText
    ) {
        // Plain reference assignments with no checks. The binding points at the very views in the
        // tree, so changes made through a field show on screen directly.
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.summaryCard = summaryCard;
        this.summaryGroup = summaryGroup;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.detailCard = detailCard;
        this.frameContainer = frameContainer;
        this.progressBar = progressBar;
        this.thumbnailImage = thumbnailImage;
        this.actionRow = actionRow;
        this.innerLayoutA = innerLayoutA;
        this.valueText = valueText;
        this.sectionLayoutA = sectionLayoutA;
        this.sectionLayoutB = sectionLayoutB;
        this.progressRing = progressRing;
        this.noteText = noteText;
        this.loadingIndicator = loadingIndicator;
        this.statusText = statusText;
        this.contentScroll = contentScroll;
        this.bodyText = bodyText;
        this.bodyLayout = bodyLayout;
        this.toolbar = toolbar;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.metaText = metaText;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.chipRow = chipRow;
        this.iconImage = iconImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.photoImage = photoImage;
        this.tagText = tagText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.infoCard = infoCard;
        this.infoGroup = infoGroup;
        this.hintText = hintText;
        this.webView = webView;
        this.bannerImage = bannerImage;
        this.bannerText = bannerText;
        this.bannerSubtitle = bannerSubtitle;
        this.promoCard = promoCard;
        this.promoTitle = promoTitle;
        this.promoBody = promoBody;
        this.footerCard = footerCard;
        this.footerGroup = footerGroup;
        this.extraText = extraText;
        this.overlayContainer = overlayContainer;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.coverImage = coverImage;
        this.coverCaption = coverCaption;
        this.thumbImage = thumbImage;
        this.thumbCaption = thumbCaption;
        this.trailingText = trailingText;
    }

    /**
     * Returns the root given to bind, typed as CoordinatorLayout; this is the view to place into a
     * window or container. After inflate with attach set to false, it has no parent yet.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the detail layout and binds it. parent may be null only when attach is false, since
     * attaching calls parent.addView. With a non-null parent the inflater can also build layout
     * params for the root from it, even though it does not attach.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // attachToRoot is always false here so that inflate returns the inflated root rather than
        // parent. Passing true would hand bind the parent instead: its cast to CoordinatorLayout
        // could fail, and its children include views outside this layout. Attaching, when asked
        // for, is done separately below.
        View view = inflater.inflate(LayoutIds.detail, parent, false);
        if (attach) {
            // Adds the new root as the parent's last child before any lookup happens. A null
            // parent with attach set to true throws a NullPointerException here.
            parent.addView(view);
        }
        // Binding runs on the inflated root whether or not it was attached, so the search covers
        // only this layout's views. If bind then throws, the view has already been added to parent
        // when attach was true.
        return bind(view);
    }

    /**
     * Resolves every required view under root and builds the binding. Each step sets id, looks
     * that id up with ViewBindings.findChildViewById, casts the result and tests it for null. Only
     * a non-null result opens the next step, so the return sits at the innermost level and is
     * reached only when all lookups succeed. root itself must be a CoordinatorLayout, or the cast
     * at the return throws ClassCastException after all lookups have run.
     */
    public static DetailBinding bind(View root) {
        // id is declared outside the chain and overwritten before each lookup. When a lookup
        // returns null and control falls out of all the nested blocks, id still holds the id that
        // failed. For example, if header_title and avatar_image are found but subtitle_text is
        // not, id equals ViewIds.subtitle_text at the throw, and the message names that view
        // rather than a later one.
        int id = ViewIds.header_title;
        // The cast runs before the null test. A view with this id that is not a MaterialTextView
        // throws ClassCastException here instead of producing the missing-view message, while a
        // null result passes the cast and is caught by the test below. The same holds for every
        // later lookup and its declared type.
        MaterialTextView headerTitle = (MaterialTextView) ViewBindings.findChildViewById(root, id);
        // There is no else branch. Failing any test skips the whole rest of the chain and lands on
        // the throw after the outermost block.
        if (headerTitle != null) {
            id = ViewIds.avatar_image;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (avatarImage != null) {
                id = ViewIds.subtitle_text;
                MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    id = ViewIds.caption_text;
                    MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                    if (captionText != null) {
                        id = ViewIds.summary_card;
                        MaterialCardView summaryCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                        if (summaryCard != null) {
                            id = ViewIds.summary_group;
                            // A Group is looked up and required here like any other view, so the
                            // layout must give it this id even though it draws nothing.
                            Group summaryGroup = (Group) ViewBindings.findChildViewById(root, id);
                            if (summaryGroup != null) {
                                id = ViewIds.label_text;
                                MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                if (labelText != null) {
                                    id = ViewIds.content_layout;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                    if (contentLayout != null) {
                                        id = ViewIds.footer_layout;
                                        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                        if (footerLayout != null) {
                                            id = ViewIds.detail_card;
                                            MaterialCardView detailCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                            if (detailCard != null) {
                                                id = ViewIds.frame_container;
                                                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                if (frameContainer != null) {
                                                    id = ViewIds.progress_bar;
                                                    CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
                                                    if (progressBar != null) {
                                                        id = ViewIds.thumbnail_image;
                                                        ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                        if (thumbnailImage != null) {
                                                            id = ViewIds.action_row;
                                                            LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                            if (actionRow != null) {
                                                                id = ViewIds.inner_layout_a;
                                                                ConstraintLayout innerLayoutA = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                if (innerLayoutA != null) {
                                                                    id = ViewIds.value_text;
                                                                    MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                    if (valueText != null) {
                                                                        id = ViewIds.section_layout_a;
                                                                        ConstraintLayout sectionLayoutA = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                        if (sectionLayoutA != null) {
                                                                            id = ViewIds.section_layout_b;
                                                                            ConstraintLayout sectionLayoutB = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                            if (sectionLayoutB != null) {
                                                                                id = ViewIds.progress_ring;
                                                                                CircularProgressIndicator progressRing = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
                                                                                if (progressRing != null) {
                                                                                    id = ViewIds.note_text;
                                                                                    MaterialTextView noteText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                    if (noteText != null) {
                                                                                        id = ViewIds.loading_indicator;
                                                                                        CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, id);
                                                                                        if (loadingIndicator != null) {
                                                                                            id = ViewIds.status_text;
                                                                                            MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                            if (statusText != null) {
                                                                                                id = ViewIds.content_scroll;
                                                                                                NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(root, id);
                                                                                                if (contentScroll != null) {
                                                                                                // From here on the lines stop indenting further,
                                                                                                // although each if still nests inside the one
                                                                                                // before. The run of closing braces after the return
                                                                                                // closes these blocks, so a lookup added or removed
                                                                                                // in this stretch needs a matching brace added or
                                                                                                // removed there.
                                                                                                id = ViewIds.body_text;
                                                                                                MaterialTextView bodyText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (bodyText != null) {
                                                                                                id = ViewIds.body_layout;
                                                                                                ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                                if (bodyLayout != null) {
                                                                                                id = ViewIds.toolbar;
                                                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                                                                                                if (toolbar != null) {
                                                                                                id = ViewIds.divider;
                                                                                                MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(root, id);
                                                                                                if (divider != null) {
                                                                                                id = ViewIds.bottom_layout;
                                                                                                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                                                                                                if (bottomLayout != null) {
                                                                                                id = ViewIds.meta_text;
                                                                                                MaterialTextView metaText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (metaText != null) {
                                                                                                id = ViewIds.badge_image;
                                                                                                ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (badgeImage != null) {
                                                                                                id = ViewIds.badge_text;
                                                                                                MaterialTextView badgeText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (badgeText != null) {
                                                                                                id = ViewIds.chip_row;
                                                                                                LinearLayout chipRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                                                                if (chipRow != null) {
                                                                                                id = ViewIds.icon_image;
                                                                                                ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (iconImage != null) {
                                                                                                id = ViewIds.primary_text;
                                                                                                MaterialTextView primaryText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (primaryText != null) {
                                                                                                id = ViewIds.secondary_text;
                                                                                                MaterialTextView secondaryText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (secondaryText != null) {
                                                                                                id = ViewIds.photo_image;
                                                                                                ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (photoImage != null) {
                                                                                                id = ViewIds.tag_text;
                                                                                                MaterialTextView tagText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (tagText != null) {
                                                                                                id = ViewIds.info_text;
                                                                                                MaterialTextView infoText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (infoText != null) {
                                                                                                id = ViewIds.detail_text;
                                                                                                MaterialTextView detailText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (detailText != null) {
                                                                                                id = ViewIds.info_card;
                                                                                                // If two views under root share an id, the lookup
                                                                                                // returns whichever one its depth-first search meets
                                                                                                // first. Ids in the layout need to be unique for
                                                                                                // each field to receive the intended view.
                                                                                                MaterialCardView infoCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                                if (infoCard != null) {
                                                                                                id = ViewIds.info_group;
                                                                                                Group infoGroup = (Group) ViewBindings.findChildViewById(root, id);
                                                                                                if (infoGroup != null) {
                                                                                                id = ViewIds.hint_text;
                                                                                                MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (hintText != null) {
                                                                                                id = ViewIds.web_view;
                                                                                                WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
                                                                                                // The WebView already exists once the layout is
                                                                                                // inflated. bind only fetches it and changes none of
                                                                                                // its settings or content.
                                                                                                if (webView != null) {
                                                                                                id = ViewIds.banner_image;
                                                                                                ShapeableImageView bannerImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (bannerImage != null) {
                                                                                                id = ViewIds.banner_text;
                                                                                                MaterialTextView bannerText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (bannerText != null) {
                                                                                                id = ViewIds.banner_subtitle;
                                                                                                MaterialTextView bannerSubtitle = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (bannerSubtitle != null) {
                                                                                                id = ViewIds.promo_card;
                                                                                                MaterialCardView promoCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                                if (promoCard != null) {
                                                                                                id = ViewIds.promo_title;
                                                                                                MaterialTextView promoTitle = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (promoTitle != null) {
                                                                                                id = ViewIds.promo_body;
                                                                                                MaterialTextView promoBody = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (promoBody != null) {
                                                                                                id = ViewIds.footer_card;
                                                                                                MaterialCardView footerCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
                                                                                                if (footerCard != null) {
                                                                                                id = ViewIds.footer_group;
                                                                                                Group footerGroup = (Group) ViewBindings.findChildViewById(root, id);
                                                                                                if (footerGroup != null) {
                                                                                                id = ViewIds.extra_text;
                                                                                                MaterialTextView extraText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (extraText != null) {
                                                                                                id = ViewIds.overlay_container;
                                                                                                FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(root, id);
                                                                                                if (overlayContainer != null) {
                                                                                                id = ViewIds.item_list;
                                                                                                // A view may sit at any depth beneath root, because
                                                                                                // findChildViewById searches each direct child's
                                                                                                // subtree. Moving the list deeper in the layout
                                                                                                // therefore needs no change here, as long as its id
                                                                                                // stays the same.
                                                                                                RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(root, id);
                                                                                                if (itemList != null) {
                                                                                                id = ViewIds.empty_text;
                                                                                                MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (emptyText != null) {
                                                                                                id = ViewIds.action_button;
                                                                                                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                                                                                                if (actionButton != null) {
                                                                                                id = ViewIds.action_label;
                                                                                                MaterialTextView actionLabel = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (actionLabel != null) {
                                                                                                id = ViewIds.cover_image;
                                                                                                ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (coverImage != null) {
                                                                                                id = ViewIds.cover_caption;
                                                                                                MaterialTextView coverCaption = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (coverCaption != null) {
                                                                                                id = ViewIds.thumb_image;
                                                                                                ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
                                                                                                if (thumbImage != null) {
                                                                                                id = ViewIds.thumb_caption;
                                                                                                MaterialTextView thumbCaption = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                if (thumbCaption != null) {
                                                                                                id = ViewIds.trailing_text;
                                                                                                MaterialTextView trailingText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                                                                                                // trailing_text is the last id tried, and
                                                                                                // trailingText is also the last constructor
                                                                                                // argument. The lookup order, field order and
                                                                                                // parameter order all run the same way, which makes
                                                                                                // a mismatch easier to spot when editing.
                                                                                                if (trailingText != null) {
                                                                                                // Reached only with every local non-null. The
                                                                                                // arguments must follow the constructor's parameter
                                                                                                // order; since most of them are typed alike, a swap
                                                                                                // still compiles and silently binds the wrong view.
                                                                                                // The cast of root to CoordinatorLayout is the only
                                                                                                // check that the root has the expected type.
                                                                                                return new DetailBinding((CoordinatorLayout) root, headerTitle, avatarImage, subtitleText,
                                                                                                captionText, summaryCard, summaryGroup, labelText, contentLayout, footerLayout, detailCard, frameContainer,
                                                                                                progressBar, thumbnailImage, actionRow, innerLayoutA, valueText, sectionLayoutA, sectionLayoutB, progressRing,
                                                                                                noteText, loadingIndicator, statusText, contentScroll, bodyText, bodyLayout, toolbar, divider, bottomLayout,
                                                                                                metaText, badgeImage, badgeText, chipRow, iconImage, primaryText, secondaryText, photoImage, tagText, infoText,
                                                                                                detailText, infoCard, infoGroup, hintText, webView, bannerImage, bannerText, bannerSubtitle, promoCard,
                                                                                                promoTitle, promoBody, footerCard, footerGroup, extraText, overlayContainer, itemList, emptyText, actionButton,
                                                                                                actionLabel, coverImage, coverCaption, thumbImage, thumbCaption, trailingText);
                                                                                                }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}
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
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message. If root's resources do not know the id, that call
        // throws Resources.NotFoundException in place of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}

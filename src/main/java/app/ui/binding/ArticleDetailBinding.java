/*
 * Binds the article_detail layout's views into one object of public final fields, either from an
 * already inflated view through bind or by inflating the layout first through inflate. bind looks
 * up each view by its ID in a fixed nested order. Six of those views are required: header_card,
 * header_image, subtitle_text, error_text, progress_indicator and row_text_one. If any of them is
 * absent, bind throws and names the first one that was not found. The remaining lookups are stored
 * as returned, so those fields can hold null when the layout has no such view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is assigned exactly once, in the private constructor, so a binding never changes
 * after bind returns. Fields whose lookup bind does not null-check (for example contentLayout,
 * webView, appBarLayout, divider or footerWebView) may be null, and callers must check before use.
 */
public final class ArticleDetailBinding {
	public final AppBarLayout appBarLayout;
	public final LinearLayout actionLayout;
	public final MaterialTextView actionText;
	public final ShapeableImageView avatarImage;
	public final ConstraintLayout bodyLayout;
	public final ConstraintLayout bottomLayout;
	public final MaterialCardView cardView;
	public final MaterialTextView captionText;
	public final CollapsingToolbarLayout collapsingToolbar;
	public final LinearLayout contentLayout;
	public final ShapeableImageView coverImage;
	public final MaterialDivider divider;
	public final MaterialTextView detailTextFour;
	public final MaterialTextView detailTextOne;
	public final MaterialTextView detailTextThree;
	public final MaterialTextView detailTextTwo;
	public final TextView errorText;
	public final LinearLayout extraLayout;
	public final ConstraintLayout footerLayout;
	public final WebView footerWebView;
	public final Group groupView;
	public final ShapeableImageView headerImage;
	/**
	 * bind passes the root ConstraintLayout for this parameter rather than a looked-up child, so
	 * this field is the same object that getRoot returns.
	 */
	public final ConstraintLayout headerLayout;
	public final ShapeableImageView iconImage;
	public final LinearLayout infoLayout;
	public final MaterialTextView labelText;
	public final CircularProgressIndicator progressIndicator;
	public final LinearLayout rowLayout;
	public final MaterialTextView rowTextOne;
	public final MaterialTextView rowTextTwo;
	/**
	 * The root is kept private and exposed only through getRoot, which matches the other bindings
	 * in this package.
	 */
	private final ConstraintLayout rootLayout;
	public final ShapeableImageView thumbnailImage;
	public final MaterialTextView titleText;
	public final MaterialTextView subtitleText;
	public final MaterialTextView valueText;
	public final MaterialCardView secondaryCard;
	public final NestedScrollView scrollView;
	public final MaterialCardView statusCard;
	public final WebView webView;

	/**
	 * Parameters are positional and ordered differently from the field declarations. The argument
	 * list in bind must follow this exact order. Many parameters share a type, such as
	 * MaterialTextView or LinearLayout, so swapping two of them still compiles but wires the wrong
	 * view to a field.
	 */
	private ArticleDetailBinding(ConstraintLayout rootConstraintLayout, LinearLayout contentLayout, WebView webView, AppBarLayout appBarLayout, ConstraintLayout headerLayout, MaterialCardView cardView, CollapsingToolbarLayout collapsingToolbar, MaterialDivider divider, ShapeableImageView headerImage, ShapeableImageView avatarImage, ConstraintLayout bottomLayout, MaterialTextView titleText, MaterialTextView subtitleText, ShapeableImageView coverImage, LinearLayout infoLayout, ConstraintLayout footerLayout, NestedScrollView scrollView, MaterialCardView secondaryCard, MaterialTextView labelText, TextView errorText, MaterialTextView valueText, MaterialCardView statusCard, CircularProgressIndicator progressIndicator, MaterialTextView captionText, Group groupView, ShapeableImageView thumbnailImage, LinearLayout extraLayout, MaterialTextView detailTextOne, MaterialTextView detailTextTwo, MaterialTextView detailTextThree, MaterialTextView detailTextFour, ShapeableImageView iconImage, LinearLayout rowLayout, MaterialTextView rowTextOne, MaterialTextView rowTextTwo, ConstraintLayout bodyLayout, LinearLayout actionLayout, MaterialTextView actionText, WebView footerWebView) {
		rootLayout = rootConstraintLayout;
		this.contentLayout = contentLayout;
		this.webView = webView;
		this.appBarLayout = appBarLayout;
		this.headerLayout = headerLayout;
		this.cardView = cardView;
		this.collapsingToolbar = collapsingToolbar;
		this.divider = divider;
		this.headerImage = headerImage;
		this.avatarImage = avatarImage;
		this.bottomLayout = bottomLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.coverImage = coverImage;
		this.infoLayout = infoLayout;
		this.footerLayout = footerLayout;
		this.scrollView = scrollView;
		this.secondaryCard = secondaryCard;
		this.labelText = labelText;
		this.errorText = errorText;
		this.valueText = valueText;
		this.statusCard = statusCard;
		this.progressIndicator = progressIndicator;
		this.captionText = captionText;
		this.groupView = groupView;
		this.thumbnailImage = thumbnailImage;
		this.extraLayout = extraLayout;
		this.detailTextOne = detailTextOne;
		this.detailTextTwo = detailTextTwo;
		this.detailTextThree = detailTextThree;
		this.detailTextFour = detailTextFour;
		this.iconImage = iconImage;
		this.rowLayout = rowLayout;
		this.rowTextOne = rowTextOne;
		this.rowTextTwo = rowTextTwo;
		this.bodyLayout = bodyLayout;
		this.actionLayout = actionLayout;
		this.actionText = actionText;
		this.footerWebView = footerWebView;
	}

	/**
	 * Searches the whole subtree under rootView for each ID and casts each result to its declared
	 * widget type. A lookup that finds a view of another type fails with ClassCastException, not
	 * with the missing-view message. Each required view is checked right after its lookup, and
	 * later lookups only run once that check passes.
	 */
	public static ArticleDetailBinding bind(View rootView) {
		int id;
		// The labelled block lets each failure branch record which ID was missing in id and then
		// fall through to a single throw site. The success path instead returns from inside the
		// block.
		missingId: {
			LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.content_layout);
			WebView webView = (WebView) ViewBindings.findChildViewById(rootView, ViewIds.content_web_view);
			AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, ViewIds.app_bar);
			// The cast is unconditional, so bind fails with ClassCastException if it is given a
			// root that is not a ConstraintLayout, even when every required child exists.
			ConstraintLayout root = (ConstraintLayout) rootView;
			MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, ViewIds.header_card);
			// header_card is the first required view. When it is missing, no other lookups after
			// this point run, and the error names header_card even if later required views are
			// also absent.
			if (cardView != null) {
				CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, ViewIds.collapsing_toolbar);
				MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, ViewIds.divider);
				ShapeableImageView headerImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.header_image);
				if (headerImage != null) {
					ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.avatar_image);
					ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.bottom_layout);
					MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.title_text);
					MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitle_text);
					if (subtitleText != null) {
						ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.cover_image);
						LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.info_layout);
						ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.footer_layout);
						NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, ViewIds.scroll_view);
						MaterialCardView secondaryCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, ViewIds.secondary_card);
						MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.label_text);
						TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.error_text);
						if (errorText != null) {
							MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.value_text);
							MaterialCardView statusCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, ViewIds.status_card);
							CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, ViewIds.progress_indicator);
							if (progressIndicator != null) {
								MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.caption_text);
								Group groupView = (Group) ViewBindings.findChildViewById(rootView, ViewIds.group_view);
								ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.thumbnail_image);
								LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.extra_layout);
								MaterialTextView detailTextOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_one);
								MaterialTextView detailTextTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_two);
								MaterialTextView detailTextThree = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_three);
								MaterialTextView detailTextFour = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_four);
								ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon_image);
								LinearLayout rowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.row_layout);
								MaterialTextView rowTextOne = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.row_text_one);
								if (rowTextOne != null) {
									MaterialTextView rowTextTwo = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.row_text_two);
									ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.body_layout);
									LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.action_layout);
									MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.action_text);
									WebView footerWebView = (WebView) ViewBindings.findChildViewById(rootView, ViewIds.footer_web_view);
									// root appears twice in this call: as the value stored for
									// getRoot and as the headerLayout argument.
									return new ArticleDetailBinding(root, contentLayout, webView, appBarLayout, root, cardView, collapsingToolbar, divider, headerImage, avatarImage, bottomLayout, titleText, subtitleText, coverImage, infoLayout, footerLayout, scrollView, secondaryCard, labelText, errorText, valueText, statusCard, progressIndicator, captionText, groupView, thumbnailImage, extraLayout, detailTextOne, detailTextTwo, detailTextThree, detailTextFour, iconImage, rowLayout, rowTextOne, rowTextTwo, bodyLayout, actionLayout, actionText, footerWebView);
								}
								// Reached only when every earlier required view was found and
								// row_text_one was not. For example, if both header_image and
								// row_text_one are missing, the header_image branch is taken
								// first, so only header_image is reported.
								id = ViewIds.row_text_one;
							} else {
								id = ViewIds.progress_indicator;
							}
						} else {
							id = ViewIds.error_text;
						}
					} else {
						id = ViewIds.subtitle_text;
					}
				} else {
					id = ViewIds.header_image;
				}
			} else {
				id = ViewIds.header_card;
			}
			// Every failure branch ends here with id set. The break skips nothing and only makes
			// the exit from the block explicit before the shared throw.
			break missingId;
		}
		// Turns the numeric ID into its resource name so the message is readable. For example, a
		// missing subtitle_text yields a message ending in that view's full resource name rather
		// than a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates with parent supplied but without attaching, so the root view is built using the
	 * parent, and then adds it by hand only when asked. parent must be non-null when
	 * attachToParent is true. Because addView runs before bind, a bind failure leaves the view
	 * already attached.
	 */
	public static ArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.article_detail, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	/**
	 * Returns the same instance that was passed to bind or created by inflate.
	 */
	public ConstraintLayout getRoot() {
		return rootLayout;
	}
}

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
 * Holds direct references to the views of the article_detail layout. bind checks only six of them
 * for null: header_card, header_image, subtitle_text, error_text, progress_indicator and
 * row_text_one. Every other public field can be null if the layout lacks that view, so callers
 * must null-check those before use.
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
	public final ConstraintLayout headerLayout;
	public final ShapeableImageView iconImage;
	public final LinearLayout infoLayout;
	public final MaterialTextView labelText;
	public final CircularProgressIndicator progressIndicator;
	public final LinearLayout rowLayout;
	public final MaterialTextView rowTextOne;
	public final MaterialTextView rowTextTwo;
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
	 * Arguments are positional and many share a type (twelve MaterialTextView, five
	 * ShapeableImageView), so swapping two in the call from bind still compiles and wires the
	 * wrong view. Keep the call in bind in this parameter order, which differs from the field
	 * declaration order.
	 */
	private ArticleDetailBinding(ConstraintLayout rootConstraintLayout, LinearLayout linearLayout, WebView webView, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, MaterialCardView materialCardView, CollapsingToolbarLayout collapsingToolbarLayout, MaterialDivider materialDivider, ShapeableImageView shapeableImageView, ShapeableImageView imageView, ConstraintLayout constraintLayout2, MaterialTextView materialTextView, MaterialTextView materialTextView2, ShapeableImageView imageView2, LinearLayout linearLayout2, ConstraintLayout constraintLayout3, NestedScrollView nestedScrollView, MaterialCardView materialCardView2, MaterialTextView materialTextView3, TextView textView, MaterialTextView materialTextView4, MaterialCardView materialCardView3, CircularProgressIndicator circularProgressIndicator, MaterialTextView materialTextView5, Group group, ShapeableImageView shapeableImageView2, LinearLayout linearLayout3, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8, MaterialTextView materialTextView9, ShapeableImageView imageView3, LinearLayout linearLayout4, MaterialTextView materialTextView10, MaterialTextView materialTextView11, ConstraintLayout constraintLayout4, LinearLayout linearLayout5, MaterialTextView materialTextView12, WebView webView2) {
		rootLayout = rootConstraintLayout;
		contentLayout = linearLayout;
		this.webView = webView;
		this.appBarLayout = appBarLayout;
		// bind passes the root view here as well, so headerLayout and getRoot() are the same
		// object.
		headerLayout = constraintLayout;
		cardView = materialCardView;
		collapsingToolbar = collapsingToolbarLayout;
		divider = materialDivider;
		headerImage = shapeableImageView;
		avatarImage = imageView;
		bottomLayout = constraintLayout2;
		titleText = materialTextView;
		subtitleText = materialTextView2;
		coverImage = imageView2;
		infoLayout = linearLayout2;
		footerLayout = constraintLayout3;
		scrollView = nestedScrollView;
		secondaryCard = materialCardView2;
		labelText = materialTextView3;
		errorText = textView;
		valueText = materialTextView4;
		statusCard = materialCardView3;
		progressIndicator = circularProgressIndicator;
		captionText = materialTextView5;
		groupView = group;
		thumbnailImage = shapeableImageView2;
		extraLayout = linearLayout3;
		detailTextOne = materialTextView6;
		detailTextTwo = materialTextView7;
		detailTextThree = materialTextView8;
		detailTextFour = materialTextView9;
		iconImage = imageView3;
		rowLayout = linearLayout4;
		rowTextOne = materialTextView10;
		rowTextTwo = materialTextView11;
		bodyLayout = constraintLayout4;
		actionLayout = linearLayout5;
		actionText = materialTextView12;
		footerWebView = webView2;
	}

	/**
	 * The lookups that are null-checked are nested in a fixed order. Only the first missing one in
	 * that order is named in the exception; any later missing views are not reported.
	 */
	public static ArticleDetailBinding bind(View rootView) {
		int id;
		// Every path through this block either returns a binding or sets id before leaving it, so
		// the code after the block always has an ID to report.
		missingId: {
			LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.content_layout);
			WebView webView = (WebView) ViewBindings.findChildViewById(rootView, ViewIds.content_web_view);
			AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, ViewIds.app_bar);
			// This cast runs before any null check, so a root of another type throws
			// ClassCastException rather than the missing-view exception. Each findView result is
			// cast the same way, so a view of an unexpected class under a known ID also throws
			// ClassCastException.
			ConstraintLayout root = (ConstraintLayout) rootView;
			MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, ViewIds.header_card);
			if (materialCardView != null) {
				CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, ViewIds.collapsing_toolbar);
				MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, ViewIds.divider);
				ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.header_image);
				if (shapeableImageView != null) {
					ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.avatar_image);
					ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.bottom_layout);
					MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.title_text);
					MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitle_text);
					if (materialTextView2 != null) {
						ShapeableImageView imageView2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.cover_image);
						LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.info_layout);
						ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.footer_layout);
						NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, ViewIds.scroll_view);
						MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, ViewIds.secondary_card);
						MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.label_text);
						TextView textView = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.error_text);
						if (textView != null) {
							MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.value_text);
							MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(rootView, ViewIds.status_card);
							CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, ViewIds.progress_indicator);
							if (circularProgressIndicator != null) {
								MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.caption_text);
								Group group = (Group) ViewBindings.findChildViewById(rootView, ViewIds.group_view);
								ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.thumbnail_image);
								LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.extra_layout);
								MaterialTextView materialTextView6 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_one);
								MaterialTextView materialTextView7 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_two);
								MaterialTextView materialTextView8 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_three);
								MaterialTextView materialTextView9 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.detail_text_four);
								ShapeableImageView imageView3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.icon_image);
								LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.row_layout);
								MaterialTextView materialTextView10 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.row_text_one);
								if (materialTextView10 != null) {
									MaterialTextView materialTextView11 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.row_text_two);
									ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.body_layout);
									LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.action_layout);
									MaterialTextView materialTextView12 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.action_text);
									WebView webView2 = (WebView) ViewBindings.findChildViewById(rootView, ViewIds.footer_web_view);
									// root is passed twice: once as the root and once in the
									// headerLayout position.
									return new ArticleDetailBinding(root, linearLayout, webView, appBarLayout, root, materialCardView, collapsingToolbarLayout, materialDivider, shapeableImageView, imageView, constraintLayout, materialTextView, materialTextView2, imageView2, linearLayout2, constraintLayout2, nestedScrollView, materialCardView2, materialTextView3, textView, materialTextView4, materialCardView3, circularProgressIndicator, materialTextView5, group, shapeableImageView2, linearLayout3, materialTextView6, materialTextView7, materialTextView8, materialTextView9, imageView3, linearLayout4, materialTextView10, materialTextView11, constraintLayout3, linearLayout5, materialTextView12, webView2);
								}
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
			break missingId;
		}
		// getResourceName turns the numeric ID into its "package:type/entry" form, so the message
		// names the missing view. An ID unknown to these resources makes this throw
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * The layout is inflated with attachToParent false, so parent only supplies layout params. The
	 * view is then added by hand. When attachToParent is true, parent must be non-null. Because
	 * the view is added before bind runs, it stays attached to parent if bind throws.
	 */
	public static ArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.article_detail, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	/**
	 * The root field is private and exposed only through this getter.
	 */
	public ConstraintLayout getRoot() {
		return rootLayout;
	}
}

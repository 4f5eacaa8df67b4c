/*
 * Holds typed references to the views of a detail screen built on a ConstraintLayout root with an
 * app bar, a card, a scrolling body and a list. inflate creates the view tree and hands it to
 * bind, which looks up each child by id. Most lookups are allowed to miss, so most fields may be
 * null when a layout variant omits them, and callers must check them before use. Binding fails
 * with a NullPointerException naming the first required view that is absent, and never because an
 * optional view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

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

public final class FragmentDetailBinding {
	/**
	 * Read through getRoot; the same view object is also stored in headerPanel.
	 */
	private final ConstraintLayout root;
	public final MaterialDivider dividerTop;
	public final ConstraintLayout contentPanel;
	public final MaterialDivider dividerBottom;
	public final LinearLayout infoRow;
	public final AppBarLayout appBar;
	/**
	 * Filled from the root argument rather than from an id lookup, so it is never null and is the
	 * same object getRoot returns.
	 */
	public final ConstraintLayout headerPanel;
	public final MaterialCardView cardView;
	public final CollapsingToolbarLayout collapsingToolbar;
	public final ShapeableImageView coverImage;
	public final ShapeableImageView thumbnail;
	public final ConstraintLayout summaryPanel;
	public final MaterialTextView titleText;
	public final ConstraintLayout detailsPanel;
	public final ProgressBar loader;
	public final MaterialTextView subtitleText;
	public final MaterialTextView bodyText;
	public final LinearLayout tagRow;
	public final NestedScrollView scrollView;
	public final CircularProgressIndicator progressIndicator;
	public final RecyclerView recycler;
	public final MaterialTextView countText;
	public final LinearLayout actionRow;
	public final ShapeableImageView actionIcon;
	public final MaterialTextView actionLabel;
	public final MaterialTextView footerText;
	public final MaterialTextView footerNote;

	private FragmentDetailBinding(ConstraintLayout root, MaterialDivider dividerTop,
			ConstraintLayout contentPanel, MaterialDivider dividerBottom,
			LinearLayout infoRow, AppBarLayout appBar,
			ConstraintLayout headerPanel, MaterialCardView cardView,
			CollapsingToolbarLayout collapsingToolbar, ShapeableImageView coverImage,
			ShapeableImageView thumbnail, ConstraintLayout summaryPanel,
			MaterialTextView titleText, ConstraintLayout detailsPanel,
			ProgressBar loader, MaterialTextView subtitleText,
			MaterialTextView bodyText, LinearLayout tagRow, NestedScrollView scrollView,
			CircularProgressIndicator progressIndicator, RecyclerView recycler,
			MaterialTextView countText, LinearLayout actionRow,
			ShapeableImageView actionIcon, MaterialTextView actionLabel,
			MaterialTextView footerText, MaterialTextView footerNote) {
		this.root = root;
		this.dividerTop = dividerTop;
		this.contentPanel = contentPanel;
		this.dividerBottom = dividerBottom;
		this.infoRow = infoRow;
		this.appBar = appBar;
		this.headerPanel = headerPanel;
		this.cardView = cardView;
		this.collapsingToolbar = collapsingToolbar;
		this.coverImage = coverImage;
		this.thumbnail = thumbnail;
		this.summaryPanel = summaryPanel;
		this.titleText = titleText;
		this.detailsPanel = detailsPanel;
		this.loader = loader;
		this.subtitleText = subtitleText;
		this.bodyText = bodyText;
		this.tagRow = tagRow;
		this.scrollView = scrollView;
		this.progressIndicator = progressIndicator;
		this.recycler = recycler;
		this.countText = countText;
		this.actionRow = actionRow;
		this.actionIcon = actionIcon;
		this.actionLabel = actionLabel;
		this.footerText = footerText;
		this.footerNote = footerNote;
	}

	public ConstraintLayout getRoot() {
		return root;
	}

	public static FragmentDetailBinding inflate(LayoutInflater inflater,
			ViewGroup parent,
			boolean attach) {
		// Inflates detached, then adds the view to parent only when attach is true; a null parent
		// with attach true fails at addView.
		View view = inflater.inflate(LayoutIds.fragmentDetail, parent, false);
		if (attach) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static FragmentDetailBinding bind(View view) {
		// Only the card, the cover image and the progress indicator are required
		MaterialDivider dividerTop = (MaterialDivider) ViewBindings.findChildViewById(view, ViewIds.fragmentDividerTop);
		ConstraintLayout contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentContentPanel);
		MaterialDivider dividerBottom = (MaterialDivider) ViewBindings.findChildViewById(view, ViewIds.fragmentDividerBottom);
		LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentInfoRow);
		AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentAppBar);
		// This cast runs before any required check, so a root of another type throws
		// ClassCastException even when required views are also missing.
		ConstraintLayout root = (ConstraintLayout) view;
		// id is updated only before required lookups, so on failure it names the missing one. For
		// example, a missing cover image leaves id at the cover image id, because the optional
		// lookups that follow the card check do not change it.
		int id = ViewIds.fragmentCardView;
		MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, id);
		if (cardView != null) {
			// Searched only once the card exists, but its absence is allowed.
			CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view,
					ViewIds.fragmentCollapsingToolbar);
			id = ViewIds.fragmentCoverImage;
			ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
			if (coverImage != null) {
				ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(view, ViewIds.fragmentThumbnail);
				ConstraintLayout summaryPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentSummaryPanel);
				MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentTitleText);
				ConstraintLayout detailsPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentDetailsPanel);
				ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(view, ViewIds.fragmentLoader);
				MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentSubtitleText);
				MaterialTextView bodyText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentBodyText);
				LinearLayout tagRow = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentTagRow);
				NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, ViewIds.fragmentScrollView);
				id = ViewIds.fragmentProgressIndicator;
				// Last required lookup. Once it succeeds, no later step can reach the missing-view
				// exception.
				CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
				if (progressIndicator != null) {
					// These remaining views may all be null; a layout variant without the list,
					// count text or action row still binds.
					RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.fragmentRecycler);
					MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentCountText);
					LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.fragmentActionRow);
					ShapeableImageView actionIcon = (ShapeableImageView) ViewBindings.findChildViewById(view, ViewIds.fragmentActionIcon);
					MaterialTextView actionLabel = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentActionLabel);
					MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentFooterText);
					MaterialTextView footerNote = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.fragmentFooterNote);
					// root is passed twice and fills both the root and headerPanel parameters. The
					// argument order must match the constructor, since many neighbouring
					// parameters share a type and a swap would still compile.
					return new FragmentDetailBinding(
							root,
							dividerTop,
							contentPanel,
							dividerBottom,
							infoRow,
							appBar,
							root,
							cardView,
							collapsingToolbar,
							coverImage,
							thumbnail,
							summaryPanel,
							titleText,
							detailsPanel,
							loader,
							subtitleText,
							bodyText,
							tagRow,
							scrollView,
							progressIndicator,
							recycler,
							countText,
							actionRow,
							actionIcon,
							actionLabel,
							footerText,
							footerNote);
				}
			}
		}
		// getResourceName maps the id to its resource name for the message; it throws
		// Resources.NotFoundException if the id cannot be resolved.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

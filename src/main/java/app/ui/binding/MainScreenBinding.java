/*
 * Gives typed, non-null access to a main screen's views: a coordinator root, text and image views,
 * a list, a pager, a refresh layout, a progress indicator and three included layouts, each wrapped
 * in its own binding object. inflate creates the view tree and delegates to bind. bind looks up
 * every child by ID in a fixed order and either builds the binding or throws on the first ID it
 * cannot find. The finished object holds only these references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import ui.binding.ImageTextBinding2;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	@NonNull
	public final ShapeableImageView avatarImage;

	@NonNull
	public final ConstraintLayout bodyLayout;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final MaterialTextView countText;

	/**
	 * Binding for an included layout, built by ImageCardBinding.bind from the included root rather
	 * than stored as a raw view.
	 */
	@NonNull
	public final ImageCardBinding footerInclude;

	@NonNull
	public final FrameLayout overlayFrame;

	@NonNull
	public final CircularProgressIndicator loadingIndicator;

	@NonNull
	public final RecyclerView itemsList;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	@NonNull
	public final ViewPager2 pager;

	/**
	 * Also an included layout's binding, created by ImageTextBinding2.bind during bind.
	 */
	@NonNull
	public final ImageTextBinding2 searchInclude;

	@NonNull
	public final SheetContentBinding toolbarInclude;

	@NonNull
	public final MaterialTextView titleText;

	/**
	 * Only bind calls this, and only after every reference has passed its null check, which is
	 * what lets the NonNull annotations hold.
	 */
	private MainScreenBinding(@NonNull CoordinatorLayout rootView,
			@NonNull ShapeableImageView avatarImage, @NonNull ConstraintLayout bodyLayout,
			@NonNull LinearLayout contentLayout, @NonNull MaterialTextView countText,
			@NonNull ImageCardBinding footerInclude, @NonNull FrameLayout overlayFrame,
			@NonNull CircularProgressIndicator loadingIndicator, @NonNull RecyclerView itemsList,
			@NonNull SwipeRefreshLayout refreshLayout, @NonNull ViewPager2 pager,
			@NonNull ImageTextBinding2 searchInclude, @NonNull SheetContentBinding toolbarInclude,
			@NonNull MaterialTextView titleText) {
		this.rootView = rootView;
		this.avatarImage = avatarImage;
		this.bodyLayout = bodyLayout;
		this.contentLayout = contentLayout;
		this.countText = countText;
		this.footerInclude = footerInclude;
		this.overlayFrame = overlayFrame;
		this.loadingIndicator = loadingIndicator;
		this.itemsList = itemsList;
		this.refreshLayout = refreshLayout;
		this.pager = pager;
		this.searchInclude = searchInclude;
		this.toolbarInclude = toolbarInclude;
		this.titleText = titleText;
	}

	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching gives the root layout parameters from that
		// parent. When attachToParent is true, the root is added afterwards, which needs parent to
		// be non-null.
		View root = inflater.inflate(LayoutIds.main_screen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MainScreenBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block lets any failed lookup jump straight to the error path below. Because
		// id always holds the ID of the lookup in progress, the error names exactly the view that
		// was missing.
		missingId: {
			View toolbarInclude;
			id = ViewIds.main_toolbar_include;
			// An included layout is first found as a plain View and then handed to its own binding
			// class, which may itself throw on a missing child of its own.
			toolbarInclude = ViewBindings.findChildViewById(rootView, id);
			if (toolbarInclude == null) {
				break missingId;
			}
			SheetContentBinding toolbarIncludeBinding = SheetContentBinding.bind(toolbarInclude);

			ShapeableImageView avatarImage;
			id = ViewIds.main_avatar_image;
			avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
			if (avatarImage == null) {
				break missingId;
			}

			MaterialTextView titleText;
			id = ViewIds.main_title_text;
			titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			LinearLayout contentLayout;
			id = ViewIds.main_content_layout;
			contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			CircularProgressIndicator loadingIndicator;
			id = ViewIds.main_loading_indicator;
			loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
			if (loadingIndicator == null) {
				break missingId;
			}

			View searchInclude;
			id = ViewIds.main_search_include;
			searchInclude = ViewBindings.findChildViewById(rootView, id);
			if (searchInclude == null) {
				break missingId;
			}
			ImageTextBinding2 searchIncludeBinding = ImageTextBinding2.bind(searchInclude);

			MaterialTextView countText;
			id = ViewIds.main_count_text;
			countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (countText == null) {
				break missingId;
			}

			View footerInclude;
			id = ViewIds.main_footer_include;
			footerInclude = ViewBindings.findChildViewById(rootView, id);
			if (footerInclude == null) {
				break missingId;
			}
			ImageCardBinding footerIncludeBinding = ImageCardBinding.bind(footerInclude);

			FrameLayout overlayFrame;
			id = ViewIds.main_overlay_frame;
			overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (overlayFrame == null) {
				break missingId;
			}

			RecyclerView itemsList;
			id = ViewIds.main_items_list;
			itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (itemsList == null) {
				break missingId;
			}

			SwipeRefreshLayout refreshLayout;
			id = ViewIds.main_refresh_layout;
			refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
			if (refreshLayout == null) {
				break missingId;
			}

			ViewPager2 pager;
			id = ViewIds.main_pager;
			pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
			if (pager == null) {
				break missingId;
			}

			ConstraintLayout bodyLayout;
			id = ViewIds.main_body_layout;
			bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (bodyLayout == null) {
				break missingId;
			}

			// Arguments follow the constructor's order, not the lookup order. The root must be a
			// CoordinatorLayout, or the cast throws.
			return new MainScreenBinding((CoordinatorLayout) rootView, avatarImage,
					bodyLayout, contentLayout,
					countText, footerIncludeBinding, overlayFrame,
					loadingIndicator, itemsList,
					refreshLayout, pager, searchIncludeBinding,
					toolbarIncludeBinding, titleText);
		}
		// getResourceName turns the numeric ID into its resource name for the message. For
		// example, a layout without the list would be reported by the name of main_items_list.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

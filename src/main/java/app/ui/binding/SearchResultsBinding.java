package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import ui.binding.ImageTextBinding2;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike ArticleDetailBinding, every lookup here is null-checked before construction, so no view
 * field of a returned binding is null. filterBar and includedStatus are nested bindings for
 * included layouts rather than plain views.
 */
public final class SearchResultsBinding {
	public final LinearLayout headerLayout;
	public final Chip chipAll;
	public final HorizontalScrollView chipScroll;
	public final Chip chipFeatured;
	public final Chip chipNew;
	public final Chip chipOne;
	public final Chip chipTwo;
	public final CoordinatorLayout contentRoot;
	public final MaterialTextView countText;
	public final MaterialDivider divider;
	public final ImageTextBinding2 filterBar;
	public final MaterialTextView hintText;
	public final CircularProgressIndicator progressIndicator;
	public final MaterialTextView labelText;
	public final IncludedRowBinding includedStatus;
	private final CoordinatorLayout rootLayout;
	public final ShapeableImageView logoImage;
	public final RecyclerView resultsList;
	public final LinearLayout sectionLayout;
	public final SwipeRefreshLayout swipeRefresh;
	public final MaterialTextView titleText;
	public final MaterialToolbar toolbar;

	/**
	 * Arguments are positional, and five Chip and four MaterialTextView parameters share a type,
	 * so swapping two in the call from bind compiles silently. Keep that call in this order, not
	 * the field order.
	 */
	private SearchResultsBinding(CoordinatorLayout rootCoordinatorLayout, ShapeableImageView shapeableImageView, MaterialTextView materialTextView, LinearLayout linearLayout, CoordinatorLayout content, ImageTextBinding2 filterBarBinding, HorizontalScrollView chips, Chip chipAll, IncludedRowBinding statusLayoutBinding, Chip chipNew, CircularProgressIndicator circularProgressIndicator, Chip chipFeatured, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Chip chipOne, Chip chipTwo, MaterialTextView materialTextView2, LinearLayout linearLayout2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialDivider materialDivider, MaterialToolbar toolbar) {
		rootLayout = rootCoordinatorLayout;
		logoImage = shapeableImageView;
		titleText = materialTextView;
		headerLayout = linearLayout;
		// bind passes the root view here too, so contentRoot and getRoot() are the same object.
		contentRoot = content;
		filterBar = filterBarBinding;
		chipScroll = chips;
		this.chipAll = chipAll;
		includedStatus = statusLayoutBinding;
		this.chipNew = chipNew;
		progressIndicator = circularProgressIndicator;
		this.chipFeatured = chipFeatured;
		resultsList = recyclerView;
		swipeRefresh = swipeRefreshLayout;
		this.chipOne = chipOne;
		this.chipTwo = chipTwo;
		labelText = materialTextView2;
		sectionLayout = linearLayout2;
		hintText = materialTextView3;
		countText = materialTextView4;
		divider = materialDivider;
		this.toolbar = toolbar;
	}

	/**
	 * Checks run in the order written, from logo_image to toolbar. When several views are missing,
	 * only the first one in that order is named in the exception.
	 */
	public static SearchResultsBinding bind(View rootView) {
		int id;
		missingId: {
			ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.logo_image);
			if (shapeableImageView != null) {
				MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.search_title_text);
				if (materialTextView != null) {
					LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.header_layout);
					if (linearLayout != null) {
						// The root is cast only after the logo, title and header checks pass. A
						// missing one of those is therefore reported before a wrong root type can
						// throw ClassCastException.
						CoordinatorLayout root = (CoordinatorLayout) rootView;
						View filterBar = ViewBindings.findChildViewById(rootView, ViewIds.filter_bar);
						if (filterBar != null) {
							// The nested binding is built from the view found under filter_bar,
							// which is the included layout's root, not from rootView.
							ImageTextBinding2 filterBarBinding = ImageTextBinding2.bind(filterBar);
							HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, ViewIds.chip_scroll);
							if (horizontalScrollView != null) {
								Chip chip = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_all);
								if (chip != null) {
									View statusLayout = ViewBindings.findChildViewById(rootView, ViewIds.status_layout);
									if (statusLayout != null) {
										// Built from the view under status_layout. It is created
										// before the remaining checks, so it is discarded if a
										// later view is missing.
										IncludedRowBinding statusLayoutBinding = IncludedRowBinding.bind(statusLayout);
										Chip chip2 = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_new);
										if (chip2 != null) {
											CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, ViewIds.search_progress_indicator);
											if (circularProgressIndicator != null) {
												Chip chip3 = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_featured);
												if (chip3 != null) {
													RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.results_list);
													if (recyclerView != null) {
														SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, ViewIds.swipe_refresh);
														if (swipeRefreshLayout != null) {
															Chip chip4 = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_one);
															if (chip4 != null) {
																Chip chip5 = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_two);
																if (chip5 != null) {
																	MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.search_label_text);
																	if (materialTextView2 != null) {
																		LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.section_layout);
																		if (linearLayout2 != null) {
																			MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.hint_text);
																			if (materialTextView3 != null) {
																				MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.count_text);
																				if (materialTextView4 != null) {
																					MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(rootView, ViewIds.search_divider);
																					if (materialDivider != null) {
																						MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
																						if (toolbar != null) {
																							return new SearchResultsBinding(root, shapeableImageView, materialTextView, linearLayout, root, filterBarBinding, horizontalScrollView, chip, statusLayoutBinding, chip2, circularProgressIndicator, chip3, recyclerView, swipeRefreshLayout, chip4, chip5, materialTextView2, linearLayout2, materialTextView3, materialTextView4, materialDivider, toolbar);
																						}
																						id = ViewIds.toolbar;
																					} else {
																						id = ViewIds.search_divider;
																					}
																				} else {
																					id = ViewIds.count_text;
																				}
																			} else {
																				id = ViewIds.hint_text;
																			}
																		} else {
																			id = ViewIds.section_layout;
																		}
																	} else {
																		id = ViewIds.search_label_text;
																	}
																} else {
																	id = ViewIds.chip_two;
																}
															} else {
																id = ViewIds.chip_one;
															}
														} else {
															id = ViewIds.swipe_refresh;
														}
													} else {
														id = ViewIds.results_list;
													}
												} else {
													id = ViewIds.chip_featured;
												}
											} else {
												id = ViewIds.search_progress_indicator;
											}
										} else {
											id = ViewIds.chip_new;
										}
									} else {
										id = ViewIds.status_layout;
									}
								} else {
									id = ViewIds.chip_all;
								}
							} else {
								id = ViewIds.chip_scroll;
							}
						} else {
							id = ViewIds.filter_bar;
						}
					} else {
						id = ViewIds.header_layout;
					}
				} else {
					id = ViewIds.search_title_text;
				}
			} else {
				id = ViewIds.logo_image;
			}
			break missingId;
		}
		// Converts the ID to its resource name for the message. An ID not present in these
		// resources throws Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * The view is attached before bind runs, so it stays attached to parent if bind throws. parent
	 * must be non-null when attachToParent is true.
	 */
	public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.search_results, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	public CoordinatorLayout getRoot() {
		return rootLayout;
	}
}

/*
 * Binds the search_results layout, which has a CoordinatorLayout root, a toolbar and header, a row
 * of filter chips, a filter bar, a status row, a swipe-to-refresh results list and several text
 * views. bind looks up twenty views in a fixed order and treats every one as required, so the
 * resulting binding holds no null fields. The filter bar and status row are included layouts, and
 * each is wrapped in its own nested binding (ImageTextBinding2 and IncludedRowBinding). A missing
 * view makes bind throw with the resource name of the first ID not found.
 */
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

public final class SearchResultsBinding {
	public final LinearLayout headerLayout;
	public final Chip chipAll;
	public final HorizontalScrollView chipScroll;
	public final Chip chipFeatured;
	public final Chip chipNew;
	public final Chip chipOne;
	public final Chip chipTwo;
	/**
	 * bind passes the root itself here, so contentRoot and getRoot refer to the same
	 * CoordinatorLayout.
	 */
	public final CoordinatorLayout contentRoot;
	public final MaterialTextView countText;
	public final MaterialDivider divider;
	/**
	 * Holds the binding built from the filter_bar view, not the view itself; that view is
	 * reachable only through this nested binding.
	 */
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
	 * Parameters follow lookup order in bind, not field order. The root arrives twice, as
	 * rootCoordinatorLayout and as content. Several Chip and MaterialTextView parameters sit next
	 * to each other, so a swapped argument would still compile.
	 */
	private SearchResultsBinding(CoordinatorLayout rootCoordinatorLayout, ShapeableImageView logoImage, MaterialTextView titleText, LinearLayout headerLayout, CoordinatorLayout content, ImageTextBinding2 filterBarBinding, HorizontalScrollView chips, Chip chipAll, IncludedRowBinding statusLayoutBinding, Chip chipNew, CircularProgressIndicator progressIndicator, Chip chipFeatured, RecyclerView resultsList, SwipeRefreshLayout swipeRefresh, Chip chipOne, Chip chipTwo, MaterialTextView labelText, LinearLayout sectionLayout, MaterialTextView hintText, MaterialTextView countText, MaterialDivider divider, MaterialToolbar toolbar) {
		rootLayout = rootCoordinatorLayout;
		this.logoImage = logoImage;
		this.titleText = titleText;
		this.headerLayout = headerLayout;
		contentRoot = content;
		filterBar = filterBarBinding;
		chipScroll = chips;
		this.chipAll = chipAll;
		includedStatus = statusLayoutBinding;
		this.chipNew = chipNew;
		this.progressIndicator = progressIndicator;
		this.chipFeatured = chipFeatured;
		this.resultsList = resultsList;
		this.swipeRefresh = swipeRefresh;
		this.chipOne = chipOne;
		this.chipTwo = chipTwo;
		this.labelText = labelText;
		this.sectionLayout = sectionLayout;
		this.hintText = hintText;
		this.countText = countText;
		this.divider = divider;
		this.toolbar = toolbar;
	}

	/**
	 * Each lookup is tested immediately, and the next one runs only if it succeeded. For example,
	 * when chip_new is missing, bind never looks up the progress indicator or anything after it
	 * and reports chip_new.
	 */
	public static SearchResultsBinding bind(View rootView) {
		int id;
		missingId: {
			ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.logo_image);
			if (logoImage != null) {
				MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.search_title_text);
				if (titleText != null) {
					LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.header_layout);
					if (headerLayout != null) {
						// The root is cast only after logo_image, search_title_text and
						// header_layout are found. A non-CoordinatorLayout root therefore fails
						// with ClassCastException from this point on, before filter_bar is
						// checked.
						CoordinatorLayout root = (CoordinatorLayout) rootView;
						View filterBar = ViewBindings.findChildViewById(rootView, ViewIds.filter_bar);
						if (filterBar != null) {
							// The nested binding is built as soon as filter_bar is found, before
							// the chip lookups, so it runs even if a later required view turns out
							// to be missing.
							ImageTextBinding2 filterBarBinding = ImageTextBinding2.bind(filterBar);
							HorizontalScrollView chipScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, ViewIds.chip_scroll);
							if (chipScroll != null) {
								Chip chipAll = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_all);
								if (chipAll != null) {
									View statusLayout = ViewBindings.findChildViewById(rootView, ViewIds.status_layout);
									if (statusLayout != null) {
										// As with the filter bar, the status row is bound
										// immediately and ahead of the remaining checks.
										IncludedRowBinding statusLayoutBinding = IncludedRowBinding.bind(statusLayout);
										Chip chipNew = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_new);
										if (chipNew != null) {
											CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, ViewIds.search_progress_indicator);
											if (progressIndicator != null) {
												Chip chipFeatured = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_featured);
												if (chipFeatured != null) {
													RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.results_list);
													if (resultsList != null) {
														SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, ViewIds.swipe_refresh);
														if (swipeRefresh != null) {
															Chip chipOne = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_one);
															if (chipOne != null) {
																Chip chipTwo = (Chip) ViewBindings.findChildViewById(rootView, ViewIds.chip_two);
																if (chipTwo != null) {
																	MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.search_label_text);
																	if (labelText != null) {
																		LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.section_layout);
																		if (sectionLayout != null) {
																			MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.hint_text);
																			if (hintText != null) {
																				MaterialTextView countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.count_text);
																				if (countText != null) {
																					MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, ViewIds.search_divider);
																					if (divider != null) {
																						MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
																						if (toolbar != null) {
																							// Reached only when all twenty lookups succeeded.
																							// Both nested bindings and the root, passed twice,
																							// go into the constructor.
																							return new SearchResultsBinding(root, logoImage, titleText, headerLayout, root, filterBarBinding, chipScroll, chipAll, statusLayoutBinding, chipNew, progressIndicator, chipFeatured, resultsList, swipeRefresh, chipOne, chipTwo, labelText, sectionLayout, hintText, countText, divider, toolbar);
																						}
																						// toolbar is the last lookup, so this branch means
																						// every other required view was present.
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
			// Every branch that sets id lands here, and the break leads straight to the shared
			// throw below.
			break missingId;
		}
		// getResourceName turns the numeric ID into a readable name for the exception message. The
		// exception is a NullPointerException, so callers catching other types will not intercept
		// it.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates against parent without attaching and then adds the view only when attachToParent is
	 * true, in which case parent must be non-null. If bind throws, the view has already been
	 * added.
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

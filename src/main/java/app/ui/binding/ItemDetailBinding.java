/*
 * Builds a holder for an item detail layout with eighteen required children, three of them
 * included blocks that are wrapped in their own binding classes. inflate creates the view tree and
 * passes it to bind, which checks each child in a fixed order and stops at the first one missing.
 * Included blocks are handed to their classes' bind as soon as they are found, and anything that
 * call throws propagates uncaught. Once construction succeeds, every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding {
	private final ConstraintLayout root;
	public final ShapeableImageView avatar;
	public final MaterialTextView title;
	public final LinearLayout container;
	public final ConstraintLayout header;
	public final MaterialTextView subtitle;
	/**
	 * Typed as a plain View, so its lookup needs no cast.
	 */
	public final View separator;
	public final CircularProgressIndicator progress;
	public final RecyclerView list;
	public final Chip chipPrimary;
	public final Chip chipSecondary;
	public final MaterialTextView footer;
	/**
	 * Two fields share this type: statusBlock and loadingBlock wrap different included views bound
	 * by the same class.
	 */
	public final CardItemBinding3 statusBlock;
	public final ImageCardBinding emptyState;
	public final SwipeRefreshLayout refresher;
	public final MaterialDivider dividerBottom;
	public final CardItemBinding3 loadingBlock;
	public final Guideline guide;
	public final MaterialTextView caption;

	private ItemDetailBinding(ConstraintLayout root, ShapeableImageView avatar,
			MaterialTextView title, LinearLayout container, ConstraintLayout header,
			MaterialTextView subtitle, View separator, CircularProgressIndicator progress,
			RecyclerView list, Chip chipPrimary, Chip chipSecondary,
			MaterialTextView footer, CardItemBinding3 statusBlock,
			ImageCardBinding emptyState, SwipeRefreshLayout refresher,
			MaterialDivider dividerBottom, CardItemBinding3 loadingBlock,
			Guideline guide, MaterialTextView caption) {
		this.root = root;
		this.avatar = avatar;
		this.title = title;
		this.container = container;
		this.header = header;
		this.subtitle = subtitle;
		this.separator = separator;
		this.progress = progress;
		this.list = list;
		this.chipPrimary = chipPrimary;
		this.chipSecondary = chipSecondary;
		this.footer = footer;
		this.statusBlock = statusBlock;
		this.emptyState = emptyState;
		this.refresher = refresher;
		this.dividerBottom = dividerBottom;
		this.loadingBlock = loadingBlock;
		this.guide = guide;
		this.caption = caption;
	}

	public ConstraintLayout getRoot() {
		return root;
	}

	public static ItemDetailBinding inflate(LayoutInflater inflater,
			ViewGroup parent,
			boolean attach) {
		// Inflated without attaching; parent must be non-null when attach is true because addView
		// is called on it.
		View view = inflater.inflate(LayoutIds.itemDetail, parent, false);
		if (attach) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static ItemDetailBinding bind(View view) {
		// id always holds the id being checked, so on a failed check it is the first missing
		// child. For example, if both the footer and the caption are absent, the message names the
		// footer, because the caption lookup is never reached.
		int id = ViewIds.avatar;
		ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
		if (avatar != null) {
			id = ViewIds.title;
			MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, id);
			if (title != null) {
				id = ViewIds.container;
				LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
				if (container != null) {
					id = ViewIds.header;
					ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
					if (header != null) {
						id = ViewIds.subtitle;
						MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(view, id);
						if (subtitle != null) {
							id = ViewIds.separator;
							View separator = ViewBindings.findChildViewById(view, id);
							if (separator != null) {
								id = ViewIds.progress;
								CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
								if (progress != null) {
									id = ViewIds.list;
									RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
									if (list != null) {
										id = ViewIds.chipPrimary;
										Chip chipPrimary = (Chip) ViewBindings.findChildViewById(view, id);
										if (chipPrimary != null) {
											id = ViewIds.chipSecondary;
											Chip chipSecondary = (Chip) ViewBindings.findChildViewById(view, id);
											if (chipSecondary != null) {
												id = ViewIds.footer;
												MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(view, id);
												if (footer != null) {
													id = ViewIds.statusBlock;
													// The included block is found as a generic View and
													// wrapped by its binding class's bind. That call
													// runs before the remaining lookups, so an exception
													// from it ends this bind.
													View statusBlockView = ViewBindings.findChildViewById(view, id);
													if (statusBlockView != null) {
														CardItemBinding3 statusBlock = CardItemBinding3.bind(statusBlockView);
														id = ViewIds.emptyState;
														// The empty state uses a different binding class
														// from the other two included blocks.
														View emptyStateView = ViewBindings.findChildViewById(view, id);
														if (emptyStateView != null) {
															ImageCardBinding emptyState = ImageCardBinding.bind(emptyStateView);
															id = ViewIds.refresher;
															SwipeRefreshLayout refresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
															if (refresher != null) {
																id = ViewIds.dividerBottom;
																MaterialDivider dividerBottom = (MaterialDivider) ViewBindings.findChildViewById(view, id);
																if (dividerBottom != null) {
																	id = ViewIds.loadingBlock;
																	View loadingBlockView = ViewBindings.findChildViewById(view, id);
																	if (loadingBlockView != null) {
																		// Same binding class as statusBlock, applied to a
																		// separate view found by another id.
																		CardItemBinding3 loadingBlock = CardItemBinding3.bind(loadingBlockView);
																		id = ViewIds.guide;
																		Guideline guide = (Guideline) ViewBindings.findChildViewById(view, id);
																		if (guide != null) {
																			id = ViewIds.caption;
																			MaterialTextView caption = (MaterialTextView) ViewBindings.findChildViewById(view, id);
																			if (caption != null) {
																				// The root is cast to ConstraintLayout only after
																				// all eighteen checks pass. The argument order must
																				// match the constructor, because many neighbouring
																				// parameters share a type.
																				return new ItemDetailBinding(
																						(ConstraintLayout) view,
																						avatar,
																						title,
																						container,
																						header,
																						subtitle,
																						separator,
																						progress,
																						list,
																						chipPrimary,
																						chipSecondary,
																						footer,
																						statusBlock,
																						emptyState,
																						refresher,
																						dividerBottom,
																						loadingBlock,
																						guide,
																						caption);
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
		// getResourceName maps the id to its package-qualified name; an id with no matching
		// resource throws Resources.NotFoundException instead.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Holds typed references to the views of the chip list layout, so callers reach each view through
 * a field instead of repeated lookups. inflate builds the view tree from LayoutIds.chipList and
 * hands it to bind. bind finds each required child by id in a fixed order and builds the instance
 * only when every one is present. Two children, imageText and includedRow, are wrapped in their
 * own binding objects that bind their own subtrees. The first missing view stops the search and
 * raises a NullPointerException that names it.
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

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import ui.binding.ImageTextBinding2;

/**
 * Each instance pairs one inflated chip-list tree with its views. It keeps no other state and
 * nothing in it changes after construction.
 */
public final class ChipListBinding {
    /**
     * The root view, exposed through getRootLayout. bind stores the same CoordinatorLayout object
     * here and in coordinatorLayout, so the two fields always refer to one view.
     */
    private final CoordinatorLayout rootLayout;
    public final ShapeableImageView headerIcon;
    public final MaterialTextView headerTitle;
    public final LinearLayout header;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Binding for the subtree at ViewIds.imageText, built by ImageTextBinding2.bind from that
     * child rather than kept as a raw view.
     */
    public final ImageTextBinding2 imageText;
    public final HorizontalScrollView chipScroll;
    public final View chipDivider;
    public final Chip firstChip;
    /**
     * Binding for the subtree at ViewIds.includedRow, built by IncludedRowBinding.bind during this
     * class's bind.
     */
    public final IncludedRowBinding includedRow;
    public final Chip secondChip;
    public final CircularProgressIndicator progressIndicator;
    public final Chip thirdChip;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Chip fourthChip;
    public final Chip fifthChip;
    public final Chip sixthChip;
    public final MaterialTextView statusText;

    /**
     * Private, so instances come only from bind, which passes the views in this positional order.
     * Six arguments share the Chip type, so a swapped pair would still compile but point fields at
     * the wrong chips.
     */
    private ChipListBinding(CoordinatorLayout rootView, ShapeableImageView headerIcon, MaterialTextView headerTitle, LinearLayout header, CoordinatorLayout coordinatorLayout, ImageTextBinding2 imageText, HorizontalScrollView chipScroll, View chipDivider, Chip firstChip, IncludedRowBinding includedRow, Chip secondChip, CircularProgressIndicator progressIndicator, Chip thirdChip, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Chip fourthChip, Chip fifthChip, Chip sixthChip, MaterialTextView statusText) {
        this.rootLayout = rootView;
        this.headerIcon = headerIcon;
        this.headerTitle = headerTitle;
        this.header = header;
        this.coordinatorLayout = coordinatorLayout;
        this.imageText = imageText;
        this.chipScroll = chipScroll;
        this.chipDivider = chipDivider;
        this.firstChip = firstChip;
        this.includedRow = includedRow;
        this.secondChip = secondChip;
        this.progressIndicator = progressIndicator;
        this.thirdChip = thirdChip;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
        this.statusText = statusText;
    }

    public CoordinatorLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Inflates with parent so the root gets layout params suited to that parent. attachToParent is
     * passed as false so that inflate returns the layout's own root rather than parent. The view
     * is then added by hand when asked, which means parent must be non-null whenever
     * attachToParent is true, or addView throws.
     */
    public static ChipListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.chipList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the new
        // view already in parent.
        return bind(view);
    }

    public static ChipListBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so the error below names the missing view.
        int id = ViewIds.headerIcon;
        ShapeableImageView headerIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (headerIcon != null) {
            id = ViewIds.headerTitle;
            MaterialTextView headerTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle != null) {
                id = ViewIds.header;
                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    // The root itself is cast here, after three lookups. A root that is not a
                    // CoordinatorLayout fails with ClassCastException rather than with the
                    // missing-view message.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                    id = ViewIds.imageText;
                    View imageText = ViewBindings.findChildViewById(rootView, id);
                    if (imageText != null) {
                        // The included child is bound at once, before the later lookups, so
                        // anything ImageTextBinding2.bind throws propagates from this call.
                        ImageTextBinding2 imageTextBinding = ImageTextBinding2.bind(imageText);
                        id = ViewIds.chipScroll;
                        HorizontalScrollView chipScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                        if (chipScroll != null) {
                            id = ViewIds.chipDivider;
                            View chipDivider = ViewBindings.findChildViewById(rootView, id);
                            if (chipDivider != null) {
                                id = ViewIds.firstChip;
                                // A view found with another class fails at its cast with
                                // ClassCastException; only a null lookup reaches the named error
                                // below. For example, when firstChip is absent, id is
                                // ViewIds.firstChip as control falls out of the nesting, and the
                                // eight views after it are never looked up.
                                Chip firstChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                if (firstChip != null) {
                                    id = ViewIds.includedRow;
                                    View includedRow = ViewBindings.findChildViewById(rootView, id);
                                    if (includedRow != null) {
                                        IncludedRowBinding includedRowBinding = IncludedRowBinding.bind(includedRow);
                                        id = ViewIds.secondChip;
                                        Chip secondChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                        if (secondChip != null) {
                                            id = ViewIds.progressIndicator;
                                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                            if (progressIndicator != null) {
                                                id = ViewIds.thirdChip;
                                                Chip thirdChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                                if (thirdChip != null) {
                                                    id = ViewIds.recyclerView;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        id = ViewIds.swipeRefresh;
                                                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (swipeRefresh != null) {
                                                            id = ViewIds.fourthChip;
                                                            Chip fourthChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                                            if (fourthChip != null) {
                                                                id = ViewIds.fifthChip;
                                                                Chip fifthChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                                                if (fifthChip != null) {
                                                                    id = ViewIds.sixthChip;
                                                                    Chip sixthChip = (Chip) ViewBindings.findChildViewById(rootView, id);
                                                                    if (sixthChip != null) {
                                                                        id = ViewIds.statusText;
                                                                        MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (statusText != null) {
                                                                            // rootView, already cast once above, is passed as
                                                                            // both the root and the coordinatorLayout field.
                                                                            return new ChipListBinding(coordinatorLayout, headerIcon, headerTitle, header, coordinatorLayout, imageTextBinding, chipScroll, chipDivider, firstChip, includedRowBinding, secondChip, progressIndicator, thirdChip, recyclerView, swipeRefresh, fourthChip, fifthChip, sixthChip, statusText);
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
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

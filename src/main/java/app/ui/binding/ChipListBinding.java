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
 * View binding for the chip list layout. The root CoordinatorLayout is also exposed as
 * coordinatorLayout, and imageText and includedRow wrap included layouts.
 */
public final class ChipListBinding {
    private final CoordinatorLayout rootLayout;
    public final ShapeableImageView headerIcon;
    public final MaterialTextView headerTitle;
    public final LinearLayout header;
    /**
     * This is the same object as the private root.
     */
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Bound from the included layout's own root view by ImageTextBinding2.bind.
     */
    public final ImageTextBinding2 imageText;
    public final HorizontalScrollView chipScroll;
    public final View chipDivider;
    public final Chip firstChip;
    /**
     * Bound from the included layout's own root view by IncludedRowBinding.bind.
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
     * Inflates without attaching and adds the view afterwards, so the CoordinatorLayout root is
     * returned rather than the parent. A null parent with attachToParent true fails at addView.
     */
    public static ChipListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.chipList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each required child is looked up in order, and the first missing one throws. Wrong view
     * classes throw ClassCastException at their cast instead.
     */
    public static ChipListBinding bind(View rootView) {
        // i always holds the id of the latest lookup, so the error below names the missing view.
        int i = ViewIds.headerIcon;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, i);
        if (shapeableImageView != null) {
            i = ViewIds.headerTitle;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
            if (materialTextView != null) {
                i = ViewIds.header;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (linearLayout != null) {
                    // The root is cast only after the three header views were found. A root of
                    // another class fails here, not before.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                    i = ViewIds.imageText;
                    View findViewById = ViewBindings.findChildViewById(rootView, i);
                    if (findViewById != null) {
                        // Nothing here catches an exception from the nested bind, so a failure
                        // inside the included layout surfaces unchanged.
                        ImageTextBinding2 bind = ImageTextBinding2.bind(findViewById);
                        i = ViewIds.chipScroll;
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, i);
                        if (horizontalScrollView != null) {
                            i = ViewIds.chipDivider;
                            View findViewById2 = ViewBindings.findChildViewById(rootView, i);
                            if (findViewById2 != null) {
                                i = ViewIds.firstChip;
                                Chip chip = (Chip) ViewBindings.findChildViewById(rootView, i);
                                if (chip != null) {
                                    i = ViewIds.includedRow;
                                    View findViewById3 = ViewBindings.findChildViewById(rootView, i);
                                    if (findViewById3 != null) {
                                        // Same as for imageText: an exception from
                                        // IncludedRowBinding.bind is not caught here.
                                        IncludedRowBinding bind2 = IncludedRowBinding.bind(findViewById3);
                                        i = ViewIds.secondChip;
                                        Chip chip2 = (Chip) ViewBindings.findChildViewById(rootView, i);
                                        if (chip2 != null) {
                                            i = ViewIds.progressIndicator;
                                            CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, i);
                                            if (circularProgressIndicator != null) {
                                                i = ViewIds.thirdChip;
                                                Chip chip3 = (Chip) ViewBindings.findChildViewById(rootView, i);
                                                if (chip3 != null) {
                                                    i = ViewIds.recyclerView;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                    if (recyclerView != null) {
                                                        i = ViewIds.swipeRefresh;
                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (swipeRefreshLayout != null) {
                                                            i = ViewIds.fourthChip;
                                                            Chip chip4 = (Chip) ViewBindings.findChildViewById(rootView, i);
                                                            if (chip4 != null) {
                                                                i = ViewIds.fifthChip;
                                                                Chip chip5 = (Chip) ViewBindings.findChildViewById(rootView, i);
                                                                if (chip5 != null) {
                                                                    i = ViewIds.sixthChip;
                                                                    Chip chip6 = (Chip) ViewBindings.findChildViewById(rootView, i);
                                                                    if (chip6 != null) {
                                                                        i = ViewIds.statusText;
                                                                        MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (materialTextView2 != null) {
                                                                            // The root is passed twice, as the private root and
                                                                            // as coordinatorLayout.
                                                                            return new ChipListBinding(coordinatorLayout, shapeableImageView, materialTextView, linearLayout, coordinatorLayout, bind, horizontalScrollView, findViewById2, chip, bind2, chip2, circularProgressIndicator, chip3, recyclerView, swipeRefreshLayout, chip4, chip5, chip6, materialTextView2);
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
        // Reached only when a lookup in this method returned null. An included layout's own
        // failures never get here.
        String resourceId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}

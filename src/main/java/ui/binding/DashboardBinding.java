/*
 * Binds the dashboard layout into one holder of typed view references: a coordinator root with a
 * back button, a Flow helper, a frame, two cards, five images, seven rows, seven labels and a
 * footer. inflate creates the view tree without attaching it, adds it to the parent if asked, and
 * hands it to bind. bind looks up each child by resource id in a fixed order, stops at the first
 * one that is absent, and throws with that id's resource name. Only when all twenty-five are found
 * does it call the private constructor, and it casts the root to CoordinatorLayout at that point.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Instance of {@link CoordinatorLayout} to display images and texts
 */
public final class DashboardBinding {
    /**
     * {@link CoordinatorLayout}
     */
    private final CoordinatorLayout rootView;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView fifthImage;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView fourthImage;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView thirdImage;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView firstImage;

    /**
     * {@link ShapeableImageView} view
     */
    public final ShapeableImageView secondImage;

    /**
     * {@link MaterialButton} view
     */
    public final MaterialButton backButton;

    /**
     * {@link Flow} view
     */
    public final Flow flow;

    /**
     * {@link MaterialCardView} view
     */
    public final MaterialCardView firstCard;

    /**
     * {@link MaterialCardView} view
     */
    public final MaterialCardView secondCard;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView fifthLabel;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView firstLabel;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView fourthLabel;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView secondLabel;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView seventhLabel;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView sixthLabel;

    /**
     * {@link MaterialTextView} view
     */
    public final MaterialTextView thirdLabel;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout fifthRow;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout firstRow;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout fourthRow;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout secondRow;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout seventhRow;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout sixthRow;

    /**
     * {@link LinearLayout} view
     */
    public final LinearLayout thirdRow;

    /**
     * {@link FrameLayout} view
     */
    public final FrameLayout frameLayout;

    /**
     * {@link ConstraintLayout} view
     */
    public final ConstraintLayout footerLayout;

    /**
     * Root {@link CoordinatorLayout}
     *
     * @param rootView                {@link CoordinatorLayout} item
     * @param backButton              {@link MaterialButton} item
     * @param flow                    {@link Flow} item
     * @param frameLayout             {@link FrameLayout} item
     * @param firstCard               {@link MaterialCardView} item
     * @param secondCard              {@link MaterialCardView} item
     * @param firstImage              {@link ShapeableImageView} item
     * @param firstRow                {@link LinearLayout} item
     * @param secondImage             {@link ShapeableImageView} item
     * @param secondRow               {@link LinearLayout} item
     * @param firstLabel              {@link MaterialTextView} item
     * @param thirdImage              {@link ShapeableImageView} item
     * @param secondLabel             {@link MaterialTextView} item
     * @param thirdRow                {@link LinearLayout} item
     * @param fourthImage             {@link ShapeableImageView} item
     * @param fourthRow               {@link LinearLayout} item
     * @param fifthRow                {@link LinearLayout} item
     * @param fifthImage              {@link ShapeableImageView} item
     * @param sixthRow                {@link LinearLayout} item
     * @param footerLayout            {@link ConstraintLayout} item
     * @param thirdLabel              {@link MaterialTextView} item
     * @param fourthLabel             {@link MaterialTextView} item
     * @param fifthLabel              {@link MaterialTextView} item
     * @param sixthLabel              {@link MaterialTextView} item
     * @param seventhRow              {@link LinearLayout} item
     * @param seventhLabel            {@link MaterialTextView} item
     */
    private DashboardBinding(
            CoordinatorLayout rootView,
            MaterialButton backButton,
            Flow flow,
            FrameLayout frameLayout,

            MaterialCardView firstCard,
            MaterialCardView secondCard,

            ShapeableImageView firstImage,

            LinearLayout firstRow,

            ShapeableImageView secondImage,

            LinearLayout secondRow,

            MaterialTextView firstLabel,

            ShapeableImageView thirdImage,

            MaterialTextView secondLabel,

            LinearLayout thirdRow,

            ShapeableImageView fourthImage,

            LinearLayout fourthRow,

            LinearLayout fifthRow,

            ShapeableImageView fifthImage,

            LinearLayout sixthRow,

            ConstraintLayout footerLayout,
            MaterialTextView thirdLabel,
            MaterialTextView fourthLabel,
            MaterialTextView fifthLabel,
            MaterialTextView sixthLabel,
            LinearLayout seventhRow,
            MaterialTextView seventhLabel

           ){
        // Each argument is stored as given; the constructor does no checks, and its only caller,
        // bind, has already rejected every absent view.
        this.rootView = rootView;
        this.backButton = backButton;
        this.flow = flow;
        this.frameLayout = frameLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;

        // The parameter order differs from the field order; the call in bind must follow this
        // parameter order, and two views of the same type, such as two rows or two labels, could
        // be swapped without a compile error.
        this.firstImage = firstImage;

        this.firstRow = firstRow;

        // Images, rows and labels arrive interleaved here in the same order bind looks them up,
        // not grouped by kind.
        this.secondImage = secondImage;

        this.secondRow = secondRow;

        this.firstLabel = firstLabel;

        this.thirdImage = thirdImage;

        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;

        this.fourthImage = fourthImage;

        this.fourthRow = fourthRow;

        this.fifthRow = fifthRow;

        this.fifthImage = fifthImage;

        this.sixthRow = sixthRow;

        // footerLayout is the only ConstraintLayout among the children; the root itself is a
        // CoordinatorLayout.
        this.footerLayout = footerLayout;

        // Labels three to six come as a block after the footer, then the seventh row and its label
        // close the list.
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhRow = seventhRow;
        this.seventhLabel = seventhLabel;

    }

    /**
     * Get root {@link CoordinatorLayout}
     *
     * @return {@link CoordinatorLayout}
     */
    public CoordinatorLayout getRoot() {
        // Returns the view that bind received, already cast to CoordinatorLayout.
        return rootView;
    }

    public static DashboardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets the parent supply layout
        // params for the root without adding it; attaching happens separately below.
        View root = inflater.inflate(LayoutIds.dashboard, parent, false);
        // With attachToParent true a null parent makes addView throw NullPointerException; with
        // false the parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after addView, so if a child is missing the root is already in the parent when
        // the exception is thrown.
        return bind(root);
    }

    public static DashboardBinding bind(View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw
        // below; no other path reaches the throw.
        missingId:
        {
            id = ResourceIds.dashboard_back_button;
            // findChildViewById searches the root's descendants; each cast assumes the view with
            // that id has the stated class, and a mismatch throws ClassCastException, not the
            // missing-view error.
            MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_flow;
            // Flow is a constraint helper that still has a view id, so it is looked up like any
            // other child.
            Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_frame_layout;
            // The frame is required like every other child; a layout without it fails here before
            // the cards are checked.
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_first_card;
            // The two cards are checked one after the other; if both are absent, only the first
            // card's id is reported.
            MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_second_card;
            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_first_image;
            // From here images and rows alternate as image then row; the order only affects which
            // id the exception names when several are missing.
            ShapeableImageView firstImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_first_row;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_second_image;
            ShapeableImageView secondImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_second_row;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_first_label;
            // The first and second labels are checked among the images and rows, while labels
            // three to six wait until after the footer.
            MaterialTextView firstLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_third_image;
            ShapeableImageView thirdImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_second_label;
            MaterialTextView secondLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_third_row;
            LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_fourth_image;
            ShapeableImageView fourthImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_fourth_row;
            LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_fifth_row;
            // Here the fifth row is checked before the fifth image, the reverse of the earlier
            // pairs; a layout missing both reports the row.
            LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fifthRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_fifth_image;
            ShapeableImageView fifthImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_sixth_row;
            // The sixth row has no image; only five image ids are looked up in all.
            LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sixthRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_footer_layout;
            // The footer is cast to ConstraintLayout; a view of another type with this id throws
            // ClassCastException, not the missing-view error.
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_third_label;
            // Labels three to six are checked in sequence, so the lowest-numbered missing label is
            // the one reported.
            MaterialTextView thirdLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_fourth_label;
            MaterialTextView fourthLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_fifth_label;
            MaterialTextView fifthLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_sixth_label;
            MaterialTextView sixthLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_seventh_row;
            // The seventh row, like the sixth, has no matching image.
            LinearLayout seventhRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (seventhRow == null) {
                break missingId;
            }

            id = ResourceIds.dashboard_seventh_label;
            // This is the last lookup: passing it means all twenty-five ids resolved.
            MaterialTextView seventhLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (seventhLabel == null) {
                break missingId;
            }

          // The root is cast only here, after every lookup, so a root of another type fails with
          // ClassCastException only when every child exists.
          return new DashboardBinding((CoordinatorLayout) rootView, backButton, flow, frameLayout,
                firstCard, secondCard, firstImage, firstRow, secondImage,
                secondRow, firstLabel, thirdImage, secondLabel, thirdRow,
                fourthImage, fourthRow, fifthRow, fifthImage, sixthRow,
                footerLayout, thirdLabel,fourthLabel,fifthLabel,sixthLabel, seventhRow, seventhLabel);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message; it throws Resources.NotFoundException if those resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: a layout lacking only the footer yields the text followed by the resource name
        // of dashboard_footer_layout, thrown as a NullPointerException, not as a checked
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

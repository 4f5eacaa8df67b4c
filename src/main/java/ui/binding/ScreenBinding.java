/*
 * Exposes every view of one large screen layout as a typed final field, along with four included
 * InputFieldBinding rows, so code can reach the views without id lookups. The abstract class only
 * stores references: a subclass supplies the views to the single constructor, which copies each
 * one into its field. Both inflate methods create the layout with no parent through
 * ViewDataBinding.inflateInternal; the plain one uses the default binding component. Only
 * scrollView and cardView are marked nullable; every other field is marked non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import res.Layouts;

public abstract class ScreenBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton confirmButton;
    /**
     * A ConstraintLayout Group applies visibility to its referenced views together without
     * containing them.
     */
    @NonNull
    public final Group contentGroup;
    /**
     * One of the two nullable view fields, with cardView, so check it before use.
     */
    @Nullable
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * nameField, passwordField, addressField and pathField are included InputFieldBinding rows
     * with their own views and variables, not plain views.
     */
    @NonNull
    public final InputFieldBinding nameField;
    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final MaterialDivider divider;
    /**
     * ViewFlipper shows one child at a time; this class never changes which child is shown.
     */
    @NonNull
    public final ViewFlipper viewFlipper;
    /**
     * Each text entry pairs an edit text with its TextInputLayout wrapper, and the email, phone,
     * code, search and pin fields all follow that pattern.
     */
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    /**
     * Typed as plain View, as are topDivider, bottomDivider and filterDivider, so only View
     * methods are available without a cast.
     */
    @NonNull
    public final View spacer;
    @NonNull
    public final InputFieldBinding passwordField;
    @NonNull
    public final MaterialTextView hintText;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final InputFieldBinding addressField;
    @Nullable
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ShapeableImageView logoImage;
    @NonNull
    public final MaterialTextView errorText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final MaterialTextView codeLabel;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final MaterialTextView summaryText;
    /**
     * itemList and gridList are both RecyclerViews; no adapter or layout manager is set for either
     * here.
     */
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final NestedScrollView bodyScroll;
    @NonNull
    public final MaterialSwitch notifySwitch;
    @NonNull
    public final MaterialTextView notifyLabel;
    @NonNull
    public final ConstraintLayout toggleLayout;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final MaterialTextView searchLabel;
    @NonNull
    public final TextInputLayout searchLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ConstraintLayout progressLayout;
    @NonNull
    public final MaterialTextView progressText;
    @NonNull
    public final ConstraintLayout filterLayout;
    @NonNull
    public final View filterDivider;
    @NonNull
    public final ConstraintLayout chipLayout;
    @NonNull
    public final ConstraintLayout footerBar;
    @NonNull
    public final MaterialTextView footerText;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final MaterialTextView badgeText;
    @NonNull
    public final TextInputLayout pinLayout;
    @NonNull
    public final TextInputEditText pinInput;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final RecyclerView gridList;
    @NonNull
    public final MaterialTextView emptyText;
    @NonNull
    public final InputFieldBinding pathField;

    /**
     * Each argument is stored unchanged in the field of the same name; component, root and the
     * observed-field count go to ViewDataBinding.
     */
    protected ScreenBinding(Object component, View root, int localFieldCount, MaterialButton cancelButton, MaterialButton confirmButton, Group contentGroup, NestedScrollView scrollView, LinearLayout actionsContainer, MaterialTextView titleText, InputFieldBinding nameField, MaterialButton deleteButton, MaterialDivider divider, ViewFlipper viewFlipper, TextInputEditText emailInput, TextInputLayout emailLayout, View spacer, InputFieldBinding passwordField, MaterialTextView hintText, TextInputEditText phoneInput, TextInputLayout phoneLayout, ShapeableImageView avatarImage, InputFieldBinding addressField, MaterialCardView cardView, MaterialButton primaryButton, MaterialButton secondaryButton, View topDivider, View bottomDivider, ConstraintLayout headerLayout, ShapeableImageView logoImage, MaterialTextView errorText, LinearLayout footerLayout, TextInputEditText codeInput, MaterialTextView codeLabel, TextInputLayout codeLayout, MaterialTextView summaryText, RecyclerView itemList, NestedScrollView bodyScroll, MaterialSwitch notifySwitch, MaterialTextView notifyLabel, ConstraintLayout toggleLayout, TextInputEditText searchInput, MaterialTextView searchLabel, TextInputLayout searchLayout, MaterialToolbar toolbar, MaterialButton saveButton, ConstraintLayout progressLayout, MaterialTextView progressText, ConstraintLayout filterLayout, View filterDivider, ConstraintLayout chipLayout, ConstraintLayout footerBar, MaterialTextView footerText, ShapeableImageView badgeImage, MaterialTextView badgeText, TextInputLayout pinLayout, TextInputEditText pinInput, FrameLayout overlayFrame, RecyclerView gridList, MaterialTextView emptyText, InputFieldBinding pathField) {
        super(component, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentGroup = contentGroup;
        this.scrollView = scrollView;
        this.actionsContainer = actionsContainer;
        this.titleText = titleText;
        this.nameField = nameField;
        this.deleteButton = deleteButton;
        this.divider = divider;
        this.viewFlipper = viewFlipper;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.spacer = spacer;
        this.passwordField = passwordField;
        this.hintText = hintText;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.avatarImage = avatarImage;
        this.addressField = addressField;
        this.cardView = cardView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.errorText = errorText;
        this.footerLayout = footerLayout;
        this.codeInput = codeInput;
        this.codeLabel = codeLabel;
        this.codeLayout = codeLayout;
        this.summaryText = summaryText;
        this.itemList = itemList;
        this.bodyScroll = bodyScroll;
        this.notifySwitch = notifySwitch;
        this.notifyLabel = notifyLabel;
        this.toggleLayout = toggleLayout;
        this.searchInput = searchInput;
        this.searchLabel = searchLabel;
        this.searchLayout = searchLayout;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.filterLayout = filterLayout;
        this.filterDivider = filterDivider;
        this.chipLayout = chipLayout;
        this.footerBar = footerBar;
        this.footerText = footerText;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.pinLayout = pinLayout;
        this.pinInput = pinInput;
        this.overlayFrame = overlayFrame;
        this.gridList = gridList;
        this.emptyText = emptyText;
        this.pathField = pathField;
    }

    /**
     * No parent argument is taken: the layout is always created detached, with a null root and
     * attachToRoot false.
     */
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithBinding(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ScreenBinding inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal picks the concrete binding for Layouts.screen, and the result is cast to
        // this abstract type.
        return (ScreenBinding) inflateInternal(inflater, Layouts.screen, null, false, component);
    }
}

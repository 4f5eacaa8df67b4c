/*
 * Declares the data binding contract for one screen layout: a ViewDataBinding subclass exposing
 * typed final references to the screen's views plus a single bindable pageTitle variable. The
 * concrete subclass produced for the layout supplies setPageTitle and the binding logic; this
 * abstract type only stores the views it is given. Callers get an instance through inflate, which
 * delegates to inflateWithBinding with the default binding component. That method asks
 * ViewDataBinding.inflateInternal to inflate the layout and build the matching concrete binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import ui.binding.InputFieldBinding;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class DetailScreenBinding extends ViewDataBinding  {

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    @NonNull
    public final LinearLayout chipLayout;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final LinearLayout actionsLayout;

    // A nested binding for an included layout rather than a single view; its own fields give
    // access to the views inside that inclusion.
    @NonNull
    public final InputFieldBinding planInfo;

    // priceItem, priceItemLeft and priceItemRight share the type CardDetailBinding, so each
    // exposes the same set of fields, but each refers to the views of its own inclusion.
    @NonNull
    public final CardDetailBinding priceItem;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final TextInputLayout searchLayout;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final MaterialSwitch enableSwitch;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final CardDetailBinding priceItemLeft;

    @NonNull
    public final CardDetailBinding priceItemRight;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    // Backing storage for the bindable variable; it is protected so the concrete subclass's
    // setPageTitle can store the value.
    protected String pageTitle;

    // localFieldCount is handed to ViewDataBinding and sizes its tracking of observable fields.
    // Every view reference arrives already resolved, so the constructor only assigns them.
    protected DetailScreenBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final LinearLayout listLayout, final ConstraintLayout rootContainer
        , final HorizontalScrollView horizontalScroll, final LinearLayout chipLayout
        , final MaterialTextView labelText, final ShapeableImageView avatarImage
        , final MaterialTextView subtitleText, final LinearLayout actionsLayout, final InputFieldBinding planInfo
        , final CardDetailBinding priceItem, final TextInputEditText searchInput, final TextInputLayout searchLayout
        , final CircularProgressIndicator progressIndicator, final MaterialButton saveButton
        , final ConstraintLayout contentLayout, final RecyclerView recyclerList
        , final MaterialSwitch enableSwitch, final LinearLayout footerLayout, final MaterialTextView footerText
        , final NestedScrollView scrollContainer, final CardDetailBinding priceItemLeft
        , final CardDetailBinding priceItemRight, final TextInputEditText nameInput
        , final TextInputLayout nameLayout, final MaterialDivider divider, final MaterialToolbar toolbar
        , final MaterialButton confirmButton, final FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.listLayout = listLayout;
        this.rootContainer = rootContainer;
        this.horizontalScroll = horizontalScroll;
        this.chipLayout = chipLayout;
        this.labelText = labelText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.actionsLayout = actionsLayout;
        this.planInfo = planInfo;
        this.priceItem = priceItem;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.progressIndicator = progressIndicator;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.enableSwitch = enableSwitch;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.scrollContainer = scrollContainer;
        this.priceItemLeft = priceItemLeft;
        this.priceItemRight = priceItemRight;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.divider = divider;
        this.toolbar = toolbar;
        this.confirmButton = confirmButton;
        this.fragmentContainer = fragmentContainer;
    }

    // Accepts null; implemented by the concrete binding for this layout, which decides how a new
    // title reaches the views.
    public abstract void setPageTitle(@Nullable String pageTitle);

    @NonNull
    public static DetailScreenBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, so any binding adapters
        // registered there apply to this screen.
        return inflateWithBinding(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailScreenBinding inflateWithBinding(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // Marked deprecated; the inflate overload above is the entry point that needs no
        // component. The cast holds because inflateInternal builds the binding registered for this
        // layout id, and attachToRoot is forwarded unchanged to the inflater.
        return (DetailScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.FRAGMENT_TEMPLATE_QUICK_SEND, viewGroup, attachToRoot, bindingComponent);
    }

}

/*
 * Wraps a form layout whose root is a CoordinatorLayout and exposes 28 of its descendant views as
 * public final fields: text inputs and their layouts, switches, images, progress indicators,
 * buttons, a toolbar and containers. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks each view up by id in one fixed order, then either calls the
 * private constructor with all of them or throws naming the first id it did not find. The object
 * holds only these references, so it is tied to the single tree it was built from and must be
 * rebuilt for a new one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding {
    /**
     * Found by its own id, separately from nameLayout; bind does not check that this input sits
     * inside that layout, and the same holds for the email, phone and address pairs below.
     */
    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final ConstraintLayout contentLayout;

    public final FrameLayout frameContainer;

    public final NestedScrollView scrollView;

    /**
     * enableSwitch, notifySwitch and lockSwitch share a type, as do the three ShapeableImageView
     * fields, so only their ids tell them apart; pointing one at the wrong id still compiles and
     * binds the wrong view without error.
     */
    public final MaterialSwitch enableSwitch;

    public final ShapeableImageView avatarImage;

    public final MaterialTextView titleText;

    public final LinearLayout actionsLayout;

    public final MaterialTextView subtitleText;

    /**
     * loadingIndicator and syncIndicator are separate views with separate ids; both must be
     * present in the layout for bind to succeed.
     */
    public final CircularProgressIndicator loadingIndicator;

    public final MaterialCardView cardView;

    public final ShapeableImageView bannerImage;

    public final CircularProgressIndicator syncIndicator;

    public final ShapeableImageView logoImage;

    public final TextInputEditText emailInput;

    public final MaterialSwitch notifySwitch;

    public final TextInputLayout emailLayout;

    public final MaterialSwitch lockSwitch;

    /**
     * The buttons are only looked up here; this class attaches no listeners to them.
     */
    public final MaterialButton saveButton;

    public final LinearLayout optionsLayout;

    public final MaterialButton cancelButton;

    public final MaterialDivider divider;

    public final TextInputEditText phoneInput;

    public final TextInputLayout phoneLayout;

    public final MaterialToolbar toolbar;

    public final TextInputEditText addressInput;

    public final TextInputLayout addressLayout;

    /**
     * Private and reachable only through getRoot; it is the rootView given to bind, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootLayout;

    /**
     * Private so instances come only from bind, which passes only non-null views. Many parameters
     * share a type, so the argument order in bind must match this list exactly; the compiler would
     * not catch two swapped TextInputLayout arguments.
     */
    private FormLayoutBinding(CoordinatorLayout rootLayout, TextInputEditText nameInput,
            TextInputLayout nameLayout, ConstraintLayout contentLayout, FrameLayout frameContainer,
            NestedScrollView scrollView, MaterialSwitch enableSwitch, ShapeableImageView avatarImage,
            MaterialTextView titleText, LinearLayout actionsLayout, MaterialTextView subtitleText,
            CircularProgressIndicator loadingIndicator, MaterialCardView cardView,
            ShapeableImageView bannerImage, CircularProgressIndicator syncIndicator,
            ShapeableImageView logoImage, TextInputEditText emailInput,
            MaterialSwitch notifySwitch, TextInputLayout emailLayout, MaterialSwitch lockSwitch,
            MaterialButton saveButton, LinearLayout optionsLayout, MaterialButton cancelButton,
            MaterialDivider divider, TextInputEditText phoneInput, TextInputLayout phoneLayout,
            MaterialToolbar toolbar, TextInputEditText addressInput, TextInputLayout addressLayout) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.scrollView = scrollView;
        this.enableSwitch = enableSwitch;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.subtitleText = subtitleText;
        this.loadingIndicator = loadingIndicator;
        this.cardView = cardView;
        this.bannerImage = bannerImage;
        this.syncIndicator = syncIndicator;
        this.logoImage = logoImage;
        this.emailInput = emailInput;
        this.notifySwitch = notifySwitch;
        this.emailLayout = emailLayout;
        this.lockSwitch = lockSwitch;
        this.saveButton = saveButton;
        this.optionsLayout = optionsLayout;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
    }

    /**
     * Returns the top of the tree that every public field was found in.
     */
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so parent only supplies layout params during
        // inflation. The root is added afterwards only when asked, which needs a non-null parent,
        // or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when the root was attached and a view is missing, the
        // exception is thrown with the root still added to parent.
        return bind(root);
    }

    /**
     * Each lookup searches the views below rootView, not rootView itself, in the same order as the
     * fields. The first absent id ends the search: if both name_input and address_layout are
     * missing, the exception names only name_input, so fixing one gap can reveal the next.
     */
    public static FormLayoutBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The found views are locals of this block, so the constructor call has to stay inside it;
        // any break skips straight past it to the throw.
        missingId: {
            id = ViewIds.name_input;
            // The lookup is generic and the cast to the local's type happens on assignment, so a
            // view with the right id but another class fails here with ClassCastException rather
            // than being reported as missing.
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.name_layout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = ViewIds.form_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.form_frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ViewIds.form_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.enable_switch;
            MaterialSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = ViewIds.avatar_image;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ViewIds.form_title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.form_actions_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ViewIds.form_subtitle_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.form_loading_indicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = ViewIds.form_card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.banner_image;
            ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = ViewIds.sync_indicator;
            CircularProgressIndicator syncIndicator = ViewBindings.findChildViewById(rootView, id);
            if (syncIndicator == null) {
                break missingId;
            }

            id = ViewIds.logo_image;
            ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = ViewIds.email_input;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = ViewIds.notify_switch;
            MaterialSwitch notifySwitch = ViewBindings.findChildViewById(rootView, id);
            if (notifySwitch == null) {
                break missingId;
            }

            id = ViewIds.email_layout;
            TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = ViewIds.lock_switch;
            MaterialSwitch lockSwitch = ViewBindings.findChildViewById(rootView, id);
            if (lockSwitch == null) {
                break missingId;
            }

            id = ViewIds.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = ViewIds.options_layout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = ViewIds.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.form_divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.phone_input;
            TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = ViewIds.phone_layout;
            TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            // The toolbar is looked up like any other view; it is not set as an action bar here.
            id = ViewIds.form_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.address_input;
            TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = ViewIds.address_layout;
            TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            // Reached only after all 28 lookups succeed, so every field is non-null. The cast of
            // rootView runs last and throws ClassCastException if the layout's root is not a
            // CoordinatorLayout, even when every child was found.
            return new FormLayoutBinding((CoordinatorLayout) rootView, nameInput, nameLayout,
                    contentLayout, frameContainer, scrollView, enableSwitch, avatarImage, titleText,
                    actionsLayout, subtitleText, loadingIndicator, cardView, bannerImage, syncIndicator,
                    logoImage, emailInput, notifySwitch, emailLayout, lockSwitch, saveButton,
                    optionsLayout, cancelButton, divider, phoneInput, phoneLayout, toolbar, addressInput,
                    addressLayout);
        }
        // id still holds the value assigned just before the failed lookup. getResourceName turns
        // it into a package:type/name string for the message; an id with no resource entry would
        // instead make getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

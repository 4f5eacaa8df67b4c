/*
 * Gives typed, non-null access to the widgets of the profile editing layout: text inputs with
 * their wrapping layouts, buttons, images, labels, a pager, a flipper, a toolbar and a divider,
 * all under a CoordinatorLayout root. inflate builds the view tree and hands it to bind, which
 * resolves every child by id in one pass and stops at the first absent one with a
 * NullPointerException naming it. Only a fully resolved set reaches the private constructor, so
 * holders of an instance can use every field without null checks. The class stores these
 * references and no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding2 {
    /**
     * The view handed to bind, kept as the top of the tree that every other field was found
     * beneath.
     */
    private final CoordinatorLayout root;

    public final TextInputEditText usernameInput;

    public final TextInputLayout usernameLayout;

    /**
     * profileContainer, headerContainer and footerContainer are separate ConstraintLayouts found
     * by their own ids; none of them is the root.
     */
    public final ConstraintLayout profileContainer;

    /**
     * Backed by ResourceIds.profileTitleText; the field name and the resource name differ.
     */
    public final MaterialTextView titleText;

    public final ShapeableImageView avatarImage;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final CircularProgressIndicator progressIndicator;

    /**
     * saveButton, cancelButton, actionButton and secondaryButton share the MaterialButton type, so
     * only the id used in bind tells them apart.
     */
    public final MaterialButton saveButton;

    public final MaterialTextView subtitleText;

    public final ConstraintLayout headerContainer;

    public final MaterialButton cancelButton;

    public final MaterialTextView labelOne;

    public final MaterialTextView labelTwo;

    public final LinearLayout detailsLayout;

    /**
     * thumbImage, logoImage, badgeImage and avatarImage are all ShapeableImageViews, likewise
     * distinguished only by their ids.
     */
    public final ShapeableImageView thumbImage;

    public final ShapeableImageView logoImage;

    public final MaterialTextView captionText;

    public final ShapeableImageView badgeImage;

    public final ConstraintLayout footerContainer;

    public final MaterialTextView footerText;

    public final ViewPager2 viewPager;

    public final MaterialTextView pageLabel;

    public final MaterialButton actionButton;

    public final MaterialTextView hintText;

    public final ViewFlipper viewFlipper;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final MaterialTextView helpText;

    public final MaterialButton secondaryButton;

    public final TextInputEditText phoneInput;

    public final TextInputLayout phoneLayout;

    public final MaterialToolbar toolbar;

    public final MaterialDivider divider;

    public final TextInputEditText addressInput;

    public final TextInputLayout addressLayout;

    public final TextInputEditText zipInput;

    public final TextInputLayout zipLayout;

    /**
     * Private: instances come only from bind, which passes each argument already null-checked.
     * Parameters follow the order of the field declarations above.
     */
    private ProfileEditBinding2(CoordinatorLayout root, TextInputEditText usernameInput, TextInputLayout usernameLayout, ConstraintLayout profileContainer, MaterialTextView titleText, ShapeableImageView avatarImage, TextInputEditText emailInput, TextInputLayout emailLayout, CircularProgressIndicator progressIndicator, MaterialButton saveButton, MaterialTextView subtitleText, ConstraintLayout headerContainer, MaterialButton cancelButton, MaterialTextView labelOne, MaterialTextView labelTwo, LinearLayout detailsLayout, ShapeableImageView thumbImage, ShapeableImageView logoImage, MaterialTextView captionText, ShapeableImageView badgeImage, ConstraintLayout footerContainer, MaterialTextView footerText, ViewPager2 viewPager, MaterialTextView pageLabel, MaterialButton actionButton, MaterialTextView hintText, ViewFlipper viewFlipper, TextInputEditText passwordInput, TextInputLayout passwordLayout, MaterialTextView helpText, MaterialButton secondaryButton, TextInputEditText phoneInput, TextInputLayout phoneLayout, MaterialToolbar toolbar, MaterialDivider divider, TextInputEditText addressInput, TextInputLayout addressLayout, TextInputEditText zipInput, TextInputLayout zipLayout) {
        this.root = root;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.profileContainer = profileContainer;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.progressIndicator = progressIndicator;
        this.saveButton = saveButton;
        this.subtitleText = subtitleText;
        this.headerContainer = headerContainer;
        this.cancelButton = cancelButton;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.detailsLayout = detailsLayout;
        this.thumbImage = thumbImage;
        this.logoImage = logoImage;
        this.captionText = captionText;
        this.badgeImage = badgeImage;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.viewPager = viewPager;
        this.pageLabel = pageLabel;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.viewFlipper = viewFlipper;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.helpText = helpText;
        this.secondaryButton = secondaryButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
        this.divider = divider;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.zipInput = zipInput;
        this.zipLayout = zipLayout;
    }

    /**
     * Returns the same view that was passed to bind, typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Resolves each child of view in a fixed order, always writing the next resource id into id
     * before searching, so after a null the failing id is the one still held. Only the first
     * absent view is reported; those after it are never searched. Each cast runs right after its
     * search, so a view of the wrong class raises ClassCastException at that step instead.
     */
    public static ProfileEditBinding2 bind(View view) {

        int id = ResourceIds.usernameInput;
        // A missing view leaves the block and is reported by its id.
        lookup: {
            // Every search starts from view itself, not from a parent found earlier, so an input
            // and its TextInputLayout are located independently of how they nest.
            TextInputEditText usernameInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (usernameInput == null) break lookup;
            id = ResourceIds.usernameLayout;
            TextInputLayout usernameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (usernameLayout == null) break lookup;
            id = ResourceIds.profileContainer;
            ConstraintLayout profileContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (profileContainer == null) break lookup;
            // The id read here is profileTitleText, so when the title is absent the message names
            // that resource, not titleText.
            id = ResourceIds.profileTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break lookup;
            id = ResourceIds.avatarImage;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) break lookup;
            id = ResourceIds.emailInput;
            TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (emailInput == null) break lookup;
            id = ResourceIds.emailLayout;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (emailLayout == null) break lookup;
            id = ResourceIds.progressIndicator;
            // The cast needs a CircularProgressIndicator or a subclass in the layout; any other
            // progress view fails here.
            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
            if (progressIndicator == null) break lookup;
            id = ResourceIds.saveButton;
            MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (saveButton == null) break lookup;
            id = ResourceIds.subtitleText;
            MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break lookup;
            id = ResourceIds.headerContainer;
            ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (headerContainer == null) break lookup;
            id = ResourceIds.cancelButton;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) break lookup;
            id = ResourceIds.labelOne;
            MaterialTextView labelOne = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelOne == null) break lookup;
            id = ResourceIds.labelTwo;
            MaterialTextView labelTwo = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelTwo == null) break lookup;
            id = ResourceIds.detailsLayout;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (detailsLayout == null) break lookup;
            id = ResourceIds.thumbImage;
            ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (thumbImage == null) break lookup;
            id = ResourceIds.logoImage;
            ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (logoImage == null) break lookup;
            id = ResourceIds.captionText;
            MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (captionText == null) break lookup;
            id = ResourceIds.badgeImage;
            ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (badgeImage == null) break lookup;
            id = ResourceIds.footerContainer;
            ConstraintLayout footerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (footerContainer == null) break lookup;
            id = ResourceIds.footerText;
            MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (footerText == null) break lookup;
            id = ResourceIds.viewPager;
            // The binding only exposes the ViewPager2 and sets no adapter on it.
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager == null) break lookup;
            id = ResourceIds.pageLabel;
            MaterialTextView pageLabel = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (pageLabel == null) break lookup;
            id = ResourceIds.actionButton;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break lookup;
            id = ResourceIds.hintText;
            MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) break lookup;
            id = ResourceIds.viewFlipper;
            // ViewFlipper is the platform android.widget class, unlike the Material widgets around
            // it, so the layout must declare that class or a subclass.
            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
            if (viewFlipper == null) break lookup;
            id = ResourceIds.passwordInput;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (passwordInput == null) break lookup;
            id = ResourceIds.passwordLayout;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (passwordLayout == null) break lookup;
            id = ResourceIds.helpText;
            MaterialTextView helpText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (helpText == null) break lookup;
            id = ResourceIds.secondaryButton;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (secondaryButton == null) break lookup;
            id = ResourceIds.phoneInput;
            TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) break lookup;
            // Each input and its layout are looked up input first, then layout, matching the field
            // declaration order.
            id = ResourceIds.phoneLayout;
            TextInputLayout phoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (phoneLayout == null) break lookup;
            id = ResourceIds.toolbar;
            // A missing toolbar is handled like any other missing view: bind fails, since no field
            // here is optional.
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break lookup;
            id = ResourceIds.divider;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, id);
            if (divider == null) break lookup;
            id = ResourceIds.addressInput;
            TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (addressInput == null) break lookup;
            id = ResourceIds.addressLayout;
            TextInputLayout addressLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (addressLayout == null) break lookup;
            id = ResourceIds.zipInput;
            TextInputEditText zipInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (zipInput == null) break lookup;
            // The last lookup; reaching the return means every id before it resolved. If only
            // zipLayout were missing, every other search would succeed first and the exception
            // would name ResourceIds.zipLayout.
            id = ResourceIds.zipLayout;
            TextInputLayout zipLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (zipLayout == null) break lookup;
            // The long positional list mixes many same-typed values (several TextInputEditTexts,
            // TextInputLayouts, MaterialTextViews and MaterialButtons), so swapping two neighbours
            // compiles yet binds the wrong widget; keep it aligned with the constructor's
            // parameters. The root is view itself, cast here to CoordinatorLayout.
            return new ProfileEditBinding2((CoordinatorLayout) view, usernameInput, usernameLayout, profileContainer, titleText, avatarImage, emailInput, emailLayout, progressIndicator, saveButton, subtitleText, headerContainer, cancelButton, labelOne, labelTwo, detailsLayout, thumbImage, logoImage, captionText, badgeImage, footerContainer, footerText, viewPager, pageLabel, actionButton, hintText, viewFlipper, passwordInput, passwordLayout, helpText, secondaryButton, phoneInput, phoneLayout, toolbar, divider, addressInput, addressLayout, zipInput, zipLayout);
        }
        // getResourceName expands the int id into its package:type/entry form, which is what the
        // message carries.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates the profile layout with root used only to compute layout parameters, then
     * optionally attaches it and binds. root must be non-null when attachToRoot is true, because
     * addView is called on it. Attaching comes before binding, so an exception from bind surfaces
     * after the view is already in root.
     */
    public static ProfileEditBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        View view = inflater.inflate(LayoutIds.profileEdit, root, false);
        if (attachToRoot)
            root.addView(view);
        return bind(view);
    }
}

/*
 * Holds the view bindings for a screen rooted at a CoordinatorLayout with seven required children:
 * two buttons, an avatar and an image, and three text views. bind finds each child by id in a
 * fixed nested order and throws on the first one absent, so a constructed holder never has a null
 * field. inflate builds the layout and passes its root through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding3 {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView footer;

    /**
     * Private, so the only way to get an instance is bind, which has checked every argument.
     */
    private DetailScreenBinding3(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton primaryButton,
        @NonNull ShapeableImageView avatar, @NonNull MaterialTextView title, @NonNull ShapeableImageView image,
        @NonNull MaterialTextView subtitle, @NonNull MaterialButton secondaryButton,
        @NonNull MaterialTextView footer) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.avatar = avatar;
        this.title = title;
        this.image = image;
        this.subtitle = subtitle;
        this.secondaryButton = secondaryButton;
        this.footer = footer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScreenBinding3 bind(@NonNull View rootView) {
        // viewId is set before every lookup, so when the chain breaks it holds the id of the view
        // that was not found.
        int viewId = ResourceIds.detailPrimaryButton;
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        // Lookups run in the order primary button, avatar, title, image, subtitle, secondary
        // button, footer. A null at any step skips all the later ones.
        if (primaryButton != null) {
            viewId = ResourceIds.detailAvatar;
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (avatar != null) {
                viewId = ResourceIds.detailTitle;
                MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                if (title != null) {
                    viewId = ResourceIds.detailImage;
                    ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
                    if (image != null) {
                        viewId = ResourceIds.detailSubtitle;
                        MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (subtitle != null) {
                            viewId = ResourceIds.detailSecondaryButton;
                            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
                            if (secondaryButton != null) {
                                viewId = ResourceIds.detailFooter;
                                MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (footer != null) {
                                    // The root must be a CoordinatorLayout. Any other type throws
                                    // ClassCastException here, after all seven lookups have
                                    // succeeded.
                                    return new DetailScreenBinding3((CoordinatorLayout) rootView, primaryButton, avatar, title, image, subtitle, secondaryButton, footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null. For example, if the avatar is present but the title is not,
        // viewId is still detailTitle, and getResourceName puts that resource's full name into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching is left to
        // the explicit add below.
        View root = inflater.inflate(LayoutIds.detailScreen, parent, false);
        if (attachToParent) {
            // When attachToParent is true the root is added as the parent's last child, so parent
            // must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }
}

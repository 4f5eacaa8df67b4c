/*
 * Holds typed references to the views of the creator_details layout. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then hands the root to bind. bind
 * looks up each required child by id in a fixed order and either returns a binding holding all of
 * them or throws, naming the first id not found. The root ConstraintLayout is kept twice, as the
 * private root and as contentLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class CreatorDetailsBinding {
    /**
     * Root of the inflated layout, reachable from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Same object as the root view; bind passes the root for both this and rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialTextView emailText;

    @NonNull
    public final ShapeableImageView logoImage;

    @NonNull
    public final ShapeableImageView thumbImage;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final ShapeableImageView badgeImage;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private CreatorDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialTextView titleView, @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout detailsLayout, @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView nameText, @NonNull MaterialTextView emailText, @NonNull ShapeableImageView logoImage, @NonNull ShapeableImageView thumbImage, @NonNull LinearLayout footerLayout, @NonNull MaterialTextView statusText, @NonNull ShapeableImageView badgeImage) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.detailsLayout = detailsLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.logoImage = logoImage;
        this.thumbImage = thumbImage;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout
        // parameters, and adding afterwards keeps attaching separate from binding. A null parent
        // with attachToParent true fails at addView with NullPointerException.
        View root = inflater.inflate(LayoutIds.creator_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookups run for freshly inflated and for existing views, so a layout lacking a
        // required view fails here too.
        return bind(root);
    }

    @NonNull
    public static CreatorDetailsBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the id of the first missing one is reported
        int id = ResourceIds.action_button;
        // Each null branch is empty. Control leaves the nesting and reaches the throw with id
        // still holding the failed id. A view of the wrong class under an id fails the cast with
        // ClassCastException instead of the missing-view message.
        MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
        } else {
            id = ResourceIds.title_view;
            MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
            } else {
                id = ResourceIds.header_layout;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (headerLayout == null) {
                } else {
                    // The root itself is cast rather than looked up by id; a root that is not a
                    // ConstraintLayout throws ClassCastException here, after the first three
                    // lookups have succeeded.
                    ConstraintLayout rootViewNotNull = (ConstraintLayout) rootView;
                    id = ResourceIds.details_layout;
                    LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (detailsLayout == null) {
                    } else {
                        id = ResourceIds.avatar_image;
                        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (avatarImage == null) {
                        } else {
                            id = ResourceIds.name_text;
                            MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                            if (nameText == null) {
                            } else {
                                id = ResourceIds.email_text;
                                MaterialTextView emailText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                if (emailText == null) {
                                } else {
                                    id = ResourceIds.logo_image;
                                    ShapeableImageView logoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (logoImage == null) {
                                    } else {
                                        id = ResourceIds.thumb_image;
                                        ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (thumbImage == null) {
                                        } else {
                                            id = ResourceIds.footer_layout;
                                            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (footerLayout == null) {
                                            } else {
                                                id = ResourceIds.status_text;
                                                MaterialTextView statusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (statusText == null) {
                                                } else {
                                                    id = ResourceIds.badge_image;
                                                    ShapeableImageView badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (badgeImage == null) {
                                                    } else {
                                                        // rootViewNotNull fills both the root slot and the
                                                        // contentLayout slot.
                                                        return new CreatorDetailsBinding(rootViewNotNull, actionButton, titleView, headerLayout, rootViewNotNull,
                                                                detailsLayout, avatarImage, nameText, emailText, logoImage,
                                                                thumbImage, footerLayout, statusText, badgeImage);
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
        // Example: if every view up to email_text is found but name_text is not, id still holds
        // ResourceIds.name_text and its full resource name goes into the message. getResourceName
        // throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

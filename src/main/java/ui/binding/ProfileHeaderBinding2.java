/*
 * Binds a header row made of a LinearLayout, an avatar, a title and a badge image under a
 * ConstraintLayout root that is also stored as contentLayout. inflate inflates
 * LayoutIds.picker_item and passes it to bind, which looks up the children in order. bind throws
 * NullPointerException naming the first missing id. The root is exposed through getRootLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View-binding wrapper for the profile_header layout. The root must be a ConstraintLayout, and it
 * also serves as contentLayout.
 */
public final class ProfileHeaderBinding2 {
    private final ConstraintLayout rootLayout;

    public final LinearLayout headerLayout;

    public final ShapeableImageView avatarImage;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView titleText;

    /**
     * Bound from ResourceIds.profile_header_badge.
     */
    public final ShapeableImageView selectedImg;

    private ProfileHeaderBinding2(ConstraintLayout rootLayout, LinearLayout headerLayout, ShapeableImageView avatarImage, ConstraintLayout contentLayout, MaterialTextView titleText, ShapeableImageView selectedImg) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.selectedImg = selectedImg;
    }

    @NonNull
    public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this labelled block leaves the
        // id of the view that was not found.
        missingId: {
            id = ResourceIds.profile_header_container;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = ResourceIds.profile_header_avatar;
                ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    // contentLayout is the root view itself, not a child.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    // The root was cast just above, before title and badge are searched. A root of
                    // the wrong type therefore throws ClassCastException even when one of those
                    // children is also missing.
                    id = ResourceIds.profile_header_title;
                    MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.profile_header_badge;
                        ShapeableImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
                        if (selectedImg != null) {
                            // rootLayout and contentLayout both receive the root, so they are the
                            // same object.
                            return new ProfileHeaderBinding2((ConstraintLayout) rootView, headerLayout, avatarImage, contentLayout, titleText, selectedImg);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, with the title absent, id is ResourceIds.profile_header_title and the badge
        // is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so the parent's layout params still apply, then
        // attached by hand. parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same object as contentLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}

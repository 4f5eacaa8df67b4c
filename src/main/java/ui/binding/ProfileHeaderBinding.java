/*
 * Binds a profile header layout: bind finds a nested header layout, an avatar, a badge and a name
 * label by resource id and throws a NullPointerException naming the first one missing, then stores
 * the root both for getRoot and as contentLayout. inflate loads the layout detached, optionally
 * adds it to the parent and calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Profile header binding. */
public final class ProfileHeaderBinding {
    /** Root layout. */
    private final ConstraintLayout rootView;

    /** Header layout. */
    public final ConstraintLayout headerLayout;

    /** Profile avatar. */
    public final ShapeableImageView avatarImage;

    /** Badge image. */
    public final ShapeableImageView badgeImage;

    /** Display name. */
    public final TextView nameText;

    /** The root layout, exposed as a field. */
    public final ConstraintLayout contentLayout;

    /** Create binding; wires views from the root layout. */
    private ProfileHeaderBinding(
            ConstraintLayout rootView,
            ConstraintLayout headerLayout,
            ShapeableImageView avatarImage,
            ShapeableImageView badgeImage,
            TextView nameText,
            ConstraintLayout contentLayout) {
        this.rootView = rootView;
        // headerLayout is a ConstraintLayout found below the root, distinct from contentLayout,
        // which is the root itself.
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
    }

    /** Create a binding from an existing view. */
    public static ProfileHeaderBinding bind(View rootView) {
        // Because findChildViewById skips the root, headerLayout must be a descendant; a root that
        // carries this id itself does not satisfy the lookup.
        int id = ResourceIds.headerLayout;
        ConstraintLayout el$headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (el$headerLayout == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The avatar is looked up by headerAvatarImage, not the avatarImage id
            // ProfileEditBinding uses, while the field keeps the shorter name.
            id = ResourceIds.headerAvatarImage;
            ShapeableImageView el$avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (el$avatarImage == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = ResourceIds.badgeImage;
                ShapeableImageView el$badgeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (el$badgeImage == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    id = ResourceIds.nameText;
                    // The name label is cast only to TextView, so any TextView subclass under this
                    // id is accepted.
                    TextView el$nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (el$nameText == null) {
                        String resourceName = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        // The rootView and contentLayout slots receive the same cast root; a root
                        // that is not a ConstraintLayout throws ClassCastException.
                        return new ProfileHeaderBinding((ConstraintLayout) rootView, el$headerLayout, el$avatarImage, el$badgeImage, el$nameText, (ConstraintLayout) rootView);
                    }
                }
            }
        }
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.profileHeaderLayout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root layout. */
    public ConstraintLayout getRoot() {
        // Same object as the contentLayout field.
        return rootView;
    }
}

/*
 * Plain view binding for a list item whose root is a constraint layout holding a title, subtitle,
 * frame, caption and icon. bind looks up each child by id in turn and builds the binding only if
 * all five are found. inflate creates the layout and hands it to bind. It keeps no state beyond
 * the view references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import res.Ids;
import res.Layouts;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final MaterialTextView caption;
    @NonNull
    public final ShapeableImageView icon;
    @NonNull
    private final ConstraintLayout rootView;

    private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle, @NonNull FrameLayout frame, @NonNull MaterialTextView caption, @NonNull ShapeableImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.frame = frame;
        this.caption = caption;
        this.icon = icon;
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        // The root itself is the container, so it is cast directly rather than searched for, and
        // it fills both the rootView and container slots.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // id always holds the most recent id tried, so when a lookup returns null, the error below
        // names exactly that view.
        int id = Ids.list_item_title;
        MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = Ids.list_item_subtitle;
            MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = Ids.list_item_frame;
                FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frame != null) {
                    id = Ids.list_item_caption;
                    MaterialTextView caption = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (caption != null) {
                        id = Ids.list_item_icon;
                        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            return new ListItemBinding(container, container, title, subtitle, frame, caption, icon);
                        }
                    }
                }
            }
        }

        // Example: if the caption lookup returns null, id still equals list_item_caption, and the
        // exception message carries that resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view separately, so the view passed to bind is
        // the item itself, not the parent.
        View root = inflater.inflate(Layouts.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind throws NullPointerException if the layout lacks any of the five required children.
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

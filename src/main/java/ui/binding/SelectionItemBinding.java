/*
 * Wraps a LinearLayout row holding an icon, a details LinearLayout and a title text. inflate
 * creates the row and passes it to bind, which looks up the three children in a fixed order. The
 * first missing child stops the lookup and becomes a NullPointerException naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SelectionItemBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView, exposed under a second name; bind casts the root for both.
     */
    public final LinearLayout container;

    public final ShapeableImageView icon;

    public final LinearLayout detailsLayout;

    public final MaterialTextView title;

    private SelectionItemBinding(LinearLayout rootView, LinearLayout container,
            ShapeableImageView icon, LinearLayout detailsLayout,
            MaterialTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.detailsLayout = detailsLayout;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout params during inflation but is only added to when attachToParent
     * is true; passing true with a null parent throws NullPointerException.
     */
    public static SelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.selectionItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout before any lookup, so a different root type fails with
     * ClassCastException first. Lookups search only the root's descendants.
     */
    public static SelectionItemBinding bind(View rootView) {
        LinearLayout container = (LinearLayout) rootView;
        // The order is icon, detailsLayout, title, and id is updated before each lookup. For
        // example, a row with an icon but no details layout fails naming detailsLayoutId, and the
        // title is never searched for.
        int id = ResourceIds.iconId;
        ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ResourceIds.detailsLayoutId;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout != null) {
                id = ResourceIds.titleId;
                MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new SelectionItemBinding((LinearLayout) rootView, container, icon, detailsLayout, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

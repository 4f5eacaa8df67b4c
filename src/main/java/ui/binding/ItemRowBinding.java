/*
 * Binds the item row layout. inflate builds the tree and passes it to bind, which looks up each
 * required child under the root, casts it and hands it to the private constructor; getRoot returns
 * the root ConstraintLayout. An absent child stops bind at once with a NullPointerException naming
 * that id, so a returned binding never has a null view field.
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

public final class ItemRowBinding {
    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final MaterialTextView subLabelText;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final ConstraintLayout endLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;
    /**
     * Set from the view passed to bind; it and endLayout hold the same object.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Takes the root first, then the views in lookup order, with endLayout last. bind's call must
     * list its arguments in exactly this order because several of them share a type.
     */
    private ItemRowBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final View dividerView,
            @NonNull final MaterialTextView labelText,
            @NonNull final LinearLayout contentLayout,
            @NonNull final MaterialTextView valueText,
            @NonNull final ShapeableImageView iconImage,
            @NonNull final MaterialTextView subLabelText,
            @NonNull final MaterialTextView hintText,
            @NonNull final ConstraintLayout endLayout) {
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.subLabelText = subLabelText;
        this.hintText = hintText;
        this.endLayout = endLayout;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false so the inflated root, not the parent, comes back and can be
     * cast by bind. The parent only supplies layout parameters unless attachToParent asks for the
     * view to be added.
     */
    @NonNull
    public static ItemRowBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.item_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull final View view) {
        int id;
        // id holds the last looked-up view id so a missing view can be reported
        missingId:
        {
            // dividerView is kept as a plain View, so no cast is done and any view class with this
            // id is accepted.
            id = ResourceIds.divider_view;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null) {
                break missingId;
            }
            id = ResourceIds.label_text;
            MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }
            id = ResourceIds.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ResourceIds.value_text;
            MaterialTextView valueText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }
            // The field is iconImage, but the id looked up is row_icon_image, so the layout must
            // use that id.
            id = ResourceIds.row_icon_image;
            ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = ResourceIds.sub_label_text;
            MaterialTextView subLabelText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (subLabelText == null) {
                break missingId;
            }
            id = ResourceIds.hint_text;
            MaterialTextView hintText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }
            // endLayout is not looked up: it is the root view itself cast to ConstraintLayout, so
            // it is the same object getRoot returns. A root of another class fails here with
            // ClassCastException after all lookups have succeeded.
            final var endLayout = (ConstraintLayout) view;

            // The root is cast a second time for the rootLayout argument; both casts apply to the
            // same view.
            return new ItemRowBinding(
                    (ConstraintLayout) view,
                    dividerView,
                    labelText,
                    contentLayout,
                    valueText,
                    iconImage,
                    subLabelText,
                    hintText,
                    endLayout
            );
        }
        // Only a break reaches this point; id still holds the lookup that failed, and its resource
        // name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

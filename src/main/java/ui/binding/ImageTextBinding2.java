/*
 * Holds typed references to a ConstraintLayout root and its image and text children. They are
 * built by bind from a view that is already inflated. bind checks the image and then the text, and
 * fails naming the first one that is missing.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind casts the root once for each of the two fields.
     */
    public final ConstraintLayout contentLayout;

    public final ShapeableImageView imageView;

    public final MaterialTextView textView;

    private ImageTextBinding2(ConstraintLayout rootView,
            ConstraintLayout contentLayout, ShapeableImageView imageView,
            MaterialTextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout before any lookup, so a different root type throws
     * ClassCastException. findChildViewById searches only the root's descendants, never the root
     * itself.
     */
    public static ImageTextBinding2 bind(View rootView) {
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // id always holds the id being looked up, so on failure it names the missing child. For
        // example, if the image is found but the text is not, id is textViewId and the message
        // gives that resource's name.
        int id = ResourceIds.imageViewId;
        ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIds.textViewId;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ImageTextBinding2((ConstraintLayout) rootView, contentLayout, imageView,
                        textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

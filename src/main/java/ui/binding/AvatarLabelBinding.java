/*
 * Binds an already inflated view tree to typed references. bind looks up an image view and a text
 * view by id under the given root, casts the root to ConstraintLayout, and passes all three to the
 * private constructor. bind is the only way to create an instance, and the fields never change
 * afterwards.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class AvatarLabelBinding {
    private final ConstraintLayout rootLayout;

    public final ShapeableImageView avatarImage;

    public final MaterialTextView titleText;

    private AvatarLabelBinding(ConstraintLayout rootLayout, ShapeableImageView avatarImage, MaterialTextView titleText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    @NonNull
    public static AvatarLabelBinding bind(@NonNull View rootView) {
        int id;
        // The id variable always holds the last id looked up, so when a lookup returns null the
        // exception below names that view. For example, if the image is found but the text is
        // missing, id is left as avatar_label_text.
        missingId: {
            id = ResourceIds.avatar_label_image;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = ResourceIds.avatar_label_text;
                MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new AvatarLabelBinding((ConstraintLayout) rootView, avatarImage, titleText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}

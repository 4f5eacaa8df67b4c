/*
 * Binds the four child views of the sign_sdk_editor_filed_widget_layout layout under a FrameLayout
 * root. inflate delegates to bind, which looks up fieldContainer, contentView, textView and
 * imageView in that order. It fails with a NullPointerException naming the first id it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.zoho.sign.zohosign.R;

/**
 * Holds the views of a field placed on an editor page: its root, the field's container, and the
 * content view with the text and the image that show the field's value.
 */
public final class FieldWidgetBinding {
    private final FrameLayout rootView;

    public final FrameLayout fieldContainer;

    public final FrameLayout contentView;

    public final TextView textView;

    public final ImageView imageView;

    private FieldWidgetBinding(FrameLayout rootView, FrameLayout fieldContainer, FrameLayout contentView,
            TextView textView, ImageView imageView) {
        this.rootView = rootView;
        this.fieldContainer = fieldContainer;
        this.contentView = contentView;
        this.textView = textView;
        this.imageView = imageView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FieldWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching happens through addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.sign_sdk_editor_filed_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FieldWidgetBinding bind(View view) {
        // id always holds the id last looked up, so when a lookup returns null the code falls
        // through to the throw with that id. For example, if content_view is missing, id is
        // R.id.content_view and text_view is never searched.
        int id = R.id.field_container;
        FrameLayout fieldContainer = ViewBindings.findChildViewById(view, id);
        if (fieldContainer != null) {
            id = R.id.content_view;
            FrameLayout contentView = ViewBindings.findChildViewById(view, id);
            if (contentView != null) {
                id = R.id.text_view;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.image_view;
                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        // The root is cast to FrameLayout only after all four children are found.
                        return new FieldWidgetBinding((FrameLayout) view, fieldContainer, contentView, textView, imageView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

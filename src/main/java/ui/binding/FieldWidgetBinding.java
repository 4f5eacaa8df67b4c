package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.zoho.sign.zohosign.R;

/** Holds the views of a field placed on an editor page: its root and the field's container. */
public final class FieldWidgetBinding {
    private final FrameLayout rootView;

    public final FrameLayout fieldContainer;

    private FieldWidgetBinding(FrameLayout rootView, FrameLayout fieldContainer) {
        this.rootView = rootView;
        this.fieldContainer = fieldContainer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FieldWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_sdk_editor_filed_widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FieldWidgetBinding bind(View view) {
        FrameLayout fieldContainer = ViewBindings.findChildViewById(view, R.id.field_container);
        if (fieldContainer == null) {
            String resourceName = view.getResources().getResourceName(R.id.field_container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FieldWidgetBinding((FrameLayout) view, fieldContainer);
    }
}

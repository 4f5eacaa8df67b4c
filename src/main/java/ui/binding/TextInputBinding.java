/*
 * Wraps a FrameLayout holding a Material text input layout and its edit text. inflate creates the
 * view and passes it to bind, which requires both children. The first one missing becomes a
 * NullPointerException naming its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding {
    private final FrameLayout rootView;

    public final TextInputEditText editText;

    public final TextInputLayout inputLayout;

    private TextInputBinding(FrameLayout rootView, TextInputEditText editText,
            TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The parent gives layout params during inflation but is only added to when attachToParent is
     * true; then a null parent throws NullPointerException.
     */
    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.textInput, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants at any depth, so the edit text is found even when it sits
     * inside the input layout. The edit text is looked up first, and id tracks the current lookup
     * so a failure names the right view. The FrameLayout cast happens only after both are found.
     */
    public static TextInputBinding bind(View rootView) {
        int id = ResourceIds.textInputEditTextId;
        TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = ResourceIds.textInputLayoutId;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                return new TextInputBinding((FrameLayout) rootView, editText, inputLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

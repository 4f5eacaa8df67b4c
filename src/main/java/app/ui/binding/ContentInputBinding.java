/*
 * Abstract base for bindings of the content input layout, exposing its edit text and text input
 * layout as final fields that subclasses fill through the constructor. The static inflate methods
 * inflate that layout without a parent and cast the binding that data binding creates for it to
 * this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContentInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    protected ContentInputBinding(Object bindingComponent, View root, int localFieldCount, TextInputEditText editText, TextInputLayout layout) {
        super(bindingComponent, root, localFieldCount);
        this.inputEditText = editText;
        this.inputLayout = layout;
    }

    @NonNull
    public static ContentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, which is null unless one has been set on
        // DataBindingUtil.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentInputBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the view unattached, so the caller must add
        // getRoot() to a parent itself; the cast fails if the layout's binding is not a
        // ContentInputBinding.
        return (ContentInputBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_content_input, (ViewGroup)null, false, component);
    }
}

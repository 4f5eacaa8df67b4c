/*
 * Declares an abstract data binding for a layout with a text view and a Material button, both
 * exposed as final fields. The concrete binding comes from inflateInternal, which is given the
 * button_text layout id, and the result is cast to this type. The three-argument inflate fills in
 * the default binding component and delegates to the four-argument form.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

/**
 * Abstract data binding to display a text with a {@link MaterialButton}
 */
public abstract class ButtonTextBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final MaterialTextView textView;

    protected ButtonTextBinding(Object bindingComponent, View view, int localFieldCount,
        MaterialTextView textView, MaterialButton button) {
        super(bindingComponent, view, localFieldCount);
        // The parent class receives the root view and field count first; the two views are only
        // stored here and are not checked for null.
        this.textView = textView;
        this.button = button;
    }

    public static ButtonTextBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent supplies whatever component was set globally, which
        // may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonTextBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the binding registered for this layout extends this class; otherwise it
        // throws ClassCastException.
        return (ButtonTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_text, root, attachToRoot, component);
    }


}

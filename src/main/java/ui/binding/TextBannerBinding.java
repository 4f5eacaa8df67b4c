/*
 * Abstract data binding for the text_banner layout, holding its title view and its root
 * ConstraintLayout. The inflate overloads create the binding through
 * ViewDataBinding.inflateInternal.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class TextBannerBinding extends ViewDataBinding {

    public final MaterialTextView titleText;

    public final ConstraintLayout rootLayout;

    /**
     * Both views are assigned once, after the superclass call, and never change.
     */
    protected TextBannerBinding(Object bindingComponent, View view, int localFieldCount, MaterialTextView titleText, ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static TextBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null, through the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts whatever binding inflateInternal builds for LayoutIds.text_banner; any other
        // binding type would throw ClassCastException.
        return (TextBannerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.text_banner, root, attachToRoot, component);
    }

}

/*
 * Declares eight view fields for a data-bound layout plus static inflate entry points that return
 * an instance created by ViewDataBinding.inflateInternal for LayoutIds.fragmentZsSdkSigning, cast
 * to this type. The three-argument inflate supplies the default binding component and delegates to
 * the four-argument form.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

/**
 * Abstract, so instances exist only through a subclass that passes every view to the protected
 * constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ItemBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView icon;
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final android.widget.LinearLayout row;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.divider.MaterialDivider divider;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final com.google.android.material.imageview.ShapeableImageView avatar;
    public final com.google.android.material.textview.MaterialTextView subtitle;

    protected ItemBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final com.google.android.material.imageview.ShapeableImageView icon,
        final com.google.android.material.textview.MaterialTextView titleText,
        final android.widget.LinearLayout row,
        final androidx.constraintlayout.widget.ConstraintLayout container,
        final com.google.android.material.divider.MaterialDivider divider,
        final androidx.constraintlayout.widget.Guideline guideline,
        final com.google.android.material.imageview.ShapeableImageView avatar,
        final com.google.android.material.textview.MaterialTextView subtitle
    ) {
        // localFieldCount tells the base class how many observable local fields the subclass
        // tracks; the views are then stored as passed, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.row = row;
        this.container = container;
        this.divider = divider;
        this.guideline = guideline;
        this.avatar = avatar;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The cast throws ClassCastException if the binding made for fragmentZsSdkSigning is not
        // an ItemBinding; with attachToRoot true the inflated root is added to root.
        return (ItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentZsSdkSigning, root, attachToRoot, bindingComponent);
    }
}

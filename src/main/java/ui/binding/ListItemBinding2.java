/*
 * Declares six view fields for the listItemSignUser layout and the inflate entry points that
 * produce a concrete subclass through ViewDataBinding.inflateInternal. Callers without a component
 * use the three-argument inflate, which passes DataBindingUtil's default component on to the
 * four-argument form.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;

/**
 * Abstract; only a subclass that passes each view to the protected constructor can be created.
 */
@SuppressWarnings("unchecked")
public abstract class ListItemBinding2 extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.imageview.ShapeableImageView image;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.LinearLayout row;
    public final com.google.android.material.imageview.ShapeableImageView avatar;
    public final com.google.android.material.textview.MaterialTextView title;
    public final com.google.android.material.textview.MaterialTextView subtitle;

    protected ListItemBinding2(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final com.google.android.material.imageview.ShapeableImageView image,
        final androidx.constraintlayout.widget.ConstraintLayout container,
        final android.widget.LinearLayout row,
        final com.google.android.material.imageview.ShapeableImageView avatar,
        final com.google.android.material.textview.MaterialTextView title,
        final com.google.android.material.textview.MaterialTextView subtitle
    ) {
        // Hands the component, root and observable-field count to ViewDataBinding before storing
        // the views unchanged and without null checks.
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.row = row;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static ListItemBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The default component is the one set app-wide through DataBindingUtil, or null if none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that supply their own component. The result is cast, so the listItemSignUser
     * layout must produce a ListItemBinding2 or the cast throws ClassCastException.
     */
    @NonNull
    @Deprecated
    public static ListItemBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        return (ListItemBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.listItemSignUser, root, attachToRoot, bindingComponent);
    }
}

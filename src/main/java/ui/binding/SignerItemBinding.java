package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.CallbackListener;
import app.resources.LayoutIds;

/**
 * This is the data-binding base for a signer row. All five views are non-null, and the listener
 * set through setViewModel may be null.
 */
public abstract class SignerItemBinding extends ViewDataBinding {
    /** Root layout. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** Icon image. */
    @NonNull
    public final ImageView iconImage;

    /** Title label. */
    @NonNull
    public final TextView titleText;

    /** Divider view. */
    @NonNull
    public final View dividerView;

    /** Subtitle label. */
    @NonNull
    public final TextView subtitleText;

    /** Listener bound to this item. */
    @Nullable protected CallbackListener viewModel;

    /** Wire native views from the generated binding. */
    protected SignerItemBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            ConstraintLayout rootLayout,
            ImageView iconImage,
            TextView titleText,
            View dividerView,
            TextView subtitleText) {
        super(bindingComponent, rootView, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.subtitleText = subtitleText;
    }
    @NonNull
    public static SignerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This uses the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /** Inflate binding with the given binding component; optionally attach it to the parent. */
    @Deprecated
    @NonNull
    public static SignerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component) {
        // The cast assumes zsSdkEditorPopupDialogLayout yields a SignerItemBinding; any other binding type
        // throws ClassCastException.
        return (SignerItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.zsSdkEditorPopupDialogLayout, parent, attachToParent, component);
    }

    public abstract void setViewModel(@Nullable CallbackListener viewModel);
}

/*
 * Holds typed references to one button, one title text and six included item bindings from an
 * inflated data-binding layout. Both static entry points end in ViewDataBinding.inflateInternal
 * with the layout id below; the plain one passes the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import res.Layouts;

public abstract class ActionBarBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final ItemDetailBinding3 slot1;
    @NonNull
    public final ItemDetailBinding3 slot2;
    @NonNull
    public final ItemDetailBinding3 slot3;
    @NonNull
    public final ItemDetailBinding3 slot4;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final ItemDetailBinding3 slot5;
    @NonNull
    public final ItemDetailBinding3 slot6;

    /**
     * The views arrive already found and cast. localFieldCount is passed to ViewDataBinding, which
     * sizes its observed-field tracking by it.
     */
    protected ActionBarBinding(Object component, View root, int localFieldCount, MaterialButton primaryButton, ItemDetailBinding3 slot1, ItemDetailBinding3 slot2, ItemDetailBinding3 slot3, ItemDetailBinding3 slot4, MaterialTextView titleText, ItemDetailBinding3 slot5, ItemDetailBinding3 slot6) {
        super(component, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.titleText = titleText;
        this.slot5 = slot5;
        this.slot6 = slot6;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActionBarBinding inflateWithBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the base-class result, so the layout named here must produce an ActionBarBinding
        // subclass, or a ClassCastException is thrown.
        return (ActionBarBinding) inflateInternal(inflater, app.resources.LayoutIds.bottomSheetRecipientValidation, root, attachToRoot, component);
    }
}

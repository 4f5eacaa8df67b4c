/*
 * Abstract data binding for a chooser layout that holds a tags container, a title and four nested
 * user card bindings. inflate creates the binding through ViewDataBinding.inflateInternal.
 * ProfileWizardBindingImpl supplies the slot mapping and the rebinding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class ProfileWizardBinding extends androidx.databinding.ViewDataBinding {

    public final FlexboxLayout tagsLayout;

    /**
     * These are nested bindings, not views; the subclass gives each one a drawable and a label on
     * its first pass.
     */
    public final UserCardBinding firstItem;

    public final UserCardBinding secondItem;

    public final MaterialTextView titleText;

    public final UserCardBinding thirdItem;

    public final UserCardBinding fourthItem;

    /**
     * localFieldCount goes straight to ViewDataBinding. The subclass passes 4, one local field per
     * user card binding.
     */
    protected ProfileWizardBinding(Object bindingComponent, View view, int localFieldCount, FlexboxLayout tagsLayout, UserCardBinding firstItem, UserCardBinding secondItem, MaterialTextView titleText, UserCardBinding thirdItem, UserCardBinding fourthItem) {
        super(bindingComponent, view, localFieldCount);
        this.tagsLayout = tagsLayout;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.titleText = titleText;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

    @NonNull
    public static ProfileWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which may be null, and uses the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for LayoutIds.bottomSheetCredentialUpdateChooser is a
        // ProfileWizardBinding; otherwise it throws ClassCastException.
        return (ProfileWizardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.bottomSheetCredentialUpdateChooser, root, attachToRoot, component);
    }

}

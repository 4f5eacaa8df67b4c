/*
 * Declares the view fields of a data-binding layout holding an image view, a text input and a
 * check box, plus static inflate entry points for it. Both inflate methods end in
 * ViewDataBinding.inflateInternal, which builds the view tree and returns the generated binding
 * for the layout, cast to this abstract type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Data binding with an image, a text input and a check box.
 */
public abstract class PhotoConsentBinding extends ViewDataBinding {

    public final ShapeableImageView avatarView;
    public final TextInputEditText nameInput;
    public final MaterialCheckBox consentCheckBox;

    protected PhotoConsentBinding(Object binderComponent, View rootView, int localFieldCount,
            ShapeableImageView avatarView, TextInputEditText nameInput, MaterialCheckBox consentCheckBox) {
        // The subclass supplies localFieldCount, and it reaches ViewDataBinding unchanged; the
        // three views are stored only after the superclass is set up.
        super(binderComponent, rootView, localFieldCount);
        this.avatarView = avatarView;
        this.nameInput = nameInput;
        this.consentCheckBox = consentCheckBox;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    public static PhotoConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set, and
        // delegates to inflateWithOwner.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflateWithOwner(inflater, parent, attachToRoot, component);
    }

    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    public static PhotoConsentBinding inflateWithOwner(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot,
            Object component) {
        // The cast fails with ClassCastException if the layout's generated binding is not a
        // PhotoConsentBinding subclass; attachToRoot goes to the inflater as is, so with true the
        // returned binding's root is already added to parent.
        return (PhotoConsentBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutIds.layoutSignSdkCheckboxGroupListItem,
                parent,
                attachToRoot,
                component);
    }

}

/*
 * Declares a data-binding class for a credentials list layout: a title text view and three
 * included item bindings under a constraint layout root. The constructor sets all of them once and
 * exposes them as final fields, and the static inflate methods build the class from the
 * credentials_list layout through the binding framework.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import feature.LayoutIds;
import ui.binding.ItemBaseBinding;

public abstract class CredentialsListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ItemBaseBinding firstCredential;

    public final ItemBaseBinding secondCredential;

    public final ItemBaseBinding thirdCredential;

    public final MaterialTextView titleText;

    /**
     * localFieldCount is the number of observed local fields passed on to ViewDataBinding.
     */
    protected CredentialsListBinding(Object component, View root, int localFieldCount, ConstraintLayout rootLayout,ItemBaseBinding firstCredential,ItemBaseBinding secondCredential,ItemBaseBinding thirdCredential,MaterialTextView titleText) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstCredential = firstCredential;
        this.secondCredential = secondCredential;
        this.thirdCredential = thirdCredential;
        this.titleText = titleText;
    }

    public static CredentialsListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Uses the default component registered on DataBindingUtil, which is null when none was
        // set.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CredentialsListBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object component) {
        // The cast holds only if the credentials_list layout produces a binding of this type; with
        // attachToParent true the inflated view is added to container.
        return (CredentialsListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.credentials_list, container, attachToParent, component);
    }
}

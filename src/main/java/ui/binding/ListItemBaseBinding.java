/*
 * Base type for a data binding that exposes six item bindings and a message text view, all fixed
 * at construction. Its inflate methods build the layout through ViewDataBinding. They use the
 * default binding component unless a component is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    public final ItemBaseBinding primaryButton;
    public final ItemBaseBinding secondaryButton;
    public final ItemBaseBinding thirdButton;
    public final ItemBaseBinding fourthButton;
    public final ItemBaseBinding fifthButton;
    public final MaterialTextView messageView;
    public final ItemBaseBinding sixthButton;

    /**
     * The parameter order puts messageView between the fifth and sixth items, and subclasses must
     * match it.
     */
    protected ListItemBaseBinding( Object object, View view, int localFieldCount, ItemBaseBinding primaryButton, ItemBaseBinding secondaryButton, ItemBaseBinding thirdButton, ItemBaseBinding fourthButton, ItemBaseBinding fifthButton, MaterialTextView messageView, ItemBaseBinding sixthButton) {
        super( object, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.messageView = messageView;
        this.sixthButton = sixthButton;
    }

    public static ListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // Passes DataBindingUtil's default component to the four-argument overload.
        return inflate( inflater, container, attach, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach, Object component) {
        // Inflates LayoutIds.bottomSheetRecipientActionType. The cast succeeds only if that
        // layout's generated binding extends this class.
        return (ListItemBaseBinding) ViewDataBinding.inflateInternal( inflater, LayoutIds.bottomSheetRecipientActionType, container, attach, component);
    }
}

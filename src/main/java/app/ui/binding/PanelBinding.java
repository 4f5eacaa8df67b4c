/*
 * Declares the data-binding base for a layout with one title and five rows, each row typed as its
 * own StatusBinding. inflate uses DataBindingUtil's default component. Both factories inflate
 * LayoutIds.panel with a null parent and no attach, so the result has no parent and gets no parent
 * layout params.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import app.resources2.LayoutIds;

import com.google.android.material.textview.MaterialTextView;

public abstract class PanelBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialTextView titleText;
    public final StatusBinding rowOne;
    public final StatusBinding rowTwo;
    public final StatusBinding rowThree;
    public final StatusBinding rowFour;
    public final StatusBinding rowFive;

    protected PanelBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleText, StatusBinding rowOne, StatusBinding rowTwo, StatusBinding rowThree, StatusBinding rowFour, StatusBinding rowFive) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }

    @Deprecated
    public static PanelBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // The cast holds only if LayoutIds.panel yields a PanelBinding; any other binding class
        // throws ClassCastException.
        return (PanelBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.panel, null, false, bindingComponent);
    }

    public static PanelBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

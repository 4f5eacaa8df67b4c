/*
 * Holds the four views of an icon row layout for a data binding: a root layout, an inner content
 * layout, an icon and a label. All of them are set once by the constructor from a subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBaseBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final TextView labelView;
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses pass the root, icon, label and content, in that order, and localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected IconRowBaseBinding(Object object, View view, int localFieldCount, ConstraintLayout rootLayout, ImageView iconView, TextView labelView, ConstraintLayout contentLayout) {
        super( object, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelView = labelView;
        this.contentLayout = contentLayout;
    }
}

/*
 * Abstract base for a list-item data binding. It keeps final references to the item's views: the
 * title, label and subtitle texts, the icon, the left and right panels, a ConstraintLayout
 * container and a Group. A subclass passes these in once from its mapped view array.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final MaterialTextView title;
    public final Group group;
    public final ConstraintLayout container;
    public final TextView label;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView subtitle;
    public final ImageView icon;
    /**
     * localFieldCount goes straight to ViewDataBinding and sizes how many observable local fields
     * a subclass can register. The views are stored in fields without checks, so any of them may
     * be null if the subclass passes null.
     */
    protected BaseItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView label
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , MaterialTextView title
        , Group group
        , ConstraintLayout container
        , TextView subtitle
        , ImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.title = title;
        this.group = group;
        this.container = container;
        this.subtitle = subtitle;
        this.icon = icon;
    }


}

/*
 * Declares an abstract data-binding type for a status row with a text view, a container and a
 * divider, plus protected title, enabled and position fields alongside abstract setters a subclass
 * must implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class StatusBinding extends ViewDataBinding {
    public final LinearLayout container;
    protected String title;
    public final View divider;
    /**
     * Boxed, so it can hold null, unlike the primitive position.
     */
    protected Boolean enabled;
    protected int position;
    public final MaterialTextView textView;

    protected StatusBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView textView,
          LinearLayout container, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.textView=textView;
        this.container=container;
        this.divider=divider;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setPosition(int position);

    public abstract void setTitle(String title);
}

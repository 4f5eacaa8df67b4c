/*
 * Holds typed references to a constraint layout's two guidelines, its container and three text
 * labels for a data-bound layout. It only stores the views a subclass hands in, passing the
 * component, root and observed-field count on to ViewDataBinding. It declares no inflate method
 * and no bindable variables.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBinding extends ViewDataBinding {
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final Guideline bottomGuideline;

    protected GuidelineBinding(Object component, View root, int localFieldCount, Guideline topGuideline, ConstraintLayout container, TextView label1, TextView label2, TextView label3, Guideline bottomGuideline) {
        super(component, root, localFieldCount);
        this.topGuideline = topGuideline;
        this.container = container;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.bottomGuideline = bottomGuideline;
    }
}

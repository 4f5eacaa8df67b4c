package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for an included row binding. It holds the row views and a title that subclasses apply to
 * them.
 */
public abstract class IncludedRowBinding2 extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;
    public final LinearLayout colorRow;
    public final ShapeableImageView colorView;
    protected String title;

    protected IncludedRowBinding2(Object object, View view, int localFieldCount, ConstraintLayout layoutRoot, LinearLayout colorRow, ShapeableImageView colorView) {
        super( object, view, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.colorRow = colorRow;
        this.colorView = colorView;
    }

    /**
     * Parent bindings call this during their own executeBindings, before running executeBindingsOn
     * on this row.
     */
    public abstract void setTitle(String title);

    // The colour circle's views under the names the drawing pad and the font picker read: the
    // clickable container, the circle filled with the colour, and the tick over the chosen one.
    public ConstraintLayout getSdkColorCircleContainer() {
        return layoutRoot;
    }

    public ConstraintLayout getColorCircleContainer() {
        return layoutRoot;
    }

    public LinearLayout getSdkColorCircle() {
        return colorRow;
    }

    public ShapeableImageView getSdkColorCircleTickIcon() {
        return colorView;
    }
}

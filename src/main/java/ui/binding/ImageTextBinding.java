/*
 * Declares the views and bindable variables of a layout that pairs two shaped images with a
 * caption inside a constraint layout. The view references are fixed at construction. The image,
 * title and visible fields are nullable variables that subclasses receive through the abstract
 * setters; this class only declares them.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialTextView caption;
    @Nullable
    protected Drawable image;
    @Nullable
    protected String title;
    @Nullable
    protected Boolean visible;

    /**
     * The four views are taken as supplied by the subclass; none of them is looked up here.
     */
    protected ImageTextBinding(Object component, View root, int localFieldCount, ShapeableImageView imageView, ShapeableImageView thumbnail, ConstraintLayout container, MaterialTextView caption) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.container = container;
        this.caption = caption;
    }

    public abstract void setImage(@Nullable Drawable image);

    public abstract void setTitle(@Nullable String title);

    public abstract void setVisible(@Nullable Boolean visible);
}

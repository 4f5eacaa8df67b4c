package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;

/**
 * This is the data-binding base for the user card. Subclasses push drawable and text into
 * imageView and titleView when bindings run.
 */
public abstract class UserCardBinding extends ViewDataBinding {
    /** Avatar image view. */
    public final ShapeableImageView imageView;

    /** Title text view. */
    public final MaterialTextView titleView;

    /** Bound drawable, or null. */
    @Nullable protected Drawable drawable;

    /** Bound title text, or null. */
    @Nullable protected String text;

    /** Wire native views from the generated binding. */
    protected UserCardBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            ShapeableImageView imageView,
            MaterialTextView titleView) {
        super(bindingComponent, rootView, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
    /**
     * Both setters accept null.
     */
    public abstract void setDrawable(@Nullable Drawable drawable);
    public abstract void setText(@Nullable String text);
}

/*
 * Abstract data-binding base for an item row. It holds five views and five bindable values.
 * Subclasses supply the setters that store each value and schedule a rebind, and their binding
 * pass reads the protected fields.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final MaterialTextView titleView;

    public final ConstraintLayout rootLayout;

    public final ShapeableImageView iconView;

    public final MaterialTextView subtitleView;

    public final ShapeableImageView thumbnailView;

    /**
     * These fields are written by the subclass setters and read when bindings execute. The Boolean
     * flags are boxed, so they can hold null.
     */
    protected String title;

    protected Drawable icon;

    protected String subtitle;

    protected Boolean thumbnailVisible;

    protected Boolean titleVisible;

    /**
     * localFieldCount is handed unchanged to ViewDataBinding. The five views are stored exactly as
     * given.
     */
    protected ItemBaseBinding(Object component, View root, int localFieldCount, MaterialTextView titleView, ConstraintLayout rootLayout, ShapeableImageView iconView, MaterialTextView subtitleView, ShapeableImageView thumbnailView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.thumbnailView = thumbnailView;
    }

    public abstract void setTitle(String title);

    public abstract void setIcon(Drawable icon);

    public abstract void setSubtitle(String subtitle);

    public abstract void setThumbnailVisible(Boolean visible);

    public abstract void setTitleVisible(Boolean visible);
}

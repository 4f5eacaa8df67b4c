/*
 * Abstract binding for a details row, holding its label, icon, title and subtitle views, the row
 * container, and four bindable values: an icon drawable, a title, a subtitle and a visibility
 * flag. Subclasses store each value through the abstract setters and apply it to the views in
 * their binding pass, as DetailsItemLayoutBinding in this package does.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DetailsItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView labelText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView titleView;

    /**
     * Protected so the subclass can read them while binding; visible is a boxed Boolean and may be
     * null, which the subclass must unbox with care.
     */
    protected Drawable icon;
    protected String title;
    protected Boolean visible;
    protected String subtitle;

    protected DetailsItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView labelText,
                                 AppCompatImageView iconView, LinearLayout container, MaterialTextView subtitleView,
                                 MaterialTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.iconView = iconView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setIcon(@Nullable Drawable drawable);
    public abstract void setSubtitle(@Nullable String subtitle);
    public abstract void setVisible(@Nullable Boolean visible);
    public abstract void setTitle(@Nullable String title);
}

/*
 * Declares an abstract data binding that exposes nineteen views of the screen layout as final
 * fields, from toolbar and header through a RecyclerView with an empty-state text. A subclass
 * fills them through the protected constructor. inflate gets that subclass by passing the screen
 * layout id to inflateInternal with no parent, so the root is never attached and takes no layout
 * params from a parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

/**
 * Abstract data binding holding multiple views
 */
public abstract class ScreenBinding2 extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final ShapeableImageView avatarImage;

    public final MaterialTextView badgeText;

    public final MaterialTextView captionText;

    public final MaterialCardView card;

    public final ConstraintLayout footerLayout;

    public final FrameLayout frameLayout;

    public final MaterialDivider divider;

    public final MaterialTextView emptyText;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout panelLayout;

    public final RecyclerView recyclerView;

    /**
     * spacer is typed as a plain View, so only View methods are available on it.
     */
    public final View spacer;

    public final MaterialButton secondaryButton;

    public final MaterialTextView subtitleText;

    public final ShapeableImageView thumbnailImage;

    public final MaterialTextView titleText;

    public final MaterialToolbar toolbar;

    public final ConstraintLayout bodyLayout;

    /**
     * The parameter order differs from the field order; a subclass must pass views in this order,
     * and views of the same type, such as the four ConstraintLayouts or the two buttons, could be
     * swapped without a compile error.
     */
    protected ScreenBinding2(Object bindingComponent, View view, int localFieldCount,
        MaterialButton actionButton, MaterialDivider divider, MaterialTextView titleText,
        ShapeableImageView avatarImage, MaterialCardView card,
        MaterialToolbar toolbar, MaterialButton secondaryButton, ConstraintLayout headerLayout,
        MaterialTextView subtitleText, ConstraintLayout bodyLayout, View spacer,
        ConstraintLayout footerLayout, ConstraintLayout panelLayout, MaterialTextView captionText,
        ShapeableImageView thumbnailImage, MaterialTextView badgeText,
        FrameLayout frameLayout, RecyclerView recyclerView, MaterialTextView emptyText) {
        // localFieldCount tells the base class how many observable fields this binding tracks.
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.card = card;
        this.toolbar = toolbar;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.bodyLayout = bodyLayout;
        this.spacer = spacer;
        this.footerLayout = footerLayout;
        this.panelLayout = panelLayout;
        this.captionText = captionText;
        this.thumbnailImage = thumbnailImage;
        this.badgeText = badgeText;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public static ScreenBinding2 inflate(LayoutInflater inflater) {
        // The component comes from DataBindingUtil's global default, which is null unless one was
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ScreenBinding2 inflate(LayoutInflater inflater,
                                                                Object component) {
        // With a null parent and attach false, the root's layout attributes that need a parent are
        // ignored and callers must add the root themselves; the cast fails if the binding for this
        // layout is not a ScreenBinding2.
        return (ScreenBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.screen, null, false, component);
    }
}

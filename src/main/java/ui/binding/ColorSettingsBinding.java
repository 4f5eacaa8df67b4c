/*
 * Declares the abstract data binding for a color settings screen. It holds typed references to the
 * laid-out views and four nested row bindings, and offers inflate helpers that return whatever
 * binding ViewDataBinding.inflateInternal builds for the layout id. ColorSettingsBindingImpl maps
 * the views to constructor slots and supplies the dirty-flag and rebinding logic, while this class
 * only stores what it receives. Callers reach the views through the public fields after inflate
 * returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.resources.LayoutIds;

/**
 * Base binding for the color_settings layout. Views are handed in once through the constructor and
 * kept in final fields. The four IncludedRowBinding2 fields are nested bindings for included
 * layouts, not views.
 */
public abstract class ColorSettingsBinding extends ViewDataBinding {

    public final TextInputEditText textInput;

    public final MaterialCardView cardView;

    public final ShapeableImageView avatarImage;

    public final ConstraintLayout layout;

    /**
     * In the subclass this LinearLayout is slot 1, the container into which the four rows are
     * included.
     */
    public final LinearLayout rowLayout;

    public final FlexboxLayout tagsLayout;

    public final LinearLayout footerLayout;

    public final ShapeableImageView iconImage;

    public final ConstraintLayout contentLayout;

    public final MaterialButton actionButton;

    /**
     * The subclass sets a title string from resources on each of these four rows during its first
     * binding pass.
     */
    public final IncludedRowBinding2 firstItem;

    public final IncludedRowBinding2 secondItem;

    public final IncludedRowBinding2 thirdItem;

    public final IncludedRowBinding2 fourthItem;

    public final ShapeableImageView badgeImage;

    /**
     * Distinct from the subclass's private colorRoot, which is slot 0, the top of the layout; this
     * one comes from an id-mapped slot.
     */
    public final ConstraintLayout rootLayout;

    public final MaterialToolbar toolbar;

    public final MaterialDivider divider;

    public final ShapeableImageView thumbnail;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding. The subclass passes 4, one slot per
     * included circle binding.
     */
    protected ColorSettingsBinding(Object bindingComponent, View view, int localFieldCount, TextInputEditText textInput, MaterialCardView cardView, ShapeableImageView avatarImage, ConstraintLayout layout, LinearLayout rowLayout, FlexboxLayout tagsLayout, LinearLayout footerLayout, ShapeableImageView iconImage, ConstraintLayout contentLayout, MaterialButton actionButton, IncludedRowBinding2 firstItem, IncludedRowBinding2 secondItem, IncludedRowBinding2 thirdItem, IncludedRowBinding2 fourthItem, ShapeableImageView badgeImage, ConstraintLayout rootLayout, MaterialToolbar toolbar, MaterialDivider divider, ShapeableImageView thumbnail) {
        // The superclass call has to come first; the view fields are assigned only after it and
        // are never reassigned.
        super(bindingComponent, view, localFieldCount);
        this.textInput = textInput;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.layout = layout;
        this.rowLayout = rowLayout;
        this.tagsLayout = tagsLayout;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.badgeImage = badgeImage;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.divider = divider;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public static ColorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null when none has been
        // set, and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ColorSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding created for LayoutIds.fragmentZsSdkFontPicker is a
        // ColorSettingsBinding. A layout that yields another binding type fails here with
        // ClassCastException.
        return (ColorSettingsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentZsSdkFontPicker, root, attachToRoot, component);
    }

}

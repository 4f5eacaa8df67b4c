/*
 * Abstract binding for the settings item layout that exposes its four icons, four titles and nine
 * item containers as final typed fields, so callers reach those views directly. A concrete
 * subclass supplies the located views through the protected constructor. The static bind methods
 * attach a binding to a view that has already been inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.sign.zohosign.view.FixedTextView;

import app.resources2.LayoutIds;

public abstract class SettingsItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView iconOne;
    @NonNull
    public final ConstraintLayout itemOne;
    @NonNull
    public final FixedTextView titleOne;
    @NonNull
    public final ConstraintLayout itemTwo;
    @NonNull
    public final ShapeableImageView iconTwo;
    @NonNull
    public final ConstraintLayout itemThree;
    @NonNull
    public final FixedTextView titleTwo;
    @NonNull
    public final ConstraintLayout itemFour;
    @NonNull
    public final ShapeableImageView iconThree;
    @NonNull
    public final ConstraintLayout itemFive;
    @NonNull
    public final FixedTextView titleThree;
    @NonNull
    public final ShapeableImageView iconFour;
    @NonNull
    public final ConstraintLayout itemSix;
    @NonNull
    public final FixedTextView titleFour;
    @NonNull
    public final ConstraintLayout itemSeven;
    @NonNull
    public final ConstraintLayout itemEight;
    @NonNull
    public final ConstraintLayout itemNine;

    /**
     * Receives the views already located in the layout. Component and variableCount go straight to
     * ViewDataBinding, and each view argument is stored in the field of the same name. Argument
     * order must match the parameter list exactly: several parameters share a type, so a swap
     * would still compile but bind the wrong view.
     */
    protected SettingsItemBaseBinding(
            Object component,
            View root,
            int variableCount,
            ShapeableImageView iconOne,
            ConstraintLayout itemOne,
            FixedTextView titleOne,
            ConstraintLayout itemTwo,
            ShapeableImageView iconTwo,
            ConstraintLayout itemThree,
            FixedTextView titleTwo,
            ConstraintLayout itemFour,
            ShapeableImageView iconThree,
            ConstraintLayout itemFive,
            FixedTextView titleThree,
            ShapeableImageView iconFour,
            ConstraintLayout itemSix,
            FixedTextView titleFour,
            ConstraintLayout itemSeven,
            ConstraintLayout itemEight,
            ConstraintLayout itemNine
    ) {
        super(component, root, variableCount);
        this.iconOne = iconOne;
        this.itemOne = itemOne;
        this.titleOne = titleOne;
        this.itemTwo = itemTwo;
        this.iconTwo = iconTwo;
        this.itemThree = itemThree;
        this.titleTwo = titleTwo;
        this.itemFour = itemFour;
        this.iconThree = iconThree;
        this.itemFive = itemFive;
        this.titleThree = titleThree;
        this.iconFour = iconFour;
        this.itemSix = itemSix;
        this.titleFour = titleFour;
        this.itemSeven = itemSeven;
        this.itemEight = itemEight;
        this.itemNine = itemNine;
    }

    @NonNull
    public static SettingsItemBaseBinding bind(@NonNull View view) {
        // Uses the process-wide default component held by DataBindingUtil, which is null unless
        // one has been set.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsItemBaseBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the settings item layout id and casts the result
        // to this type, so the view passed in must be the root of that layout.
        return (SettingsItemBaseBinding) ViewDataBinding.bind(component, view, LayoutIds.settingsItemBase);
    }
}

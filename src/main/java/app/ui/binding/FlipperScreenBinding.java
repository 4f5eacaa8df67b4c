/*
 * Declares the data binding contract for a screen whose content sits in a ViewFlipper, exposing
 * typed final references to its views and toolbar. Four bindable variables, a ProgressViewModel
 * item state and three boolean flags, are kept in protected fields. They are set through abstract
 * setters that the concrete subclass for the layout implements. inflate and inflateWithBinding
 * create that subclass through ViewDataBinding.inflateInternal using the layout's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.auth2.ProgressViewModel;
import app.resources2.LayoutIds;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FlipperScreenBinding extends ViewDataBinding  {

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ShapeableImageView logoImage;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextInputEditText secondaryInput;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final ShapeableImageView iconImage;

    @NonNull
    public final View separatorView;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final MaterialButton cancelButton;

    // Declared as plain EditText, unlike the two TextInputEditText fields, so only EditText
    // methods are available through this reference.
    @NonNull
    public final EditText searchField;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final View spacerView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialTextView footerText;

    @NonNull
    public final ConstraintLayout footerLayout;

    // The container of alternative child views; which child is displayed is controlled through
    // this reference, not through the fields above.
    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final MaterialToolbar toolbar;

    // Current value of the itemState variable, null until setItemState stores a model; protected
    // so the implementing subclass can store and use it.
    protected ProgressViewModel itemState;
    // These three flags start false, the Java default, until their setters run.
    protected boolean loadingFlag;
    protected boolean errorFlag;
    protected boolean selectedFlag;

    // The constructor only forwards bindingComponent, root and localFieldCount to ViewDataBinding
    // and stores the already-resolved views. It reads no variables, so all four variables keep
    // their defaults after construction.
    protected FlipperScreenBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final MaterialTextView titleText, final ShapeableImageView logoImage, final MaterialTextView subtitleText
        , final ShapeableImageView avatarImage, final MaterialTextView captionText, final TextInputEditText inputText
        , final MaterialTextView hintText, final ConstraintLayout headerLayout, final MaterialButton actionButton
        , final TextInputEditText secondaryInput, final MaterialTextView labelText, final View dividerView
        , final ConstraintLayout bodyLayout, final ShapeableImageView iconImage, final View separatorView
        , final MaterialTextView statusText, final MaterialButton cancelButton, final EditText searchField
        , final FrameLayout frameContainer, final View spacerView, final MaterialButton submitButton
        , final MaterialTextView footerText, final ConstraintLayout footerLayout, final ViewFlipper viewFlipper
        , final MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.captionText = captionText;
        this.inputText = inputText;
        this.hintText = hintText;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.secondaryInput = secondaryInput;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.separatorView = separatorView;
        this.statusText = statusText;
        this.cancelButton = cancelButton;
        this.searchField = searchField;
        this.frameContainer = frameContainer;
        this.spacerView = spacerView;
        this.submitButton = submitButton;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.viewFlipper = viewFlipper;
        this.toolbar = toolbar;
    }

    // Accepts null. Each of the four setters is abstract; the concrete binding decides how the new
    // value affects the views.
    public abstract void setItemState(@Nullable ProgressViewModel itemState);

    public abstract void setLoading(boolean loadingFlag);

    public abstract void setError(boolean errorFlag);

    public abstract void setSelected(boolean selectedFlag);


    @NonNull
    public static FlipperScreenBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, the same path as calling
        // inflateWithBinding directly with that component.
        return inflateWithBinding(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlipperScreenBinding inflateWithBinding(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // Marked deprecated; the cast holds because inflateInternal returns the binding created
        // for this layout id, and attachToRoot is passed through unchanged.
        return (FlipperScreenBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.flipperScreen, viewGroup, attachToRoot, bindingComponent);
    }

}

/*
 * Declares typed references to the views of a form layout with a toolbar, text inputs, images, and
 * save and cancel buttons, plus a loading flag for the layout's bindings. Subclasses receive every
 * view through the protected constructor and must implement setLoading, keeping the value in the
 * protected loading field that isLoading reads. The static inflate methods inflate the formToolbar
 * layout; the short one supplies the default binding component and delegates to the long one.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class FormToolbarBinding extends ViewDataBinding {

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText extraInput;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Starts false; this class never assigns it, so it changes through a subclass's setLoading.
   */
  protected boolean loading;

  protected FormToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText, LinearLayout containerOne, ShapeableImageView avatarImage,
      MaterialTextView subtitleText, LinearLayout containerTwo, TextInputEditText nameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput, MaterialTextView hintText,
      ShapeableImageView iconImage, ConstraintLayout panelOne, ConstraintLayout panelTwo,
      MaterialButton saveButton, TextInputEditText noteInput, TextInputEditText addressInput,
      TextInputEditText extraInput, MaterialToolbar toolbar, MaterialDivider divider,
      LinearLayout containerThree, MaterialButton cancelButton) {
    // Passes component, root and local field count to ViewDataBinding before any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.containerOne = containerOne;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.containerTwo = containerTwo;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.saveButton = saveButton;
    this.noteInput = noteInput;
    this.addressInput = addressInput;
    this.extraInput = extraInput;
    this.toolbar = toolbar;
    this.divider = divider;
    this.containerThree = containerThree;
    this.cancelButton = cancelButton;
  }

  /**
   * Subclasses decide how a new value reaches the views; isLoading reports whatever they store in
   * loading.
   */
  public abstract void setLoading(boolean loading);

  /**
   * Reads the field directly; it neither triggers nor waits for a binding pass.
   */
  public boolean isLoading() {
    return loading;
  }

  @NonNull
  public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application's default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates formToolbar, attaching it to root only when attachToRoot is true,
    // and returns the binding created for that layout, cast to this type.
    return ((FormToolbarBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.formToolbar, root, attachToRoot, component));
  }
}

/*
 * Gives typed access to the four views of the dialog_input layout through a data-binding base
 * class. Callers get an instance from inflate, which hands the layout to ViewDataBinding and
 * returns the concrete binding that layout maps to. The subclass constructor sets the view fields
 * once, and they are final.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogInputBinding extends ViewDataBinding {

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  /**
   * Subclasses pass the views they have already located. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, TextInputLayout inputLayout, MaterialButton primaryButton,
      MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Uses the process-wide default component, so a component set through
   * DataBindingUtil.setDefaultComponent reaches this binding.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_input, root, attachToRoot, component);
  }
}

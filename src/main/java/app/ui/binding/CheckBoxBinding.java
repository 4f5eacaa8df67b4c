/*
 * Abstract data-binding holder for the check box layout that exposes its MaterialCheckBox. Both
 * inflate methods go through ViewDataBinding.inflateInternal with LayoutIds.checkBoxLayout, the
 * first one using the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.resources2.LayoutIds;

public abstract class CheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkBox;

  protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.checkBoxLayout, null, false, component);
  }
}

/*
 * Gives typed access to the button, label and switch of the toggle_item layout through a
 * data-binding base class. inflate passes the layout to ViewDataBinding, which returns the
 * matching concrete binding.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public abstract class ToggleItemBinding extends ViewDataBinding {

  public final MaterialButton button;

  public final MaterialTextView label;

  public final MaterialSwitch toggle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, MaterialTextView label, MaterialSwitch toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.label = label;
    this.toggle = toggle;
  }

  /**
   * Delegates with DataBindingUtil's default component, so a process-wide component set through
   * setDefaultComponent reaches the binding.
   */
  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates toggle_item and casts the binding it gets to ToggleItemBinding.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.toggle_item, root, attachToRoot, component);
  }
}

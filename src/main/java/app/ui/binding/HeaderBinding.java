/*
 * Abstract data-binding class for the header layout, with three text views, a toolbar and a
 * divider and no bindable variables. inflate() supplies the default component and delegates to
 * inflateWithComponent(), which asks ViewDataBinding.inflateInternal to build the instance for
 * LayoutIds.header.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public abstract class HeaderBinding extends ViewDataBinding {
  public final MaterialTextView label1;

  public final MaterialToolbar toolbar;

  public final MaterialTextView label2;

  public final MaterialTextView label3;

  public final MaterialDivider divider;

  /**
   * Each view is stored under the field of the same name, so callers must pass them in the order
   * label1, toolbar, label2, label3, divider.
   */
  protected HeaderBinding(Object component, View root, int localFieldCount,
      MaterialTextView label1, MaterialToolbar toolbar, MaterialTextView label2,
      MaterialTextView label3, MaterialDivider divider) {
    super(component, root, localFieldCount);
    this.label1 = label1;
    this.toolbar = toolbar;
    this.label2 = label2;
    this.label3 = label3;
    this.divider = divider;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil.getDefaultComponent() as the component. attachToParent is passed through to inflation
    // unchanged.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static HeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Unlike FormBinding2, passes parent and attachToParent through, so a non-null parent supplies
    // the root's layout params.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, LayoutIds.header, parent, attachToParent, component);
  }
}

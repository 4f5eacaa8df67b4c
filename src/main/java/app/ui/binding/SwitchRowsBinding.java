/*
 * Declares a data-binding class that holds three labels and two switches as public final fields,
 * all set once by the protected constructor. The class is abstract, so only a subclass calling
 * that constructor can create an instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public abstract class SwitchRowsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView firstLabel;

  @NonNull
  public final MaterialSwitch firstSwitch;

  @NonNull
  public final MaterialTextView secondLabel;

  @NonNull
  public final MaterialSwitch secondSwitch;

  @NonNull
  public final MaterialTextView thirdLabel;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the five widgets are stored in the
   * order given, with labels and switches alternating.
   */
  protected SwitchRowsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialTextView firstLabel,
      @NonNull MaterialSwitch firstSwitch, @NonNull MaterialTextView secondLabel,
      @NonNull MaterialSwitch secondSwitch, @NonNull MaterialTextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.firstSwitch = firstSwitch;
    this.secondLabel = secondLabel;
    this.secondSwitch = secondSwitch;
    this.thirdLabel = thirdLabel;
  }
}

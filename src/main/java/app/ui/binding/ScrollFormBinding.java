/*
 * Abstract data-binding class for the scroll form layout. It holds fields for input fields and
 * their layouts, two guidelines, a toolbar, a button, a frame and a divider. It also holds three
 * CardDetailBinding objects for included layouts and a bindable ProfileViewModel whose setter a
 * subclass supplies. The protected constructor stores each argument in the field of the same name.
 * inflate() fills in the default component and delegates to inflateWithComponent(), which builds
 * the instance through ViewDataBinding.inflateInternal for LayoutIds.scrollForm.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import profile.ProfileViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {
  @Bindable
  protected ProfileViewModel viewModel;

  public final TextInputEditText inputField1;

  public final TextInputLayout inputLayout1;

  public final HorizontalScrollView scrollView;

  public final TextInputEditText inputField2;

  public final TextInputLayout inputLayout2;

  public final TextInputEditText inputField3;

  public final TextInputLayout inputLayout3;

  public final Guideline guideline1;

  /**
   * Included layouts are held as their own binding objects, so their inner views are reached
   * through these fields, not through fields of this class.
   */
  public final CardDetailBinding includedBinding1;

  public final TextInputEditText inputField4;

  public final TextInputLayout inputLayout4;

  public final TextInputEditText inputField5;

  public final TextInputLayout inputLayout5;

  public final MaterialTextView label1;

  public final LinearLayout container1;

  public final MaterialToolbar toolbar;

  public final MaterialButton button;

  public final FrameLayout frame;

  public final CardDetailBinding includedBinding2;

  public final CardDetailBinding includedBinding3;

  public final Guideline guideline2;

  public final TextInputEditText inputField6;

  public final TextInputLayout inputLayout6;

  public final MaterialDivider divider;

  /**
   * Six input field and layout pairs arrive interleaved. Many parameters share a type, so swapping
   * two in a caller compiles and stores the wrong view.
   */
  protected ScrollFormBinding(Object component, View root, int localFieldCount,
      TextInputEditText inputField1, TextInputLayout inputLayout1, HorizontalScrollView scrollView,
      TextInputEditText inputField2, TextInputLayout inputLayout2, TextInputEditText inputField3,
      TextInputLayout inputLayout3, Guideline guideline1, CardDetailBinding includedBinding1,
      TextInputEditText inputField4, TextInputLayout inputLayout4, TextInputEditText inputField5,
      TextInputLayout inputLayout5, MaterialTextView label1, LinearLayout container1,
      MaterialToolbar toolbar, MaterialButton button, FrameLayout frame,
      CardDetailBinding includedBinding2, CardDetailBinding includedBinding3, Guideline guideline2,
      TextInputEditText inputField6, TextInputLayout inputLayout6, MaterialDivider divider) {
    // localFieldCount is the number of observable fields the subclass tracks.
    super(component, root, localFieldCount);
    this.inputField1 = inputField1;
    this.inputLayout1 = inputLayout1;
    this.scrollView = scrollView;
    this.inputField2 = inputField2;
    this.inputLayout2 = inputLayout2;
    this.inputField3 = inputField3;
    this.inputLayout3 = inputLayout3;
    this.guideline1 = guideline1;
    this.includedBinding1 = includedBinding1;
    this.inputField4 = inputField4;
    this.inputLayout4 = inputLayout4;
    this.inputField5 = inputField5;
    this.inputLayout5 = inputLayout5;
    this.label1 = label1;
    this.container1 = container1;
    this.toolbar = toolbar;
    this.button = button;
    this.frame = frame;
    this.includedBinding2 = includedBinding2;
    this.includedBinding3 = includedBinding3;
    this.guideline2 = guideline2;
    this.inputField6 = inputField6;
    this.inputLayout6 = inputLayout6;
    this.divider = divider;
  }

  /**
   * This class only stores and returns the model; assigning it is left to the subclass's
   * implementation.
   */
  public abstract void setViewModel(ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent and attachToParent pass through unchanged. With attachToParent true the root is added
    // to parent during inflation.
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static ScrollFormBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // Deprecated because it takes the component explicitly; inflate supplies DataBindingUtil.getDefaultComponent()
    // for it.
    return ViewDataBinding.<ScrollFormBinding>inflateInternal(inflater, LayoutIds.scrollForm, parent, attachToParent, component);
  }
}

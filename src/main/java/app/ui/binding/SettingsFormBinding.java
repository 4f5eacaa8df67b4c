/*
 * Declares the data-binding class for a settings form. It has public final fields for the toolbar,
 * the scroll and refresh containers, the switches, text inputs and labels, plus a slot for a
 * RecipientExperienceViewModel. The class is abstract, so the object returned by inflate is a
 * concrete subclass, which also implements setViewModel. inflate hands the settings_form layout ID
 * to ViewDataBinding.inflateInternal. The three-argument form uses the default binding component,
 * while the four-argument form takes one explicitly and is marked deprecated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.settings.RecipientExperienceViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialSwitch firstSwitch;

  @NonNull
  public final MaterialSwitch secondSwitch;

  @NonNull
  public final MaterialSwitch thirdSwitch;

  @NonNull
  public final MaterialSwitch fourthSwitch;

  @NonNull
  public final MaterialSwitch fifthSwitch;

  @NonNull
  public final MaterialSwitch sixthSwitch;

  @NonNull
  public final MaterialSwitch seventhSwitch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  @NonNull
  public final MaterialTextView fourthText;

  @NonNull
  public final MaterialTextView fifthText;

  @NonNull
  public final MaterialTextView sixthText;

  @NonNull
  public final MaterialTextView seventhText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Nothing in this class assigns this field, so getViewModel returns null unless a subclass or
   * same-package code has stored a model here.
   */
  protected RecipientExperienceViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the field declarations, so calls must match this
   * signature position by position. _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding, and each widget is stored in its field.
   */
  protected SettingsFormBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialSwitch firstSwitch,
      @NonNull MaterialSwitch secondSwitch, @NonNull MaterialSwitch thirdSwitch,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputEditText firstInput,
      @NonNull MaterialTextView firstText, @NonNull MaterialTextView secondText,
      @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondInputLayout,
      @NonNull MaterialSwitch fourthSwitch, @NonNull MaterialSwitch fifthSwitch,
      @NonNull MaterialTextView thirdText, @NonNull MaterialTextView fourthText,
      @NonNull LinearLayout firstLayout, @NonNull MaterialTextView fifthText,
      @NonNull MaterialSwitch sixthSwitch, @NonNull MaterialButton button,
      @NonNull LinearLayout secondLayout, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView sixthText, @NonNull MaterialTextView seventhText,
      @NonNull TextInputEditText thirdInput, @NonNull TextInputLayout thirdInputLayout,
      @NonNull MaterialSwitch seventhSwitch, @NonNull TextInputEditText fourthInput,
      @NonNull TextInputLayout fourthInputLayout, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialDivider divider) {
    // The superclass gets the component, root view and local field count before any widget field
    // is assigned, as Java requires super to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.firstInputLayout = firstInputLayout;
    this.firstInput = firstInput;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.fourthSwitch = fourthSwitch;
    this.fifthSwitch = fifthSwitch;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstLayout = firstLayout;
    this.fifthText = fifthText;
    this.sixthSwitch = sixthSwitch;
    this.button = button;
    this.secondLayout = secondLayout;
    this.scrollView = scrollView;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.thirdInput = thirdInput;
    this.thirdInputLayout = thirdInputLayout;
    this.seventhSwitch = seventhSwitch;
    this.fourthInput = fourthInput;
    this.fourthInputLayout = fourthInputLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  /**
   * Abstract, so the concrete binding decides how a model is stored and applied; the annotation
   * allows a null argument.
   */
  public abstract void setViewModel(@Nullable RecipientExperienceViewModel viewModel);

  @Nullable
  public RecipientExperienceViewModel getViewModel() {
    // Returns the protected field directly, so the result is null before any model is stored, and
    // also after a null one has been stored.
    return mViewModel;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent supplies whatever component DataBindingUtil holds as default, which may
    // be null; the call then takes the same path as the deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates settings_form into parent, attaching it when attachToParent is
    // true, and the explicit type argument types the returned binding as SettingsFormBinding.
    return ViewDataBinding.<SettingsFormBinding>inflateInternal(inflater, LayoutIds.settings_form, parent, attachToParent, component);
  }
}

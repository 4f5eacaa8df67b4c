/*
 * Declares the abstract data-binding class for the form layout: one public field per view, plus a
 * bindable expanded flag whose setter is left to a subclass. The protected constructor gets the
 * views as generically named parameters and stores each one in a named field. Callers must pass
 * them in that fixed order, as FormBindingImpl2 does. The static inflate methods build an instance
 * through ViewDataBinding.inflateInternal for LayoutIds.form without a parent. They return
 * whatever concrete subclass the data-binding runtime creates for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormBinding2 extends ViewDataBinding {
  /**
   * isExpanded() reads this field. FormBindingImpl2.setExpanded() assigns it and also sets a dirty
   * bit and requests a rebind, so writing the field directly changes no view until some later
   * rebind.
   */
  @Bindable
  protected boolean expanded;

  public final MaterialTextView verificationDescription;

  public final TextInputEditText countryCode;

  public final TextInputLayout countryCodeTxtLayout;

  public final LinearLayout errorView;

  public final TextInputEditText emailET;

  public final TextInputLayout emailTxtLayout;

  public final ShapeableImageView errorImage;

  public final ShapeableImageView loadUserImage;

  public final ShapeableImageView passwordStatusImage;

  /**
   * firstPasswordCode to sixthPasswordCode arrive out of order: inputField3 is the fifth,
   * inputField4 the first, inputField5 the fourth, inputField9 the second, inputField10 the sixth
   * and inputField11 the third. Match them by field name, not by position.
   */
  public final TextInputEditText fifthPasswordCode;

  public final TextInputEditText firstPasswordCode;

  public final TextInputEditText fourthPasswordCode;

  public final TextInputEditText inPersonNameET;

  public final TextInputLayout inPersonNameTxtLayout;

  public final ConstraintLayout loadView;

  public final ConstraintLayout layout2;

  public final TextInputEditText nameET;

  public final TextInputLayout nameTxtLayout;

  /**
   * Can be null: FormBindingImpl2 passes null for this parameter because no bindings slot is
   * mapped to it.
   */
  public final MaterialCardView card;

  public final LinearLayout container2;

  public final MaterialButton resendCodeButton;

  public final TextInputEditText phoneNumberEditTV;

  public final TextInputLayout phoneNumberTxtLayout;

  public final NestedScrollView scrollView;

  public final MaterialTextView errorMessage;

  public final TextInputEditText secondPasswordCode;

  public final LinearLayout phoneNumberContainer;

  public final TextInputEditText sixthPasswordCode;

  public final MaterialButton continueButton;

  public final MaterialTextView label3;

  public final LinearLayout signerDetailsContainer;

  public final MaterialTextView incorrectPasswordErrorText;

  public final MaterialTextView roleText;

  public final TextInputEditText thirdPasswordCode;

  public final MaterialToolbar toolbar;

  public final MaterialDivider divider;

  public final LinearLayout container5;

  public final MaterialButton verifyButton;

  public final ViewFlipper viewFlipper;

  /**
   * Each generic parameter is stored under the field named in the body. For example, inputField1
   * becomes countryCode and label4 becomes incorrectPasswordErrorText. Many parameters share a
   * type, so swapping two of them in a caller still compiles and quietly stores the wrong view.
   */
  protected FormBinding2(Object component, View root, int localFieldCount,
      TextInputEditText inputField1, TextInputLayout inputLayout1, MaterialTextView label1,
      TextInputEditText inputField2, TextInputLayout inputLayout2, MaterialTextView label2,
      LinearLayout container1, ShapeableImageView image1, MaterialTextView label3,
      LinearLayout container2, TextInputEditText inputField3, TextInputEditText inputField4,
      TextInputEditText inputField5, TextInputEditText inputField6, TextInputLayout inputLayout3,
      MaterialTextView label4, ShapeableImageView image2, ConstraintLayout layout1,
          ShapeableImageView image3,
      TextInputEditText inputField7, TextInputLayout inputLayout4, MaterialCardView card,
      ConstraintLayout layout2, LinearLayout container3, TextInputEditText inputField8,
      TextInputLayout inputLayout5, MaterialButton button1, MaterialTextView label5,
      NestedScrollView scrollView, TextInputEditText inputField9, LinearLayout container4,
      TextInputEditText inputField10, MaterialButton button2, TextInputEditText inputField11,
      MaterialToolbar toolbar, MaterialDivider divider, LinearLayout container5,
      MaterialButton button3, ViewFlipper flipper) {
    // localFieldCount is the number of observable fields the subclass tracks. FormBindingImpl2
    // passes 0.
    super(component, root, localFieldCount);
    this.countryCode = inputField1;
    this.countryCodeTxtLayout = inputLayout1;
    this.verificationDescription = label1;
    this.emailET = inputField2;
    this.emailTxtLayout = inputLayout2;
    this.errorMessage = label2;
    this.errorView = container1;
    this.errorImage = image1;
    this.label3 = label3;
    this.container2 = container2;
    this.fifthPasswordCode = inputField3;
    this.firstPasswordCode = inputField4;
    this.fourthPasswordCode = inputField5;
    this.inPersonNameET = inputField6;
    this.inPersonNameTxtLayout = inputLayout3;
    this.incorrectPasswordErrorText = label4;
    this.loadUserImage = image2;
    this.loadView = layout1;
    this.passwordStatusImage = image3;
    this.nameET = inputField7;
    this.nameTxtLayout = inputLayout4;
    this.card = card;
    this.layout2 = layout2;
    this.phoneNumberContainer = container3;
    this.phoneNumberEditTV = inputField8;
    this.phoneNumberTxtLayout = inputLayout5;
    this.resendCodeButton = button1;
    this.roleText = label5;
    this.scrollView = scrollView;
    this.secondPasswordCode = inputField9;
    this.signerDetailsContainer = container4;
    this.sixthPasswordCode = inputField10;
    this.continueButton = button2;
    this.thirdPasswordCode = inputField11;
    this.toolbar = toolbar;
    this.divider = divider;
    this.container5 = container5;
    this.verifyButton = button3;
    this.viewFlipper = flipper;
  }

  /**
   * In FormBindingImpl2 this stores the value, ORs in dirty bit 1, notifies property listeners and
   * requests a rebind.
   */
  public abstract void setExpanded(boolean expanded);

  public boolean isExpanded() {
    return expanded;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static FormBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
    // Deprecated because it takes the component explicitly; inflate passes DataBindingUtil.getDefaultComponent() for
    // it. Because the parent is null, the root's layout params are not applied until it is added
    // to a container.
    return ViewDataBinding.<FormBinding2>inflateInternal(inflater, LayoutIds.form, null, false, component);
  }
}

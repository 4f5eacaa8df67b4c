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

/**
 * Base for the form layout's binding. FormBindingImpl2 supplies setExpanded and the view wiring.
 * Every view field is set once, in the constructor.
 */
public abstract class FormBinding2 extends ViewDataBinding {
  /**
   * Written by setExpanded in FormBindingImpl2 and read by isExpanded. It is false until it is
   * first set.
   */
  @Bindable
  protected boolean expanded;

  public final MaterialTextView label1;

  public final TextInputEditText inputField1;

  public final TextInputLayout inputLayout1;

  public final LinearLayout container1;

  public final TextInputEditText inputField2;

  public final TextInputLayout inputLayout2;

  public final ShapeableImageView image1;

  public final ShapeableImageView image2;

  public final ShapeableImageView image3;

  public final TextInputEditText inputField3;

  public final TextInputEditText inputField4;

  public final TextInputEditText inputField5;

  public final TextInputEditText inputField6;

  public final TextInputLayout inputLayout3;

  public final ConstraintLayout layout1;

  public final ConstraintLayout layout2;

  public final TextInputEditText inputField7;

  public final TextInputLayout inputLayout4;

  /**
   * FormBindingImpl2 passes null here, so card is null for bindings it creates.
   */
  public final MaterialCardView card;

  public final LinearLayout container2;

  public final MaterialButton button1;

  public final TextInputEditText inputField8;

  public final TextInputLayout inputLayout5;

  public final NestedScrollView scrollView;

  public final MaterialTextView label2;

  public final TextInputEditText inputField9;

  public final LinearLayout container3;

  public final TextInputEditText inputField10;

  public final MaterialButton button2;

  public final MaterialTextView label3;

  public final LinearLayout container4;

  public final MaterialTextView label4;

  public final MaterialTextView label5;

  public final TextInputEditText inputField11;

  public final MaterialToolbar toolbar;

  public final MaterialDivider divider;

  public final LinearLayout container5;

  public final MaterialButton button3;

  public final ViewFlipper flipper;

  /**
   * The parameter order differs from the field order, and subclasses pass arguments by position.
   * Many neighbouring parameters share a type (TextInputEditText, TextInputLayout,
   * MaterialTextView), so a reordering the subclass does not mirror would still compile but would
   * put views in the wrong fields.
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
    super(component, root, localFieldCount);
    this.inputField1 = inputField1;
    this.inputLayout1 = inputLayout1;
    this.label1 = label1;
    this.inputField2 = inputField2;
    this.inputLayout2 = inputLayout2;
    this.label2 = label2;
    this.container1 = container1;
    this.image1 = image1;
    this.label3 = label3;
    this.container2 = container2;
    this.inputField3 = inputField3;
    this.inputField4 = inputField4;
    this.inputField5 = inputField5;
    this.inputField6 = inputField6;
    this.inputLayout3 = inputLayout3;
    this.label4 = label4;
    this.image2 = image2;
    this.layout1 = layout1;
    this.image3 = image3;
    this.inputField7 = inputField7;
    this.inputLayout4 = inputLayout4;
    this.card = card;
    this.layout2 = layout2;
    this.container3 = container3;
    this.inputField8 = inputField8;
    this.inputLayout5 = inputLayout5;
    this.button1 = button1;
    this.label5 = label5;
    this.scrollView = scrollView;
    this.inputField9 = inputField9;
    this.container4 = container4;
    this.inputField10 = inputField10;
    this.button2 = button2;
    this.inputField11 = inputField11;
    this.toolbar = toolbar;
    this.divider = divider;
    this.container5 = container5;
    this.button3 = button3;
    this.flipper = flipper;
  }

  /**
   * Implementations store the value and mark it dirty. The view updates on the next binding pass,
   * not immediately.
   */
  public abstract void setExpanded(boolean expanded);

  public boolean isExpanded() {
    return expanded;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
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

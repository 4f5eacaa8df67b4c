/*
 * Declares typed view fields and five bindable values for a data-bound item detail layout. The
 * setters are abstract, so a subclass decides how each value is stored and applied to the views.
 * The m-prefixed fields are protected so that a subclass can hold the current values.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemDetailBinding3 extends ViewDataBinding {

  /**
   * Storage for the five bindable values. All are reference types, so each may be null.
   */
  protected Drawable mIcon;

  protected String mSubtitle;

  protected String mTitle;

  /**
   * Boolean rather than boolean, so null is possible besides true and false. Code that reads this
   * field must check for null before unboxing it.
   */
  protected Boolean mVisible;

  protected Boolean mEnabled;

  public final MaterialTextView headerText;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final ConstraintLayout rootLayout;

  public final MaterialButton submitButton;

  public final ShapeableImageView avatarImage;

  public final MaterialTextView helperText;

  public final Group groupView;

  public final ShapeableImageView logoImage;

  /**
   * Takes the views the subclass has already found. _localFieldCount is the number of observable
   * fields the subclass watches.
   */
  protected ItemDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView headerText, TextInputEditText inputField, TextInputLayout inputLayout,
      ConstraintLayout rootLayout, MaterialButton submitButton, ShapeableImageView avatarImage,
      MaterialTextView helperText, Group groupView, ShapeableImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.avatarImage = avatarImage;
    this.helperText = helperText;
    this.groupView = groupView;
    this.logoImage = logoImage;
  }

  /**
   * Each of the five setters accepts null, matching the nullable fields above.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setEnabled(@Nullable Boolean enabled);
}

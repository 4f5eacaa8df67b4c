/*
 * Gives typed access to the seven child views of the buttons layout, whose root is a
 * ConstraintLayout. inflate creates the layout from LayoutIds.buttonsLayout and hands the root to
 * bind. bind looks up each child by its ViewIds entry and builds the holder only when all seven
 * are found. The public fields are fixed at construction and refer to views inside the tree that
 * getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonsLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Only bind calls this, and only after every view has been found, so each field is non-null as
   * its annotation states.
   */
  private ButtonsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialTextView firstText,
      @NonNull ShapeableImageView icon, @NonNull MaterialButton secondButton,
      @NonNull MaterialTextView secondText, @NonNull MaterialTextView thirdText,
      @NonNull MaterialButton thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.icon = icon;
    this.secondButton = secondButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdButton = thirdButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when a parent is given. The parent still
    // supplies layout parameters, and attaching is done separately below so that the same root
    // goes to bind. When attachToParent is true, parent must not be null, because parent.addView
    // is called on it.
    View root = inflater.inflate(LayoutIds.buttonsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsLayoutBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress. Each step sets it before searching, so when a search fails,
    // the code after the block knows which view was missing.
    int id;
    // Each failed lookup breaks out of this block. Only the path where all seven views are found
    // reaches the return, so the code after the block runs only when a view is missing.
    missingId: {
      id = ViewIds.buttonsFirstButton;
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.buttonsFirstText;
      MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.buttonsIcon;
      ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.buttonsSecondButton;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.buttonsSecondText;
      MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.buttonsThirdText;
      MaterialTextView thirdText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.buttonsThirdButton;
      MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a view with another root type throws
      // ClassCastException even when all children are present.
      return new ButtonsLayoutBinding((ConstraintLayout) rootView, firstButton, firstText, icon,
          secondButton, secondText, thirdText, thirdButton);
    }
    // Turns the numeric id of the first missing view into its resource name for the message. For
    // example, a layout without the buttonsSecondButton id passes the first three lookups and ends
    // here naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

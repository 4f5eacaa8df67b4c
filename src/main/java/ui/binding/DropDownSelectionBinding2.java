/*
 * Holds typed references to the views of the drop-down selection layout, including five nested row
 * bindings of type ItemBaseBinding. Subclasses hand every reference to the protected constructor,
 * which passes the binding component, root and local field count on to ViewDataBinding before
 * storing the fields. The static inflate methods are the entry point: the short overload supplies
 * the default binding component and delegates to the long one, which inflates the
 * dropDownSelection layout and casts the binding it gets back to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class DropDownSelectionBinding2 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * Together with item2 to item4 and item5, one binding per included row; each is itself a
   * ViewDataBinding with its own pending state.
   */
  @NonNull
  public final ItemBaseBinding item1;

  @NonNull
  public final ItemBaseBinding item2;

  @NonNull
  public final ItemBaseBinding item3;

  @NonNull
  public final ItemBaseBinding item4;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ItemBaseBinding item5;

  protected DropDownSelectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, MaterialButton primaryButton, DatePicker datePicker,
      FrameLayout frameContainer, MaterialButton secondaryButton, ViewFlipper viewFlipper,
      LinearLayout contentLayout, MaterialButtonToggleGroup toggleGroup,
      MaterialButton tertiaryButton, ItemBaseBinding item1, ItemBaseBinding item2,
      ItemBaseBinding item3, ItemBaseBinding item4, ScrollView scrollContainer,
      MaterialTextView titleText, ItemBaseBinding item5) {
    // The local field count reserves observed slots in ViewDataBinding; the subclass passes 5, one
    // per row binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.primaryButton = primaryButton;
    this.datePicker = datePicker;
    this.frameContainer = frameContainer;
    this.secondaryButton = secondaryButton;
    this.viewFlipper = viewFlipper;
    this.contentLayout = contentLayout;
    this.toggleGroup = toggleGroup;
    this.tertiaryButton = tertiaryButton;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.item5 = item5;
  }

  @NonNull
  public static DropDownSelectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default component from DataBindingUtil, which may be
    // null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DropDownSelectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding built for that layout id; the cast holds as long as that binding
    // extends this class.
    return ((DropDownSelectionBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.dropDownSelection, root, attachToRoot, component));
  }
}

/*
 * Binds a date-picker screen whose root is a CoordinatorLayout. It holds a title, a card, an
 * action button, a DatePicker and a footer text as typed fields. inflate creates the layout and
 * delegates to bind. bind resolves the five children by id in a fixed order and fails on the first
 * one that is absent.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DatePickerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final MaterialTextView footerText;

  private DatePickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialCardView cardView,
      @NonNull MaterialButton actionButton, @NonNull DatePicker datePicker,
      @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardView = cardView;
    this.actionButton = actionButton;
    this.datePicker = datePicker;
    this.footerText = footerText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it instead of parent. It is then
    // added by hand only when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.datePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, card, action button, picker, footer, and id is updated
    // before each one. If both the card and the footer are absent, the error names the card,
    // because the block exits at the first null.
    missingId: {
      id = ViewIds.datePickerTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.datePickerCard;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.datePickerAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.datePickerView;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ViewIds.datePickerFooter;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after every
      // child lookup has succeeded.
      return new DatePickerBinding((CoordinatorLayout) rootView, titleText, cardView, actionButton,
          datePicker, footerText);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

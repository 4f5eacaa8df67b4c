/*
 * Wraps an inflated checkbox_group_row so callers reach its label, check-box container and helper
 * text through typed fields instead of repeated id lookups. inflate creates the row and hands it
 * to bind; bind finds the three children and builds the binding, and it can also wrap a row
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for checkbox_group_row: the group's label, the container its check boxes are added to,
 * and the helper text under them. Its root must be a LinearLayout, or the cast in bind throws.
 */
public final class CheckboxGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView labelTV;

  @NonNull
  public final LinearLayout checkboxGroupContainer;

  @NonNull
  public final MaterialTextView helperTV;

  private CheckboxGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView labelTV,
      @NonNull LinearLayout checkboxGroupContainer, @NonNull MaterialTextView helperTV) {
    this.rootView = rootView;
    this.labelTV = labelTV;
    this.checkboxGroupContainer = checkboxGroupContainer;
    this.helperTV = helperTV;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the row itself rather than the parent, and
    // adding it by hand keeps that. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.checkbox_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception names the first view
    // not found; with the label present but no container, it names checkbox_group_container.
    int id;
    missingId: {
      id = R.id.checkbox_group_label;
      // The explicit cast means a view of another class under this id throws ClassCastException
      // instead of taking the missing-id path.
      MaterialTextView labelTV = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.checkbox_group_container;
      LinearLayout checkboxGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroupContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_group_helper;
      MaterialTextView helperTV = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (helperTV == null) {
        break missingId;
      }

      return new CheckboxGroupBinding((LinearLayout) rootView, labelTV, checkboxGroupContainer,
          helperTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates and binds a row with a LinearLayout root that holds a RadioGroup and a label text view,
 * both required. The one-argument inflate is shorthand for inflating with no parent and no
 * attaching. The three-argument form optionally attaches the root to parent. Both forms end in
 * bind, which throws a NullPointerException naming whichever ID is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialTextView labelText;

  private RadioGroupRowBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup optionGroup,
      @NonNull MaterialTextView labelText) {
    this.rootView = rootView;
    this.optionGroup = optionGroup;
    this.labelText = labelText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML cannot be turned into layout
    // params, so whoever later adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radio_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.radio_option_group;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = ViewIds.radio_label;
      MaterialTextView labelText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The option group is checked before the label, so a row missing both reports
      // radio_option_group.
      return new RadioGroupRowBinding((LinearLayout) rootView, optionGroup, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the form view layout. inflate inflates LayoutIds.formView and hands its root to bind,
 * which resolves five required children under a LinearLayout root, starting with the action
 * button. It throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class FormViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final MaterialTextView titleText;

  private FormViewBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull MaterialTextView subtitleText, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputField, @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens below through addView, which
    // fails on a null parent.
    View root = inflater.inflate(LayoutIds.formView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormViewBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error message after the block can name it.
    int id;
    missingId: {
      id = ViewIds.formActionButton;
      // Searches the root's children and their descendants. The returned view is cast to the
      // declared type, so a mismatched type throws ClassCastException instead of counting as
      // missing.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.formSubtitleText;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.formInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.formInputField;
      // inputField is looked up from the root on its own, not through inputLayout, so it only has
      // to sit somewhere under the root.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.formTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Constructor argument order differs from lookup order; the root cast throws if the root is
      // not a LinearLayout.
      return new FormViewBinding((LinearLayout) rootView, actionButton, subtitleText, inputLayout,
          inputField, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

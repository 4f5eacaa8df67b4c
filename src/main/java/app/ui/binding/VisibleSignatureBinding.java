/*
 * Wraps an inflated visible_signature_screen so code reaches its seven children through typed
 * fields. inflate creates the screen and passes it to bind. bind looks up the children in a fixed
 * order and either returns a binding holding all of them or throws, naming the first one absent.
 * There is no one-argument inflate, so callers always pass parent and attachToParent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for visible_signature_screen: the signer's name, the signature and initial images, the
 * reason field and the two buttons. Its root must be a LinearLayout, or the cast in bind throws.
 */
public final class VisibleSignatureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView signerText;

  @NonNull
  public final ShapeableImageView signatureImage;

  @NonNull
  public final ShapeableImageView initialImage;

  @NonNull
  public final TextInputLayout reasonLayout;

  @NonNull
  public final TextInputEditText reasonInput;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  private VisibleSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView signerText, @NonNull ShapeableImageView signatureImage,
      @NonNull ShapeableImageView initialImage, @NonNull TextInputLayout reasonLayout,
      @NonNull TextInputEditText reasonInput, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.signerText = signerText;
    this.signatureImage = signatureImage;
    this.initialImage = initialImage;
    this.reasonLayout = reasonLayout;
    this.reasonInput = reasonInput;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisibleSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the screen root rather than the
    // parent. Adding it by hand afterwards needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.visible_signature_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisibleSignatureBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after a break id is the one that failed. With
    // the signer text and signature image present but no initial image, the message carries the
    // resource name of visible_signature_initial.
    int id;
    missingId: {
      id = R.id.visible_signature_signer;
      // The generic lookup is cast to the variable's type at this assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking to the missing-id path.
      MaterialTextView signerText = ViewBindings.findChildViewById(rootView, id);
      if (signerText == null) {
        break missingId;
      }

      id = R.id.visible_signature_signature;
      ShapeableImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.visible_signature_initial;
      ShapeableImageView initialImage = ViewBindings.findChildViewById(rootView, id);
      if (initialImage == null) {
        break missingId;
      }

      id = R.id.visible_signature_reason_layout;
      TextInputLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.visible_signature_reason;
      TextInputEditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.visible_signature_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.visible_signature_save;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast runs last, so missing
      // children are reported before a wrong root type.
      return new VisibleSignatureBinding((LinearLayout) rootView, signerText, signatureImage,
          initialImage, reasonLayout, reasonInput, cancelButton, saveButton);
    }
    // getResourceName turns the int id into a readable resource name for the message; every
    // missing child ends in this same NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

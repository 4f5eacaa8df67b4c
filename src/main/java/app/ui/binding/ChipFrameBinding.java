/*
 * View binding for a layout whose root is a frame holding one chip. inflate() inflates the layout
 * and passes the root to bind(), which finds the chip by id and throws with the resource name of
 * the id when the chip is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ChipFrameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chip;

  private ChipFrameBinding(@NonNull FrameLayout rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ChipFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so the parent still
    // supplies layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(LayoutIds.chipFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFrameBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the labelled block jumps past the return to the shared error path, and
    // id still holds the id that was not found.
    missingId: {
      id = ViewIds.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ChipFrameBinding((FrameLayout) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

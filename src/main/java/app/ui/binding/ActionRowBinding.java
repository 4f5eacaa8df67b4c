/*
 * Binds an already-inflated row layout by looking up four required child views by ID, casting each
 * to its widget type and handing them to the private constructor, so callers reach them through
 * the public final fields. Lookups run in a fixed order inside a labeled block. The first missing
 * view breaks out of the block, and the ID held at that moment is turned into a resource name for
 * the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialButton actionButton;

  private ActionRowBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // A break leaves this block with id still set to the lookup that failed, so the code after the
    // block runs only when a view is absent; a full pass returns from inside.
    missingId: {
      id = ViewIds.action_row_title;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.action_row_icon;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.action_row_subtitle;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.action_row_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // when all four children were found.
      return new ActionRowBinding((FrameLayout) rootView, titleText, iconView, subtitleText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

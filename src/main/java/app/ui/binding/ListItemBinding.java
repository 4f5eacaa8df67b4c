/*
 * Inflates and binds a list item laid out in a ConstraintLayout, resolving seven required child
 * views. Three are kept as plain View and the rest as text and image widgets. inflate creates the
 * layout without attaching it, optionally adds it to parent, and then delegates to bind. bind also
 * works on a view inflated elsewhere, provided its root is a ConstraintLayout. Every field is
 * non-null after a successful bind, because the first absent ID aborts with a NullPointerException
 * naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The plain View fields are taken without a cast, so any widget type under those IDs is
   * accepted; only the typed lookups can fail with ClassCastException.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final View secondView;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView valueView;

  @NonNull
  public final View thirdView;

  private ListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull MaterialTextView titleView, @NonNull ShapeableImageView iconView,
      @NonNull View secondView, @NonNull MaterialTextView subtitleView,
      @NonNull MaterialTextView valueView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.secondView = secondView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.thirdView = thirdView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent to inflate but false for attaching gives the root layout params derived from
    // parent without adding it; the addView below then attaches it once. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.list_item_first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = ViewIds.list_item_title;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.list_item_icon;
      ShapeableImageView iconView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.list_item_second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = ViewIds.list_item_subtitle;
      MaterialTextView subtitleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.list_item_value;
      MaterialTextView valueView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.list_item_third_view;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The root cast comes last, after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new ListItemBinding((ConstraintLayout) rootView, firstView, titleView, iconView, secondView,
          subtitleView, valueView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

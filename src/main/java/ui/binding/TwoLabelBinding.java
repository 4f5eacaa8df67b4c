/*
 * Binds the two-label layout: the ConstraintLayout root doubles as container, and five child views
 * are found by id in a fixed order. inflate builds the tree detached, adds it to the parent on
 * request, and hands it to bind, which either returns a binding holding every view or throws for
 * the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TwoLabelBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Private, so only bind builds instances, after every child is found.
   */
  private TwoLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull LinearLayout leftContainer, @NonNull MaterialTextView valueText,
      @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.valueText = valueText;
    this.rightContainer = rightContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; inflating detached and then adding
    // keeps layout params derived from parent.
    View root = inflater.inflate(LayoutIds.twoLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when every child id exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.labelTitleId;
      // Returns null instead of throwing when no descendant has the id, which is what triggers the
      // break.
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.labelSubtitleId;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.labelLeftId;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = ResourceIds.labelValueId;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Last check; passing it means all five children were found.
      id = ResourceIds.labelRightId;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new TwoLabelBinding((ConstraintLayout) rootView, container, titleText, subtitleText,
          leftContainer, valueText, rightContainer);
    }
    // id still holds the failed lookup's id, for example labelValueId when both texts and
    // leftContainer exist but valueText does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

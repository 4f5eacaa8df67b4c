/*
 * Wraps one inflated chip row layout as a holder of typed view references: a FrameLayout root, a
 * Chip, three MaterialTextViews and a LinearLayout. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up every required child by id and either returns the filled
 * holder or throws, naming the first id it could not find. Callers then read the public fields, or
 * use getRoot to place the row.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ChipRowBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chipView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final MaterialTextView countText;

  private ChipRowBinding(@NonNull FrameLayout rootView, @NonNull Chip chipView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull LinearLayout infoRow, @NonNull MaterialTextView countText) {
    this.rootView = rootView;
    this.chipView = chipView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoRow = infoRow;
    this.countText = countText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ChipRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ChipRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent still shapes the root's layout params. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.chipRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ChipRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found. For example, if the chip is present but the title is not, the block exits with id
    // equal to ViewIds.chipRowTitle.
    missingId: {
      id = ViewIds.chipRowChip;
      Chip chipView = ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }

      id = ViewIds.chipRowTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.chipRowSubtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.chipRowInfoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = ViewIds.chipRowCount;
      MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. That check only runs after all
      // five children were found.
      return new ChipRowBinding((FrameLayout) rootView, chipView, titleText, subtitleText, infoRow,
          countText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

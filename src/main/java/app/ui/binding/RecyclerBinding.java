/*
 * Binds the recycler layout. inflate inflates LayoutIds.recycler and calls bind, which requires
 * list, header text, footer text and empty view children under a ConstraintLayout root, throwing a
 * NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class RecyclerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final TextView emptyView;

  private RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull MaterialTextView headerText, @NonNull MaterialTextView footerText,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.list = list;
    this.headerText = headerText;
    this.footerText = footerText;
    this.emptyView = emptyView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added afterwards on request, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Set before every lookup so the code after the block knows which id failed.
    int id;
    missingId: {
      id = ViewIds.recyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.recyclerHeaderText;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.recyclerFooterText;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.recyclerEmptyView;
      // Declared as a plain TextView, so any TextView subclass with this id satisfies the lookup.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerBinding((ConstraintLayout) rootView, list, headerText, footerText,
          emptyView);
    }
    // Resources.getResourceName throws Resources.NotFoundException when the id is not in the
    // resources, instead of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

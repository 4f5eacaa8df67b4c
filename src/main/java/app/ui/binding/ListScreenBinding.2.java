package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the list_screen layout, looked up once so callers use typed fields instead of
 * repeated ID searches. Every field is non-null once an instance exists.
 */
public final class ListScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final IncludedContentBinding contentInclude;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView emptyView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialTextView titleView;

  private ListScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludedContentBinding contentInclude,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView emptyView, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull MaterialTextView titleView) {
    this.rootView = rootView;
    this.contentInclude = contentInclude;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleView = titleView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Attaching stays false
    // here so the root is added at most once, below.
    View root = inflater.inflate(LayoutIds.list_screen, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here, so attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. Later views are never
    // searched, so only that one ID is reported even when several are missing.
    missingId: {
      id = ViewIds.list_title;
      MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.list_top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ViewIds.list_bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.list_content_include;
      View contentInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentInclude == null) {
        break missingId;
      }
      // The include is found by its own ID in this layout and then handed to its own binding
      // class.
      IncludedContentBinding binding_contentInclude = IncludedContentBinding.bind(contentInclude);

      id = ViewIds.list_progress;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.list_recycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.list_empty_text;
      MaterialTextView emptyView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CoordinatorLayout. Each child
      // cast above does the same when a view with that ID has another type, rather than raising
      // the named error.
      return new ListScreenBinding((CoordinatorLayout) rootView, binding_contentInclude,
          progressIndicator, recyclerView, emptyView, topLayout, bottomLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

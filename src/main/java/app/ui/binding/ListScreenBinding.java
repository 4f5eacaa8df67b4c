/*
 * Binds the list screen layout. inflate inflates LayoutIds.listScreen and passes its root to bind,
 * which requires six children under a ConstraintLayout root: empty text, recycler, scroll view,
 * refresh layout, toolbar and divider, checked in that order. On the first absent one it throws a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ListScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialDivider divider, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView emptyText, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.divider = divider;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; it joins the parent only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it still holds the failing id.
    int id;
    missingId: {
      id = ViewIds.listEmptyText;
      // The lookup covers the root's descendants but not the root. A view found under this id with
      // a different class fails the implicit cast with ClassCastException.
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.listScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.listRefreshLayout;
      // Each view is found independently from the root, so nesting between the scroll view,
      // refresh layout and recycler is not checked.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.listToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.listDivider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The unchecked cast requires the inflated root to be a ConstraintLayout.
      return new ListScreenBinding((ConstraintLayout) rootView, recyclerView, toolbar, divider,
          scrollView, emptyText, refreshLayout);
    }
    // getResourceName throws Resources.NotFoundException for an id absent from the resources,
    // replacing this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the pager screen layout's children to typed public fields, three of them wrapped in nested
 * bindings for included sub-layouts. inflate builds LayoutIds.pagerScreen unattached, attaches it
 * with addView when requested, and returns bind's result. bind walks twelve ids in a set order and
 * builds each nested binding right after its container is found. It throws naming the first id
 * that has no matching view, and the CoordinatorLayout root cast is applied only at the end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import ui.binding.ImageTextBinding2;
import androidx.viewbinding.ViewBindings;

public final class PagerScreenBinding {
  private final CoordinatorLayout rootView; // 최상위 View 변수.

  /**
   * Binding built by SheetContentBinding.bind over the view found under ViewIds.pagerToolbar.
   */
  public final SheetContentBinding appBinding;

  public final ShapeableImageView coverImage;

  public final MaterialTextView messageText;

  public final LinearLayout contentLayout;

  public final CircularProgressIndicator coverProgress;

  /**
   * Binding built by ImageTextBinding2.bind from the view with id pagerDetail.
   */
  public final ImageTextBinding2 detailBinding;

  public final MaterialTextView titleText;

  public final ImageCardBinding lockBinding;

  public final FrameLayout frameContainer;

  public final RecyclerView itemList;

  public final SwipeRefreshLayout refreshLayout;

  public final ViewPager2 viewPager;

  private PagerScreenBinding(CoordinatorLayout rootView,
      SheetContentBinding appBinding, ShapeableImageView coverImage,
      MaterialTextView messageText, LinearLayout contentLayout,
      CircularProgressIndicator coverProgress, ImageTextBinding2 detailBinding,
      MaterialTextView titleText, ImageCardBinding lockBinding,
      FrameLayout frameContainer, RecyclerView itemList,
      SwipeRefreshLayout refreshLayout, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBinding = appBinding;
    this.coverImage = coverImage;
    this.messageText = messageText;
    this.contentLayout = contentLayout;
    this.coverProgress = coverProgress;
    this.detailBinding = detailBinding;
    this.titleText = titleText;
    this.lockBinding = lockBinding;
    this.frameContainer = frameContainer;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PagerScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; the parent
    // is used only for layout parameters.
    View root = inflater.inflate(
      LayoutIds.pagerScreen,
      parent, false
    );
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  public static PagerScreenBinding bind(View rootView) {
    // Holds the id currently being searched, so the error after the block names the one that
    // failed.
    int id;
    missingId: {
      id = ViewIds.pagerToolbar;
      View appBinding = ViewBindings.findChildViewById(rootView, id);
      if (appBinding == null) {
        break missingId;
      }
      // SheetContentBinding.bind throws on its own missing children. The error then names an id inside
      // the toolbar, not pagerToolbar.
      SheetContentBinding binding_appBinding = SheetContentBinding.bind(appBinding);

      id = ViewIds.pagerImage;
      ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ViewIds.pagerImageText;
      MaterialTextView messageText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.pagerContent;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.pagerProgress;
      CircularProgressIndicator coverProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (coverProgress == null) {
        break missingId;
      }

      id = ViewIds.pagerDetail;
      View detailBinding = ViewBindings.findChildViewById(rootView, id);
      if (detailBinding == null) {
        break missingId;
      }
      // An exception from ImageTextBinding2.bind leaves this method directly, and the later
      // lookups for title, lock, frame, list, refresh and pager do not run.
      ImageTextBinding2 binding_detailBinding = ImageTextBinding2.bind(detailBinding);

      id = ViewIds.pagerTitle;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pagerLock;
      View lockBinding = ViewBindings.findChildViewById(rootView, id);
      if (lockBinding == null) {
        break missingId;
      }
      // The lock include is bound with ImageCardBinding, the same way as in the coordinator screen
      // binding.
      ImageCardBinding binding_lockBinding = ImageCardBinding.bind(lockBinding);

      id = ViewIds.pagerFrame;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.pagerList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.pagerRefresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the three nested bindings, not their container views. The root cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      return new PagerScreenBinding((CoordinatorLayout)rootView, binding_appBinding, coverImage, messageText, contentLayout, coverProgress, binding_detailBinding, titleText, binding_lockBinding, frameContainer, itemList, refreshLayout, viewPager);
    }
    // Example: if pagerFrame is missing, id was last set to ViewIds.pagerFrame, so that resource
    // name follows the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

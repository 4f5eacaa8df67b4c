/*
 * Collects the coordinator screen layout into final public fields: thirteen child views, plus two
 * nested bindings for included sub-layouts. inflate builds LayoutIds.coordinatorScreen, attaches
 * it only on request, and delegates to bind. bind searches fifteen ids in a fixed order and stops
 * at the first missing one, throwing a NullPointerException that carries that id's resource name.
 * The root must be a CoordinatorLayout, and it is cast only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import ui.binding.AvatarTextBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorScreenBinding {
  private final CoordinatorLayout rootView;

  public final ShapeableImageView startImage;

  public final ShapeableImageView middleImage;

  public final ShapeableImageView endImage;

  public final MaterialButton actionButton;

  public final LinearLayout contentLayout;

  /**
   * Kept as a plain View: no cast is applied, so any view type under this id is accepted.
   */
  public final View overlayView;

  public final HorizontalScrollView tagScroll;

  public final LinearLayout footerLayout;

  public final TextInputEditText searchInput;

  /**
   * Built by AvatarTextBinding.bind from the view found under ViewIds.headerBinding.
   */
  public final AvatarTextBinding headerBinding;

  /**
   * Built by ImageCardBinding.bind from the view found under ViewIds.lockBinding.
   */
  public final ImageCardBinding lockBinding;

  public final CircularProgressIndicator coverProgress;

  public final RecyclerView metaList;

  public final SwipeRefreshLayout refreshLayout;

  public final MaterialDivider heroSeparator;

  private CoordinatorScreenBinding(CoordinatorLayout rootView,
      ShapeableImageView startImage, ShapeableImageView middleImage,
      ShapeableImageView endImage, MaterialButton actionButton,
      LinearLayout contentLayout, View overlayView, HorizontalScrollView tagScroll,
      LinearLayout footerLayout, TextInputEditText searchInput,
      AvatarTextBinding headerBinding, ImageCardBinding lockBinding,
      CircularProgressIndicator coverProgress, RecyclerView metaList,
      SwipeRefreshLayout refreshLayout, MaterialDivider heroSeparator) {
    this.rootView = rootView;
    this.startImage = startImage;
    this.middleImage = middleImage;
    this.endImage = endImage;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.overlayView = overlayView;
    this.tagScroll = tagScroll;
    this.footerLayout = footerLayout;
    this.searchInput = searchInput;
    this.headerBinding = headerBinding;
    this.lockBinding = lockBinding;
    this.coverProgress = coverProgress;
    this.metaList = metaList;
    this.refreshLayout = refreshLayout;
    this.heroSeparator = heroSeparator;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout's root, so bind gets that root and not the
    // parent; attachment follows through addView.
    View root = inflater.inflate(LayoutIds.coordinatorScreen, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorScreenBinding bind(View rootView) {
    // id is reassigned before each lookup, so when control breaks out of the block it names the
    // view whose lookup failed.
    int id;
    missingId: {
      id = ViewIds.startImage;
      ShapeableImageView startImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = ViewIds.middleImage;
      ShapeableImageView middleImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = ViewIds.endImage;
      ShapeableImageView endImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.overlayView;
      // No cast here, matching the View-typed overlayView field.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds.tagScroll;
      HorizontalScrollView tagScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tagScroll == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found; any exception it throws leaves
      // this method directly, and the lookups after it are skipped.
      AvatarTextBinding binding_headerBinding = AvatarTextBinding.bind(headerBinding);

      id = ViewIds.lockBinding;
      View lockBinding = ViewBindings.findChildViewById(rootView, id);
      if (lockBinding == null) {
        break missingId;
      }
      // Same pattern as the header: lockBinding is passed on as an ImageCardBinding, not as the
      // raw view.
      ImageCardBinding binding_lockBinding = ImageCardBinding.bind(lockBinding);

      id = ViewIds.coverProgress;
      CircularProgressIndicator coverProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (coverProgress == null) {
        break missingId;
      }

      id = ViewIds.metaList;
      RecyclerView metaList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (metaList == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.heroSeparator;
      MaterialDivider heroSeparator = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (heroSeparator == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is the last step, so a root of another type that holds all
      // fifteen children fails here with ClassCastException, not with the missing-id error.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, startImage,
          middleImage, endImage, actionButton, contentLayout, overlayView, tagScroll,
          footerLayout, searchInput, binding_headerBinding, binding_lockBinding,
          coverProgress, metaList, refreshLayout, heroSeparator);
    }
    // Reached only through a break. For example, if metaList is absent, id still holds
    // ViewIds.metaList, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

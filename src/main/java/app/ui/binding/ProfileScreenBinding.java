/*
 * Inflates and binds a profile screen by looking up thirteen widgets by ID, plus two included
 * sub-layouts that are handed to their own binding classes. inflate creates the ConstraintLayout
 * root detached, optionally attaches it to parent, and then calls bind. bind walks the IDs in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find. The result
 * exposes each widget and both nested bindings as public final fields, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import ui.ImageTextBinding;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final Chip primaryChip;

  /**
   * Holds a binding object, not a View: bind finds the include's root under profile_stats_include
   * and passes it to ImageTextBinding.bind.
   */
  @NonNull
  public final ImageTextBinding statsInclude;

  @NonNull
  public final HorizontalScrollView tabScroll;

  /**
   * Like statsInclude, this holds the nested binding built from the view found under
   * profile_actions_include, not the View itself.
   */
  @NonNull
  public final IncludedContentBinding actionsInclude;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final RecyclerView postsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Chip filterChipOne;

  @NonNull
  public final Chip filterChipTwo;

  @NonNull
  public final Chip filterChipThree;

  @NonNull
  public final MaterialTextView footerText;

  private ProfileScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView nameText,
      @NonNull LinearLayout headerLayout, @NonNull FrameLayout badgeFrame,
      @NonNull Chip primaryChip, @NonNull ImageTextBinding statsInclude,
      @NonNull HorizontalScrollView tabScroll, @NonNull IncludedContentBinding actionsInclude,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull RecyclerView postsRecyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Chip filterChipOne,
      @NonNull Chip filterChipTwo, @NonNull Chip filterChipThree, @NonNull MaterialTextView footerText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.headerLayout = headerLayout;
    this.badgeFrame = badgeFrame;
    this.primaryChip = primaryChip;
    this.statsInclude = statsInclude;
    this.tabScroll = tabScroll;
    this.actionsInclude = actionsInclude;
    this.loadingIndicator = loadingIndicator;
    this.postsRecyclerView = postsRecyclerView;
    this.refreshLayout = refreshLayout;
    this.filterChipOne = filterChipOne;
    this.filterChipTwo = filterChipTwo;
    this.filterChipThree = filterChipThree;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it receives layout params from
    // parent; addView then attaches it only when asked. attachToParent true requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Example: if the first five views are present but profile_stats_include is missing, the break
    // leaves id set to profile_stats_include, so tabScroll and every later view are never searched
    // and that ID is the one the exception names.
    missingId: {
      id = ViewIds.profile_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.profile_name;
      MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.profile_header;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.profile_badge_frame;
      FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = ViewIds.profile_primary_chip;
      Chip primaryChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (primaryChip == null) {
        break missingId;
      }

      // The include's ID is checked like any other view before the nested bind is called, so a
      // missing include is reported here under profile_stats_include.
      id = ViewIds.profile_stats_include;
      View statsInclude = ViewBindings.findChildViewById(rootView, id);
      if (statsInclude == null) {
        break missingId;
      }
      // The nested bind runs at once, before tabScroll and later views are looked up, so any
      // exception it raises ends this bind before those lookups happen.
      ImageTextBinding binding_statsInclude = ImageTextBinding.bind(statsInclude);

      id = ViewIds.profile_tab_scroll;
      HorizontalScrollView tabScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = ViewIds.profile_actions_include;
      View actionsInclude = ViewBindings.findChildViewById(rootView, id);
      if (actionsInclude == null) {
        break missingId;
      }
      // Same pattern for the actions include: the found view becomes the root passed to
      // IncludedContentBinding.bind, and only the resulting binding is kept.
      IncludedContentBinding binding_actionsInclude = IncludedContentBinding.bind(actionsInclude);

      id = ViewIds.profile_loading;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.profile_posts_recycler;
      RecyclerView postsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (postsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.profile_refresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The three filter chips are separate required lookups, so a layout with only the first two
      // fails at profile_filter_chip_three.
      id = ViewIds.profile_filter_chip_one;
      Chip filterChipOne = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (filterChipOne == null) {
        break missingId;
      }

      id = ViewIds.profile_filter_chip_two;
      Chip filterChipTwo = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (filterChipTwo == null) {
        break missingId;
      }

      id = ViewIds.profile_filter_chip_three;
      Chip filterChipThree = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (filterChipThree == null) {
        break missingId;
      }

      id = ViewIds.profile_footer_text;
      MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Both includes are passed as their binding objects to match the field types, and the root
      // is cast to ConstraintLayout only after every lookup and nested bind has succeeded.
      return new ProfileScreenBinding((ConstraintLayout) rootView, avatarImage, nameText,
          headerLayout, badgeFrame, primaryChip, binding_statsInclude, tabScroll,
          binding_actionsInclude, loadingIndicator, postsRecyclerView, refreshLayout,
          filterChipOne, filterChipTwo, filterChipThree, footerText);
    }
    // The resolved name has the full package:type/entry form; getResourceName throws
    // Resources.NotFoundException instead if id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the layout inflated from activity_main_home, so callers
 * avoid repeated lookups. inflate creates the layout and hands it to bind. bind looks up each
 * required view under the root in a fixed order and builds the instance only if every view is
 * present. Three entries are nested bindings, created by the bind method of ImageCardBinding4 or
 * ImageCardBinding on the included view. A missing view aborts with a NullPointerException that
 * names that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding {
  /**
   * This is the root of the inflated tree, returned by getRoot. bind casts it to
   * CoordinatorLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout chipsContainer;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final Chip firstChip;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ExtendedFloatingActionButton actionButton;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final MaterialDivider divider;

  /**
   * Holds the binding of the included header layout rather than a view; its views are reached
   * through that binding's fields.
   */
  @NonNull
  public final ImageCardBinding4 headerSection;

  /**
   * Holds the binding of the included empty-state layout. It uses the ImageCardBinding type, while
   * the header and footer use ImageCardBinding4.
   */
  @NonNull
  public final ImageCardBinding emptyState;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Uses the same binding type as the header but is bound separately to its own included root.
   */
  @NonNull
  public final ImageCardBinding4 footerSection;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final MaterialTextView emptyText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private HomeScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout chipsContainer, @NonNull HorizontalScrollView scrollContainer,
      @NonNull MaterialTextView subtitleText, @NonNull Chip firstChip,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ExtendedFloatingActionButton actionButton,
      @NonNull Chip secondChip, @NonNull Chip thirdChip, @NonNull MaterialDivider divider,
      @NonNull ImageCardBinding4 headerSection, @NonNull ImageCardBinding emptyState,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ImageCardBinding4 footerSection, @NonNull MaterialTextView footerText,
      @NonNull Guideline guideline, @NonNull MaterialButton retryButton,
      @NonNull LinearLayout actionsContainer, @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.chipsContainer = chipsContainer;
    this.scrollContainer = scrollContainer;
    this.subtitleText = subtitleText;
    this.firstChip = firstChip;
    this.refreshLayout = refreshLayout;
    this.actionButton = actionButton;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
    this.divider = divider;
    this.headerSection = headerSection;
    this.emptyState = emptyState;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.footerSection = footerSection;
    this.footerText = footerText;
    this.guideline = guideline;
    this.retryButton = retryButton;
    this.actionsContainer = actionsContainer;
    this.emptyText = emptyText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching. The parent still supplies
    // layout params, but the inflated root rather than the parent is returned, and it is added
    // below.
    View root = inflater.inflate(LayoutIds.activity_main_home, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was missing.
    int id;
    // Any missing view breaks out of this labelled block to the throw below. Finishing the block
    // returns, so the throw runs only on failure.
    missingId: {
      id = ViewIds.avatar_image;
      // The result type is inferred from the variable, so a view of a different type under this id
      // fails with ClassCastException at the assignment.
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.chips_container;
      LinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = ViewIds.scroll_container;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.first_chip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = ViewIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      ExtendedFloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.second_chip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = ViewIds.third_chip;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = ViewIds.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.header_section;
      // Included layouts are fetched as a plain View and then wrapped by their own bind method.
      // That method runs its own required-view checks and can throw for views inside the include.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      ImageCardBinding4 binding_headerSection = ImageCardBinding4.bind(headerSection);

      id = ViewIds.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      ImageCardBinding binding_emptyState = ImageCardBinding.bind(emptyState);

      id = ViewIds.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ImageCardBinding4 binding_footerSection = ImageCardBinding4.bind(footerSection);

      id = ViewIds.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      // The checks run in declaration order. If several views are absent, only the first in this
      // order is reported.
      if (emptyText == null) {
        break missingId;
      }

      // Every reference is non-null here, which matches the @NonNull fields.
      return new HomeScreenBinding((CoordinatorLayout) rootView, avatarImage, titleText,
          chipsContainer, scrollContainer, subtitleText, firstChip, refreshLayout, actionButton,
          secondChip, thirdChip, divider, binding_headerSection, binding_emptyState,
          progressIndicator, recyclerView, binding_footerSection, footerText, guideline, retryButton,
          actionsContainer, emptyText);
    }
    // getResourceName turns the numeric id into a readable name for the message. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

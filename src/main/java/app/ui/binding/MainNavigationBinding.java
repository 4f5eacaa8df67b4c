/*
 * Binds the layout inflated from activity_main_navigation. The CoordinatorLayout root holds an
 * included toolbar layout, a LinearLayout, a fragment host, a navigation rail and an optional
 * ComposeView. bind requires all of these except the ComposeView and throws a NullPointerException
 * naming the first one that is absent. The root is exposed twice, through getRoot and as the
 * coordinator field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigationrail.NavigationRailView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import androidx.viewbinding.ViewBindings;

public final class MainNavigationBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the nested binding built by SettingsItemBaseBinding.bind on the included view; it is not
   * the view itself.
   */
  @NonNull
  public final SettingsItemBaseBinding toolbarBinding;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * This field is null when the inflated layout has no compose_view, so callers must check it
   * before use.
   */
  @Nullable
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final NavigationRailView navigationRail;

  @NonNull
  public final CoordinatorLayout coordinator;

  private MainNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SettingsItemBaseBinding toolbarBinding, @NonNull LinearLayout contentContainer,
      @Nullable ComposeView composeView, @NonNull FragmentContainerView navHostContainer,
      @NonNull NavigationRailView navigationRail, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.contentContainer = contentContainer;
    this.composeView = composeView;
    this.navHostContainer = navHostContainer;
    this.navigationRail = navigationRail;
    this.coordinator = coordinator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toolbar_binding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // SettingsItemBaseBinding.bind runs its own checks on the included view and may throw on its
      // own.
      SettingsItemBaseBinding binding_toolbarBinding = SettingsItemBaseBinding.bind(toolbarBinding);

      id = ViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      ComposeView composeView = ViewBindings.findChildViewById(rootView, ViewIds.compose_view);

      // id is not set for the optional lookup above, so the ComposeView can never be the view
      // named in the error.
      id = ViewIds.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      id = ViewIds.navigationRail;
      NavigationRailView navigationRail = ViewBindings.findChildViewById(rootView, id);
      if (navigationRail == null) {
        break missingId;
      }

      // There is no lookup here. The coordinator is the root itself, the same object that getRoot
      // returns.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new MainNavigationBinding((CoordinatorLayout) rootView, binding_toolbarBinding,
          contentContainer, composeView, navHostContainer, navigationRail, coordinator);
    }
    // This line is reached only after a break and names the id that was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

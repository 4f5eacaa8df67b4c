/*
 * Inflates or binds a ConstraintLayout card whose child views are partly optional. inflate builds
 * the layout detached, attaches it by hand when asked, and then calls bind, the one place where
 * views are resolved. bind throws a NullPointerException naming the ID only when the frame or the
 * spacer is missing. The divider, guideline, title layout, image and title are passed through as
 * null when absent, which matches their Nullable fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Nullable fields (divider, guideline, titleLayout, imageView, titleView) are null whenever
   * the bound layout lacks that ID, so readers must check them before use.
   */
  @Nullable
  public final MaterialDivider divider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View spacerView;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout textLayout;

  @Nullable
  public final ConstraintLayout titleLayout;

  @Nullable
  public final ShapeableImageView imageView;

  @Nullable
  public final MaterialTextView titleView;

  private ConstraintCardBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialDivider divider, @NonNull FrameLayout frameContainer,
      @NonNull View spacerView, @Nullable Guideline guideline,
      @NonNull ConstraintLayout textLayout, @Nullable ConstraintLayout titleLayout,
      @Nullable ShapeableImageView imageView, @Nullable MaterialTextView titleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.frameContainer = frameContainer;
    this.spacerView = spacerView;
    this.guideline = guideline;
    this.textLayout = textLayout;
    this.titleLayout = titleLayout;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false still gives the root layout params built
    // from parent; attaching is then done separately with addView. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.constraint_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required view throws after the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // Only the frame and the spacer are required; the other child views may be absent.
    int id;
    missingId: {
      // Optional lookups never assign the id variable, so a missing optional view can never be the
      // ID named by the exception.
      MaterialDivider divider =
          (MaterialDivider) ViewBindings.findChildViewById(rootView, ViewIds.constraint_card_divider);

      id = ViewIds.constraint_card_frame;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.constraint_card_spacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      Guideline guideline =
          (Guideline) ViewBindings.findChildViewById(rootView, ViewIds.constraint_card_guideline);

      // textLayout is the root cast again, so it is the same object that getRoot returns.
      ConstraintLayout textLayout = (ConstraintLayout) rootView;

      ConstraintLayout titleLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, ViewIds.constraint_card_title_layout);

      ShapeableImageView imageView =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.constraint_card_image);

      MaterialTextView titleView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.constraint_card_title);

      return new ConstraintCardBinding((ConstraintLayout) rootView, divider, frameContainer,
          spacerView, guideline, textLayout, titleLayout, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

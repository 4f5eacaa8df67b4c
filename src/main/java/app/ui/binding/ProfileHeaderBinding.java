/*
 * Binds the profile header layout, in which only the top and bottom spacer views must exist. The
 * avatar, container, name text, divider and guideline fields are null when their ids are not
 * found. inflate inflates LayoutIds.profileHeader and calls bind, which throws a
 * NullPointerException naming whichever spacer is missing first.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class ProfileHeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @Nullable
  public final ShapeableImageView avatar;

  @Nullable
  public final ConstraintLayout container;

  @Nullable
  public final MaterialTextView nameText;

  @Nullable
  public final MaterialDivider divider;

  @NonNull
  public final View bottomSpace;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final View topSpace;

  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @Nullable ShapeableImageView avatar,
      @Nullable ConstraintLayout container, @Nullable MaterialTextView nameText,
      @Nullable MaterialDivider divider, @NonNull View bottomSpace, @Nullable Guideline guideline,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatar = avatar;
    this.container = container;
    this.nameText = nameText;
    this.divider = divider;
    this.bottomSpace = bottomSpace;
    this.guideline = guideline;
    this.topSpace = topSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only on request; a null parent then throws at addView.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Assigned only before the two required lookups, so on a break it names the spacer that was
    // absent.
    int id;
    missingId: {
      // Only the two spacer views are required; the others may be absent.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, ViewIds.profileAvatar);
      // Optional lookups use the id directly and skip the null check; a found view of the wrong
      // class still throws ClassCastException.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, ViewIds.profileContainer);
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.profileNameText);

      id = ViewIds.profileTopSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      MaterialDivider divider = ViewBindings.findChildViewById(rootView, ViewIds.profileDivider);
      // Divider and guideline are looked up between the required spacers; their order does not
      // affect which id the error names.
      Guideline guideline = ViewBindings.findChildViewById(rootView, ViewIds.profileGuideline);

      id = ViewIds.profileBottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // This is the same cast as the root argument below, so a non-ConstraintLayout root throws
      // ClassCastException here first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ProfileHeaderBinding((ConstraintLayout) rootView, contentLayout, avatar, container,
          nameText, divider, bottomSpace, guideline, topSpace);
    }
    // Reached only through a break, when id is profileTopSpace or profileBottomSpace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

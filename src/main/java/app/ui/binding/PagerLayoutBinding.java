/*
 * Binds the fourteen child views of the pager layout, rooted at a FrameLayout, to typed fields
 * such as rows, texts, buttons, images, a guideline and a ViewPager2. inflate builds the view tree
 * from LayoutIds.pagerLayout. bind then resolves each child by its ViewIds entry in a fixed order
 * and stops at the first one that is absent. A holder is created only when all fourteen lookups
 * succeed, so callers can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class PagerLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  @NonNull
  public final ShapeableImageView imageThree;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Arguments are stored by position, so their order here must match the call in bind. Several
   * arguments share a type, so a swap would still compile and bind the wrong view.
   */
  private PagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull LinearLayout headerRow,
      @NonNull MaterialTextView titleText, @NonNull ConstraintLayout content,
      @NonNull LinearLayout footerRow, @NonNull Guideline guideline,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialTextView subtitleText, @NonNull LinearLayout actionRow,
      @NonNull ShapeableImageView imageOne, @NonNull ShapeableImageView imageTwo,
      @NonNull ShapeableImageView imageThree, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.headerRow = headerRow;
    this.titleText = titleText;
    this.content = content;
    this.footerRow = footerRow;
    this.guideline = guideline;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.actionRow = actionRow;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.pager = pager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a holder with no parent. The root is left detached, and the caller adds getRoot
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at inflation so that the root can be passed straight to bind.
    // Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it still holds the ID
    // of the view that was not found.
    int id;
    // Lookups run in field order from loadingBar to pager, and the first null breaks out of the
    // block. For example, if only the guideline is absent, the first five lookups succeed and the
    // sixth breaks out with id equal to ViewIds.pagerGuideline.
    missingId: {
      id = ViewIds.pagerLoadingBar;
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.pagerHeaderRow;
      LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = ViewIds.pagerTitleText;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.pagerContent;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.pagerFooterRow;
      LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = ViewIds.pagerGuideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.pagerPrimaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.pagerSecondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.pagerSubtitleText;
      MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.pagerActionRow;
      LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ViewIds.pagerImageOne;
      ShapeableImageView imageOne = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.pagerImageTwo;
      ShapeableImageView imageTwo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.pagerImageThree;
      ShapeableImageView imageThree = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.pagerViewPager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found. The root must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new PagerLayoutBinding((FrameLayout) rootView, loadingBar, headerRow, titleText,
          content, footerRow, guideline, primaryButton, secondaryButton, subtitleText, actionRow,
          imageOne, imageTwo, imageThree, pager);
    }
    // getResourceName converts the stored id into a readable resource name. The
    // NullPointerException carries that name, so a layout and a binding that disagree fail with
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item laid out in a ConstraintLayout with fifteen required children: text views,
 * rows, an avatar image, two divider views, a ConstraintLayout Group and a badge. inflate produces
 * the tree and calls bind. bind resolves the children one after another and either builds the
 * immutable holder or throws a NullPointerException that names the first id it could not find.
 * Every field is final, so the holder always refers to the views found at bind time.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final LinearLayout detailsRow;

  @NonNull
  public final MaterialTextView valueText;

  @NonNull
  public final MaterialTextView labelText;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final LinearLayout actionRow;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup. The same holds for
   * dividerBottom.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references in the layout, not to children of its own.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialTextView badgeText;

  private ListItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
      @NonNull LinearLayout detailsRow, @NonNull MaterialTextView valueText,
      @NonNull MaterialTextView labelText, @NonNull MaterialTextView hintText,
      @NonNull MaterialTextView statusText, @NonNull ShapeableImageView avatarImage,
      @NonNull MaterialTextView footerText, @NonNull LinearLayout actionRow,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull Group contentGroup,
      @NonNull LinearLayout buttonRow, @NonNull MaterialTextView badgeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsRow = detailsRow;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.footerText = footerText;
    this.actionRow = actionRow;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentGroup = contentGroup;
    this.buttonRow = buttonRow;
    this.badgeText = badgeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root instead of parent. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.listItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so the order below decides which name the error
    // reports. For example, if both the avatar and the badge are missing, the avatar lookup,
    // eighth of fifteen, breaks first and id is ViewIds.listItemAvatar.
    missingId: {
      id = ViewIds.listItemTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listItemSubtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.listItemDetailsRow;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = ViewIds.listItemValue;
      MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.listItemLabel;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.listItemHint;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.listItemStatus;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.listItemAvatar;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.listItemFooter;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.listItemActionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ViewIds.listItemDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.listItemDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Looked up like any other view, so the Group must carry this id in the layout or bind fails
      // here.
      id = ViewIds.listItemContentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ViewIds.listItemButtonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ViewIds.listItemBadge;
      MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ListItemBinding2((ConstraintLayout) rootView, titleText, subtitleText, detailsRow,
          valueText, labelText, hintText, statusText, avatarImage, footerText, actionRow,
          dividerTop, dividerBottom, contentGroup, buttonRow, badgeText);
    }
    // Only the break path reaches this line. getResourceName turns the recorded id into its
    // resource name, which is then appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

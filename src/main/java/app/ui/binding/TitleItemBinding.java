/*
 * Exposes the single label text view of the title item layout. inflate builds LayoutIds.titleItem
 * unattached, adds it to the parent when attachToParent is true, and passes the root to bind,
 * which requires ViewIds.titleLabel and a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TitleItemBinding {
  private final ConstraintLayout rootView; // 최상위 View 변수.

  public final MaterialTextView labelText;

  private TitleItemBinding(ConstraintLayout rootView,
      MaterialTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
      LayoutIds.titleItem,
      parent, false
    );

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * The field is labelText, but the id searched is ViewIds.titleLabel, so a failure message
   * carries titleLabel's resource name.
   */
  public static TitleItemBinding bind(View rootView) {
    View view;

    // rootView에서 labelText를 찾을 수 없으므로 예외 반환.
    if ((view = ViewBindings.findChildViewById(rootView, ViewIds.titleLabel)) == null) {
      String missingId = rootView.getResources().getResourceName(ViewIds.titleLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both casts come after the null check, so a type mismatch throws ClassCastException rather
    // than NullPointerException.
    MaterialTextView labelText = (MaterialTextView)view;

    return new TitleItemBinding((ConstraintLayout)rootView, labelText);
  }
}

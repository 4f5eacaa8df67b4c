/*
 * Wraps a LinearLayout-rooted layout that holds a single RecyclerView. inflate creates
 * LayoutIds.recyclerList without attaching it and adds it to the parent when asked; bind then
 * finds the list by ViewIds.itemList and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding {
  private final LinearLayout rootView; // 최상위 View 변수.

  public final RecyclerView itemList;

  private RecyclerListBinding(LinearLayout rootView,
      RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
      LayoutIds.recyclerList,
      parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * With only one required child, the lookup result is checked inline rather than with a labeled
   * block, and the id is named directly in the message.
   */
  public static RecyclerListBinding bind(View rootView) {
    View view;

    // itemList를 찾지 못한 경우.
    if ((view = ViewBindings.findChildViewById(
      rootView,
      ViewIds.itemList
    )) == null) {
      throw new NullPointerException(
        "Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(
            ViewIds.itemList
          )
        )
      );
    }

    // The cast comes after the null check, so a view of another type under that id throws
    // ClassCastException.
    RecyclerView itemList = (RecyclerView)view;

    // rootView must be a LinearLayout, or this cast fails.
    return new RecyclerListBinding((LinearLayout)rootView, itemList);
  }
}

/*
 * Declares the data-binding class for the list fragment layout. Its two child views are fixed at
 * construction, while label is a bound variable whose setLabel is left abstract for a subclass to
 * implement. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.listFragment; the three-argument one supplies DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

public abstract class ListFragmentBinding extends ViewDataBinding {
  public final RecyclerView itemList;

  public final MaterialTextView myMessageText;

  protected String label;

  protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemList, MaterialTextView myMessageText) {
    // The superclass gets the binding component, the root view and the local field count; the view
    // fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.myMessageText = myMessageText;
  }

  public abstract void setLabel(String label);

  public static ListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the view-binding classes, attachment is not done here with addView; attachToRoot is
    // passed through to inflateInternal unchanged.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.listFragment, root, attachToRoot, component);
  }
}

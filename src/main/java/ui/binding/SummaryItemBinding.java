/*
 * Exposes the eleven views of the summary_item layout as final typed fields on a data-binding base
 * class. Its inflate methods let ViewDataBinding build the matching concrete binding. Two text
 * fields are MaterialTextView and four are plain TextView, so code using them must go by each
 * field's declared type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.textview.MaterialTextView;

public abstract class SummaryItemBinding extends ViewDataBinding {

  public final TextView captionText;

  public final LinearLayout bodyLayout;

  public final MaterialTextView countText;

  public final ConstraintLayout contentLayout;

  public final LinearLayout detailsLayout;

  public final TextView detailsText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final LinearLayout footerLayout;

  public final MaterialTextView dateText;

  public final LinearLayout bottomLayout;

  /**
   * The subclass passes the views it mapped. The argument order must match this parameter list,
   * because several parameters share a type: four are TextView and four are LinearLayout.
   */
  protected SummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView captionText, LinearLayout bodyLayout, MaterialTextView countText,
      ConstraintLayout contentLayout, LinearLayout detailsLayout, TextView detailsText,
      TextView subtitleText, TextView titleText, LinearLayout footerLayout,
      MaterialTextView dateText, LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.bodyLayout = bodyLayout;
    this.countText = countText;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.dateText = dateText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Uses DataBindingUtil's default component, so a component set process-wide through
   * setDefaultComponent is passed to the binding.
   */
  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates summary_item and returns its binding cast to this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.summary_item, root, attachToRoot, component);
  }
}

/*
 * Declares the data-binding class for the settings fragment layout, holding seventeen child views
 * as final fields: six text views, five switches, a list, a toolbar, a divider, the option
 * container and the scroll and group containers. Unlike the view-binding classes, it performs no
 * lookups. Being abstract with a protected constructor, it relies on a subclass to supply the
 * views. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.settingsFragment, and the shorter one uses DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

public abstract class SettingsBinding extends ViewDataBinding {
  public final MaterialTextView captionText;

  public final MaterialTextView footerText;

  public final RecyclerView itemList;

  public final MaterialTextView hintText;

  public final MaterialTextView optionText;

  public final ConstraintLayout optionView;

  public final NestedScrollView scrollContainer;

  public final MaterialSwitch darkModeSwitch;

  public final MaterialSwitch messageSwitch;

  public final LinearLayout groupLayout;

  public final MaterialSwitch missionSwitch;

  public final MaterialTextView subtitleText;

  public final MaterialSwitch noticeSwitch;

  public final MaterialToolbar topAppBar;

  public final MaterialDivider optionSeparator;

  public final MaterialTextView titleText;

  public final MaterialSwitch soundSwitch;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView captionText, MaterialTextView footerText,
      RecyclerView itemList, MaterialTextView hintText,
      MaterialTextView optionText, ConstraintLayout optionView,
      NestedScrollView scrollContainer, MaterialSwitch darkModeSwitch,
      MaterialSwitch messageSwitch, LinearLayout groupLayout,
      MaterialSwitch missionSwitch, MaterialTextView subtitleText,
      MaterialSwitch noticeSwitch, MaterialToolbar topAppBar,
      MaterialDivider optionSeparator, MaterialTextView titleText,
      MaterialSwitch soundSwitch) {
    // The superclass receives the binding component, the root and the local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.footerText = footerText;
    this.itemList = itemList;
    this.hintText = hintText;
    this.optionText = optionText;
    this.optionView = optionView;
    this.scrollContainer = scrollContainer;
    this.darkModeSwitch = darkModeSwitch;
    this.messageSwitch = messageSwitch;
    this.groupLayout = groupLayout;
    this.missionSwitch = missionSwitch;
    this.subtitleText = subtitleText;
    this.noticeSwitch = noticeSwitch;
    this.topAppBar = topAppBar;
    this.optionSeparator = optionSeparator;
    this.titleText = titleText;
    this.soundSwitch = soundSwitch;
  }

  /**
   * Routing through the deprecated overload keeps a single path to inflateInternal for both entry
   * points.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot is forwarded unchanged; this class never calls addView itself.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.settingsFragment, root, attachToRoot, component);
  }
}

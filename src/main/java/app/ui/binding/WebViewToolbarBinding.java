/*
 * Abstract data-binding holder for a web view screen with a toolbar, progress bar, divider, web
 * view and an included row bound as IncludedRowBinding. mTitle holds the title variable, and
 * subclasses implement setTitle to store it and schedule the view update. The inflate methods
 * create the layout through ViewDataBinding.inflateInternal, optionally with a given binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources2.LayoutIds;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
  @NonNull
  public final IncludedRowBinding toolbarHolder;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final WebView webView;

  /**
   * Written by the subclass's setTitle and read when bindings execute; it stays null until a title
   * is set.
   */
  protected String mTitle;

  protected WebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludedRowBinding toolbarHolder, LinearProgressIndicator progressBar,
      MaterialToolbar toolbar, MaterialDivider divider, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarHolder = toolbarHolder;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.divider = divider;
    this.webView = webView;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static WebViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through, so inflateInternal attaches the new view
    // to root when asked.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.webViewToolbarLayout, root, attachToRoot, component);
  }
}

/*
 * Data binding base for the form fragment layout, holding eight view fields and a dirty flag. A
 * subclass implements setDirty, and inflate builds an instance through
 * ViewDataBinding.inflateInternal with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

public abstract class FormFragmentBinding extends ViewDataBinding {
  /**
   * This class only reads it; setDirty is abstract, so assigning it is left to the subclass.
   */
  protected boolean dirty;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final Guideline guideline;

  protected FormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText searchInput, MaterialTextView titleText, MaterialTextView subtitleText,
      ShapeableImageView image, LinearLayout container, ShapeableImageView avatar,
      MaterialTextView footerText, Guideline guideline) {
    // The base class receives the binding component, the root and the count of observable local
    // fields; the view fields are stored as given, without null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
    this.container = container;
    this.avatar = avatar;
    this.footerText = footerText;
    this.guideline = guideline;
  }

  @NonNull
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds, which is null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
    // Passing a null parent and false means the root is never attached and gets no parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.formFragment, null, false, bindingComponent);
  }

  public abstract void setDirty(boolean dirty);

  public boolean getDirty() {
    return dirty;
  }
}

/*
 * Declares the view references for a settings screen as a data-binding base class. The references
 * cover switches, text fields paired with their input layouts, labels, a save button, an actions
 * row, scroll and swipe-refresh containers, a toolbar, a divider and a progress indicator. A
 * subclass constructor supplies every view and the superclass receives the binding component and
 * local field count. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal and return it typed as this class. The class holds no binding
 * logic of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

/**
 * Abstract, so instances only come from inflate or from a subclass that forwards the found views
 * to the protected constructor.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialSwitch enabledSwitch;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Each TextInputLayout field sits next to a TextInputEditText field, such as emailLayout and
   * emailInput. They are stored as two separate references, and nothing here checks that the edit
   * field belongs to that layout.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final MaterialSwitch notifySwitch;

  @NonNull
  public final MaterialSwitch soundSwitch;

  @NonNull
  public final MaterialSwitch vibrateSwitch;

  @NonNull
  public final MaterialTextView notifyLabel;

  @NonNull
  public final MaterialTextView soundLabel;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final MaterialSwitch darkModeSwitch;

  @NonNull
  public final MaterialTextView darkModeLabel;

  @NonNull
  public final MaterialSwitch wifiSwitch;

  @NonNull
  public final MaterialSwitch bluetoothSwitch;

  @NonNull
  public final MaterialSwitch locationSwitch;

  @NonNull
  public final MaterialTextView locationLabel;

  @NonNull
  public final MaterialSwitch autoSyncSwitch;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final MaterialTextView versionText;

  @NonNull
  public final MaterialSwitch privacySwitch;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final MaterialTextView saveLabel;

  @NonNull
  public final MaterialTextView cancelLabel;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout actionsRow;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextInputEditText noteInput;

  @NonNull
  public final TextInputLayout noteLayout;

  /**
   * Many parameters share a type, such as MaterialSwitch, MaterialTextView and TextInputEditText.
   * A subclass that swaps two of them still compiles but leaves fields pointing at the wrong
   * views, so the argument order must match this list exactly.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialSwitch enabledSwitch, MaterialTextView titleText, MaterialTextView subtitleText,
      TextInputLayout emailLayout, TextInputEditText emailInput, TextInputLayout passwordLayout,
      TextInputEditText passwordInput, TextInputLayout phoneLayout, TextInputEditText phoneInput,
      MaterialSwitch notifySwitch, MaterialSwitch soundSwitch, MaterialSwitch vibrateSwitch,
      MaterialTextView notifyLabel, MaterialTextView soundLabel, TextInputLayout nameLayout,
      TextInputEditText nameInput, TextInputLayout addressLayout, TextInputEditText addressInput,
      MaterialSwitch darkModeSwitch, MaterialTextView darkModeLabel, MaterialSwitch wifiSwitch,
      MaterialSwitch bluetoothSwitch, MaterialSwitch locationSwitch,
      MaterialTextView locationLabel, MaterialSwitch autoSyncSwitch,
      CircularProgressIndicator loadingIndicator, MaterialTextView versionText,
      MaterialSwitch privacySwitch, TextInputEditText searchInput, TextInputLayout searchLayout,
      MaterialTextView saveLabel, MaterialTextView cancelLabel, MaterialButton saveButton,
      LinearLayout actionsRow, NestedScrollView scrollView, SwipeRefreshLayout refreshLayout,
      MaterialToolbar toolbar, MaterialDivider divider, TextInputEditText noteInput,
      TextInputLayout noteLayout) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
    // fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.enabledSwitch = enabledSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.notifySwitch = notifySwitch;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
    this.notifyLabel = notifyLabel;
    this.soundLabel = soundLabel;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
    this.darkModeSwitch = darkModeSwitch;
    this.darkModeLabel = darkModeLabel;
    this.wifiSwitch = wifiSwitch;
    this.bluetoothSwitch = bluetoothSwitch;
    this.locationSwitch = locationSwitch;
    this.locationLabel = locationLabel;
    this.autoSyncSwitch = autoSyncSwitch;
    this.loadingIndicator = loadingIndicator;
    this.versionText = versionText;
    this.privacySwitch = privacySwitch;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.saveLabel = saveLabel;
    this.cancelLabel = cancelLabel;
    this.saveButton = saveButton;
    this.actionsRow = actionsRow;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.divider = divider;
    this.noteInput = noteInput;
    this.noteLayout = noteLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses whatever DataBindingComponent is currently set as the default in DataBindingUtil, which
    // may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.fragmentSettings and creates the binding registered for
    // that layout, attaching it to parent when attachToParent is true. The cast throws
    // ClassCastException if the created binding is not a FragmentSettingsBinding.
    return (FragmentSettingsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentSettings, parent, attachToParent, component);
  }
}

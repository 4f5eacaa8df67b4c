/*
 * Declares the abstract data-binding type for the settings activity layout, holding final
 * references to sixteen views: text views, switches, buttons, a toggle group, a toolbar, a list
 * and a divider. A subclass resolves these views and passes them to the protected constructor,
 * while the static inflate methods create the layout through the data-binding library and cast the
 * result to this type. No binding variables or setters are declared, so the class exposes views
 * only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsBinding3 extends ViewDataBinding {
    public final MaterialTextView emailText;
    public final MaterialSwitch darkModeSwitch;
    public final MaterialToolbar toolbar;
    public final MaterialTextView versionText;
    public final MaterialSwitch notifySwitch;
    public final MaterialTextView nameText;
    public final RecyclerView itemList;
    public final MaterialSwitch syncSwitch;
    public final MaterialButton resetButton;
    public final MaterialButton saveButton;
    public final MaterialTextView titleText;
    public final MaterialButton logoutButton;
    public final MaterialButtonToggleGroup modeToggle;
    public final MaterialTextView footerText;
    public final MaterialDivider divider;
    public final MaterialSwitch privacySwitch;

    /**
     * Parameter order differs from field order, and many parameters share a type (five text views,
     * four switches, three buttons), so callers must match positions exactly because a swap still
     * compiles.
     */
    protected SettingsBinding3(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleText,
          MaterialButton saveButton, MaterialSwitch darkModeSwitch, MaterialToolbar toolbar,
          MaterialTextView versionText, MaterialSwitch notifySwitch, MaterialTextView nameText,
          RecyclerView itemList, MaterialSwitch syncSwitch, MaterialButton resetButton,
          MaterialTextView emailText, MaterialSwitch privacySwitch, MaterialButton logoutButton,
          MaterialButtonToggleGroup modeToggle, MaterialTextView footerText, MaterialDivider divider) {
        // Only the base class receives localFieldCount; this class declares no observable fields
        // of its own.
        super(bindingComponent, root, localFieldCount);
        this.titleText=titleText;
        this.saveButton=saveButton;
        this.darkModeSwitch=darkModeSwitch;
        this.toolbar=toolbar;
        this.versionText=versionText;
        this.notifySwitch=notifySwitch;
        this.nameText=nameText;
        this.itemList=itemList;
        this.syncSwitch=syncSwitch;
        this.resetButton=resetButton;
        this.emailText=emailText;
        this.privacySwitch=privacySwitch;
        this.logoutButton=logoutButton;
        this.modeToggle=modeToggle;
        this.footerText=footerText;
        this.divider=divider;
    }

    /**
     * Supplies DataBindingUtil's default component and delegates, so both entry points share one
     * inflation path.
     */
    public static SettingsBinding3 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsBinding3 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Inflates activity_settings with attach following paramBoolean; the cast assumes the
        // binding created for that layout is a SettingsBinding3.
        return (SettingsBinding3) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_settings, paramViewGroup, paramBoolean, paramObject);
    }
}

/*
 * Binds an editor screen's views to a ProgressViewModel and three boolean flags, with two-way
 * binding for three text fields. Each setter stores its value, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits, re-reads only the
 * affected LiveData or flags, and pushes text and drawables to the views. LiveData changes reach
 * the same path through onFieldChange, which maps each registration slot to its flag bit. In the
 * other direction, three InverseBindingListener watchers copy edited text back into the view
 * model, and they are installed only by a full invalidation, which the constructor performs.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.auth2.ProgressViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources.DrawableRes;
import app.resources2.ViewIds;

/**
 * The view fields and the selectedFlag, loadingFlag, errorFlag and itemState fields are inherited
 * from FlipperScreenBinding and filled in through the super call.
 */
public class EditorBinding extends FlipperScreenBinding {
  /**
   * There are no included layouts, so mapBindings resolves no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slots 7 to 25 are located through this
   * table; the remaining slots are the views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.toolbar_editor, 7);
    sViewsWithIds.put(ViewIds.name_input, 8);
    sViewsWithIds.put(ViewIds.liveStatus, 9);
    sViewsWithIds.put(ViewIds.statusBadge, 10);
    sViewsWithIds.put(ViewIds.scheduleTimeText, 11);
    sViewsWithIds.put(ViewIds.scheduleDateText, 12);
    sViewsWithIds.put(ViewIds.scheduledSection, 13);
    sViewsWithIds.put(ViewIds.viewerSection, 14);
    sViewsWithIds.put(ViewIds.toolbar, 15);
    sViewsWithIds.put(ViewIds.appBar, 16);
    sViewsWithIds.put(ViewIds.error_layout, 17);
    sViewsWithIds.put(ViewIds.progress_bar, 18);
    sViewsWithIds.put(ViewIds.editorLayout, 19);
    sViewsWithIds.put(ViewIds.tagEditText, 20);
    sViewsWithIds.put(ViewIds.actionsSection, 21);
    sViewsWithIds.put(ViewIds.my_stepper_form, 22);
    sViewsWithIds.put(ViewIds.notes_input, 23);
    sViewsWithIds.put(ViewIds.notes_input_layout, 24);
    sViewsWithIds.put(ViewIds.submitButton, 25);
  }

  // views
  @NonNull
  private final CoordinatorLayout rootCoordinator;

  // Writes the edited text back to itemState.subtitle
  private InverseBindingListener nameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the current text of inputText as a String at the moment the user edits it.
      String callbackArg_0 = TextViewBindingAdapter.getTextString(inputText);
      ProgressViewModel itemState = EditorBinding.this.itemState;
      // If the view model or its LiveData is null, the edit is dropped without an error. setValue
      // notifies the observer registered in executeBindings, so the change loops back through a
      // rebind; TextViewBindingAdapter.setText skips identical text, which leaves the cursor where
      // it is.
      if (itemState != null) {
        MutableLiveData<String> itemStateSubtitle = itemState.getSubtitle();
        if (itemStateSubtitle != null) {
          itemStateSubtitle.setValue(callbackArg_0);
        }
      }
    }
  };
  // Writes the edited text back to itemState.title
  private InverseBindingListener emailWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(secondaryInput);
      ProgressViewModel itemState = EditorBinding.this.itemState;
      // Applies the same null guards as the subtitle watcher, this time for the title LiveData.
      if (itemState != null) {
        MutableLiveData<String> itemStateTitle = itemState.getTitle();
        if (itemStateTitle != null) {
          itemStateTitle.setValue(callbackArg_0);
        }
      }
    }
  };
  // Writes the edited text back to itemState.message
  private InverseBindingListener phoneWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(searchField);
      ProgressViewModel itemState = EditorBinding.this.itemState;
      // Applies the same null guards for the message LiveData.
      if (itemState != null) {
        MutableLiveData<String> itemStateMessage = itemState.getMessage();
        if (itemStateMessage != null) {
          itemStateMessage.setValue(callbackArg_0);
        }
      }
    }
  };

  // System Fields
  private long dirtyFlags = -1;
  /**
   * mapBindings walks the inflated tree once and returns 26 view slots. The private constructor
   * casts those slots to their widget types.
   */
  public EditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 3 as the local field count, matching the three LiveData registration slots 0 to 2 used
   * in executeBindings. Each bindings index must hold the type it is cast to, or the cast throws
   * ClassCastException.
   */
  private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (com.google.android.material.button.MaterialButton) bindings[25]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[19]
        , (android.view.View) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
        , (android.view.View) bindings[21]
        , (com.google.android.material.textview.MaterialTextView) bindings[22]
        , (com.google.android.material.button.MaterialButton) bindings[20]
        , (android.widget.EditText) bindings[2]
        , (android.widget.FrameLayout) bindings[8]
        , (android.view.View) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.ViewFlipper) bindings[9]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[7]
        );
    // Clears the tags that mapBindings used to find the bound views.
    this.logoImage.setTag(null);
    this.avatarImage.setTag(null);
    this.inputText.setTag(null);
    this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootCoordinator.setTag(null);
    this.secondaryInput.setTag(null);
    this.iconImage.setTag(null);
    this.searchField.setTag(null);
    // setRootTag links root to this binding. invalidateAll then marks everything dirty, so the
    // first pass pushes every value and installs the text watchers.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x80. Every mask tested in executeBindings includes 0x80, so this single bit
      // forces every branch, including watcher installation, which no other bit triggers.
      dirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still owed. The lock is the same one the setters use.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: slot 0 holds title, 1 subtitle
    // and 2 message. Returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeNameData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeEmailData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangePhoneData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNameData(androidx.lifecycle.MutableLiveData<java.lang.String> NameData, int fieldId) {
    // Only fieldId 0, the whole-value change LiveData reports, marks bit 0x1 (title) dirty. Any
    // other id returns false and causes no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEmailData(androidx.lifecycle.MutableLiveData<java.lang.String> EmailData, int fieldId) {
    // Follows the same rule, setting bit 0x2 for subtitle.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangePhoneData(androidx.lifecycle.MutableLiveData<java.lang.String> PhoneData, int fieldId) {
    // Follows the same rule, setting bit 0x4 for message.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setSelected(boolean SelectedFlag) {
    // Stores the value before marking bit 0x10, so the rebind reads the new flag. Id 4 matches the
    // case in setVariable.
    this.selectedFlag = SelectedFlag;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setLoading(boolean loadingFlag) {
    // Stores the value and marks bit 0x8, which selects logoImage's drawable in executeBindings.
    this.loadingFlag = loadingFlag;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setError(boolean errorFlag) {
    // Stores the value and marks bit 0x20, which selects avatarImage's drawable.
    this.errorFlag = errorFlag;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setItemState(@Nullable ProgressViewModel ItemState) {
    // Marks bit 0x40, which is part of each LiveData mask (0xc1, 0xc2, 0xc4). All three LiveData
    // are therefore fetched from the new model and re-registered on the next pass.
    this.itemState = ItemState;
    synchronized(this) {
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock. A setter that runs during binding then sets
    // its bit in the fresh field and gets its own rebind, instead of having its bit lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean loadingFlag = this.loadingFlag;
    boolean selectedFlag = this.selectedFlag;
    boolean errorFlag = this.errorFlag;
    ProgressViewModel itemState = this.itemState;
    MutableLiveData<String> itemStateSubtitle = null;
    MutableLiveData<String> itemStateTitle = null;
    String itemStateSubtitleGet = null;
    String itemStateTitleGet = null;
    MutableLiveData<String> itemStateMessage = null;
    String itemStateMessageGet = null;
    Context logoImageContext = null;
    Context iconImageContext = null;
    Context avatarImageContext = null;
    Drawable logoImageDrawable = null;
    Drawable iconImageDrawable = null;
    Drawable avatarImageDrawable = null;

    // This is the outer gate for LiveData work. 0xc7 covers the three LiveData bits, itemState
    // (0x40) and full invalidation (0x80). Example: a title change sets 0x1; 0x1 & 0xc1 is nonzero
    // but 0x1 & 0xc2 and 0x1 & 0xc4 are zero, so only title is re-read and only secondaryInput
    // gets new text.
    if ((dirtyFlags & 0xc7L) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {

        itemStateTitle = null;
        if (itemState != null) {
          itemStateTitle = itemState.getTitle();
        }
        // Points slot 0 at the current title LiveData, replacing any earlier one, so a new
        // itemState is observed. Passing null unregisters the slot.
        updateLiveDataRegistration(0, itemStateTitle);


        if (itemStateTitle != null) {
          // If the view model or its LiveData is null, the text stays null and setText below
          // applies null to the view.
          itemStateTitleGet = itemStateTitle.getValue();
        }
      }
      if ((dirtyFlags & 0xc2L) != 0) {

        itemStateSubtitle = null;
        if (itemState != null) {
          itemStateSubtitle = itemState.getSubtitle();
        }
        updateLiveDataRegistration(1, itemStateSubtitle);


        if (itemStateSubtitle != null) {
          itemStateSubtitleGet = itemStateSubtitle.getValue();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        itemStateMessage = null;
        if (itemState != null) {
          itemStateMessage = itemState.getMessage();
        }
        updateLiveDataRegistration(2, itemStateMessage);


        if (itemStateMessage != null) {
          itemStateMessageGet = itemStateMessage.getValue();
        }
      }
    }
    // Loading (0x8) or full invalidation picks logoImage's drawable: background_active when
    // loadingFlag is true, background_inactive otherwise. Example: after setLoading(true),
    // dirtyFlags is 0x8, which passes only the 0x88 masks, so only logoImage changes.
    if ((dirtyFlags & 0x88L) != 0) {
        dirtyFlags |= loadingFlag ? 0x200L : 0x100L;

        if (loadingFlag) {
            logoImageContext = logoImage.getContext();
            logoImageDrawable = AppCompatResources.getDrawable(logoImageContext, DrawableRes.background_active);
        }
        else {
            logoImageContext = logoImage.getContext();
            logoImageDrawable = AppCompatResources.getDrawable(logoImageContext, DrawableRes.background_inactive);
        }
    }
    // Makes the same choice for iconImage, driven by selectedFlag (0x10).
    if ((dirtyFlags & 0x90L) != 0) {
        dirtyFlags |= selectedFlag ? 0x800L : 0x400L;

        if (selectedFlag) {
            iconImageContext = iconImage.getContext();
            iconImageDrawable = AppCompatResources.getDrawable(iconImageContext, DrawableRes.background_active);
        }
        else {
            iconImageContext = iconImage.getContext();
            iconImageDrawable = AppCompatResources.getDrawable(iconImageContext, DrawableRes.background_inactive);
        }
    }
    // Makes the same choice for avatarImage, driven by errorFlag (0x20).
    if ((dirtyFlags & 0xa0L) != 0) {
        dirtyFlags |= errorFlag ? 0x2000L : 0x1000L;

        if (errorFlag) {
            avatarImageContext = avatarImage.getContext();
            avatarImageDrawable = AppCompatResources.getDrawable(avatarImageContext, DrawableRes.background_active);
        }
        else {
            avatarImageContext = avatarImage.getContext();
            avatarImageDrawable = AppCompatResources.getDrawable(avatarImageContext, DrawableRes.background_inactive);
        }
    }
    // Each view write repeats the mask of the computation that produced its value, so a view is
    // touched only when its input was recomputed.
    if ((dirtyFlags & 0x88L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.logoImage, logoImageDrawable);
    }
    if ((dirtyFlags & 0xa0L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.avatarImage, avatarImageDrawable);
    }
    if ((dirtyFlags & 0xc2L) != 0) {
        TextViewBindingAdapter.setText(this.inputText, itemStateSubtitleGet);
    }
    // Watchers are installed only on full invalidation. setTextWatcher replaces any watcher it set
    // earlier, so repeated invalidateAll calls do not stack them.
    if ((dirtyFlags & 0x80L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, nameWatcher);
        TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, emailWatcher);
        TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, phoneWatcher);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryInput, itemStateTitleGet);
    }
    if ((dirtyFlags & 0x90L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconImageDrawable);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        TextViewBindingAdapter.setText(this.searchField, itemStateMessageGet);
    }
  }

  /* flag mapping
      flag 0 (0x1L): itemState.title
      flag 1 (0x2L): itemState.subtitle
      flag 2 (0x4L): itemState.message
      flag 3 (0x8L): loadingFlag
      flag 4 (0x10L): selectedFlag
      flag 5 (0x20L): errorFlag
      flag 6 (0x40L): itemState
      flag 7 (0x80L): android.databinding.multiFieldDirtyFlag
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones the setters above notify.
        switch (variableId) {
            // Boolean values unbox into the primitive setters, so null for id 4, 11 or 21 throws
            // NullPointerException. A value of the wrong type throws ClassCastException.
            case 4:
                setSelected((Boolean) variable);
                return true;
            case 11:
                setLoading((Boolean) variable);
                return true;
            case 21:
                setError((Boolean) variable);
                return true;
            case 31:
                setItemState((ProgressViewModel) variable);
                return true;
            // Unknown ids return false, which tells the caller that this binding has no such
            // variable.
            default:
                return false;
        }
    }
}

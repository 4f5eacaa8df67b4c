/*
 * Binds an account form layout to a ProgressViewModel and three boolean flags, and keeps three
 * text inputs in sync both ways with the model's title, subtitle and message LiveData. Setters and
 * LiveData change callbacks only set bits in dirtyFlags and schedule a rebind. executeBindings
 * later takes and clears those bits under the lock and writes only the views whose mask matches.
 * The loading, selected and error flags each choose between an active and an inactive drawable for
 * one image view. Text the user types flows back through the three InverseBindingListener
 * callbacks, whose text watchers are attached only on a full rebind.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.auth2.ProgressViewModel;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources.DrawableRes;
import app.resources2.ViewIds;

public class AccountFormBinding extends FlipperScreenBinding {
   /**
    * Null because the layout has no included layouts, so mapBindings resolves only the tagged
    * views and the ids listed in sViewsWithIds.
    */
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   
   /**
    * Maps view ids to slots 7 to 25 of the bindings array. Slots 0 to 6 belong to the root and the
    * six bound views whose tags the constructor clears.
    */
   @NonNull
   private static final SparseIntArray sViewsWithIds;
   
   /**
    * Slot 0 of the bindings array, the layout's root; it is kept so its binding tag can be
    * cleared.
    */
   @NonNull
   private final CoordinatorLayout coordinator;
   
   /**
    * Copies searchField's text into the model's getMessage() LiveData whenever the user edits it.
    */
   private InverseBindingListener captionCallback;
   
   // bits 1, 2 and 4: the view model's text fields; 8 to 64: the setters; 128: full rebind
   private long dirtyFlags;
   
   /**
    * Copies secondaryInput's text into the model's getSubtitle() LiveData.
    */
   private InverseBindingListener subtitleCallback;
   
   /**
    * Copies inputText's text into the model's getTitle() LiveData.
    */
   private InverseBindingListener titleCallback;
   
   static {
      sIncludes = null;
      // Numbering starts at 7 and ends at 25, so the array holds 26 entries; that must match the
      // count passed to mapBindings.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(ViewIds.accountToolbar, 7);
      sViewsWithIds.put(ViewIds.accountFrameLayout, 8);
      sViewsWithIds.put(ViewIds.accountViewFlipper, 9);
      sViewsWithIds.put(ViewIds.accountSpacerView, 10);
      sViewsWithIds.put(ViewIds.accountSubtitleText, 11);
      sViewsWithIds.put(ViewIds.accountTitleText, 12);
      sViewsWithIds.put(ViewIds.accountFooterLayout, 13);
      sViewsWithIds.put(ViewIds.accountFooterText, 14);
      sViewsWithIds.put(ViewIds.accountSubmitButton, 15);
      sViewsWithIds.put(ViewIds.accountDividerView, 16);
      sViewsWithIds.put(ViewIds.accountCaptionText, 17);
      sViewsWithIds.put(ViewIds.accountBodyLayout, 18);
      sViewsWithIds.put(ViewIds.accountLabelText, 19);
      sViewsWithIds.put(ViewIds.accountSecondaryButton, 20);
      sViewsWithIds.put(ViewIds.accountSeparatorView, 21);
      sViewsWithIds.put(ViewIds.accountHelperText, 22);
      sViewsWithIds.put(ViewIds.accountHeaderLayout, 23);
      sViewsWithIds.put(ViewIds.accountHintText, 24);
      sViewsWithIds.put(ViewIds.accountActionButton, 25);
   }
   
   public AccountFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings walks the view tree once and returns 26 views, indexed by their binding tags
      // and by sViewsWithIds; the private constructor then casts each slot to its declared type.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
   }
   
   private AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 3 is the number of observable slots, matching local field ids 0 to 2 used by
      // updateLiveDataRegistration and onFieldChange. Each cast assumes the view in that slot has
      // that class; a layout change that swaps a view's class makes the cast throw
      // ClassCastException.
      super(bindingComponent, root, 3, (MaterialTextView)bindings[12], (ShapeableImageView)bindings[1], (MaterialTextView)bindings[11], (ShapeableImageView)bindings[3], (MaterialTextView)bindings[17], (TextInputEditText)bindings[6], (MaterialTextView)bindings[24], (ConstraintLayout)bindings[23], (MaterialButton)bindings[25], (TextInputEditText)bindings[4], (MaterialTextView)bindings[19], (View)bindings[16], (ConstraintLayout)bindings[18], (ShapeableImageView)bindings[5], (View)bindings[21], (MaterialTextView)bindings[22], (MaterialButton)bindings[20], (EditText)bindings[2], (FrameLayout)bindings[8], (View)bindings[10], (MaterialButton)bindings[15], (MaterialTextView)bindings[14], (ConstraintLayout)bindings[13], (ViewFlipper)bindings[9], (MaterialToolbar)bindings[7]);
      this.titleCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            String s = TextViewBindingAdapter.getTextString(AccountFormBinding.this.inputText);
            // itemState is read when the edit happens, so text typed while no model is set, or
            // while the model returns a null LiveData, is dropped rather than stored.
            ProgressViewModel viewModel = itemState;
            if (viewModel != null) {
                MutableLiveData<String> titleField = viewModel.getTitle();
                if (titleField != null) {
                   // This write notifies local field 1, which sets bit 2 and rewrites inputText
                   // with the same text; the setText adapter skips unchanged text, so the loop
                   // stops there.
                   titleField.setValue(s);
                }
            }
        }
       
      };
      this.subtitleCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            String s = TextViewBindingAdapter.getTextString(AccountFormBinding.this.secondaryInput);
            // Same null handling as the title callback: with no model or no LiveData, the edit is
            // discarded.
            ProgressViewModel viewModel = itemState;
            if (viewModel != null) {
                MutableLiveData<String> subtitleField = viewModel.getSubtitle();
                if (subtitleField != null) {
                   // Writing here notifies local field 0, so the next pass sets bit 1 and rewrites
                   // secondaryInput with the text it already shows.
                   subtitleField.setValue(s);
                }
            }
        }
        
      };
      this.captionCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            String s = TextViewBindingAdapter.getTextString(AccountFormBinding.this.searchField);
            ProgressViewModel viewModel = itemState;
            if (viewModel != null) {
                MutableLiveData<String> captionField = viewModel.getMessage();
                if (captionField != null) {
                   // Local field 2 reacts to this write, setting bit 4 and rewriting searchField.
                   captionField.setValue(s);
                }
            }
        }
      
      };
      // All bits are set here, but invalidateAll at the end of the constructor replaces them with
      // bit 128 alone.
      this.dirtyFlags = -1L;
      // Clears the binding tags that mapBindings used to find these views, now that each one is
      // held in a field.
      this.logoImage.setTag(null);
      this.avatarImage.setTag(null);
      this.inputText.setTag(null);
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout)bindings[0];
      this.coordinator = coordinatorLayout;
      coordinatorLayout.setTag(null);
      this.secondaryInput.setTag(null);
      this.iconImage.setTag(null);
      this.searchField.setTag(null);
      // Stores this binding as a tag on the root, so the view can later be mapped back to its
      // binding.
      this.setRootTag(root);
      // Queues the first pass with bit 128. Every mask in executeBindings includes 128, so this
      // pass sets up every view and all three text watchers.
      this.invalidateAll();
   }
   
   /**
    * Called for local field 0, which executeBindings registers to getSubtitle(). Bit 1 is in mask
    * 193, so the next pass re-reads the subtitle into secondaryInput. Only fieldId 0, the data
    * binding id for any change, marks a bit.
    */
   private boolean onTitleChanged(MutableLiveData<String> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }
   
   /**
    * Handles local field 1, which is registered to getTitle(); bit 2 is in mask 194, so the next
    * pass rewrites inputText.
    */
   private boolean onSubtitleChanged(MutableLiveData<String> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }
   
   /**
    * Handles local field 2, which is registered to getMessage(); bit 4 is in mask 196, so the next
    * pass rewrites searchField.
    */
   private boolean onCaptionChanged(MutableLiveData<String> field, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }
   
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            } else {
               return this.onCaptionChanged((MutableLiveData)object, fieldId);
            }
         } else {
            return this.onSubtitleChanged((MutableLiveData)object, fieldId);
         }
      } else {
         return this.onTitleChanged((MutableLiveData)object, fieldId);
      }
   }
   
   /**
    * Stores the flag, marks bit 16, notifies property id 4 and schedules a pass. Only iconImage
    * reacts, through mask 144.
    */
   @Override
   public void setSelected(boolean selectedFlag) {
      this.selectedFlag = selectedFlag;
      synchronized (this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(4);
      super.requestRebind();
   }
   
   /**
    * Bit 8 drives only logoImage, through mask 136; property id 11 is the id setVariable maps back
    * to this setter.
    */
   @Override
   public void setLoading(boolean loadingFlag) {
      this.loadingFlag = loadingFlag;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(11);
      super.requestRebind();
   }
   
   /**
    * Bit 32 drives only avatarImage, through mask 160; the flag is announced as property id 21.
    */
   @Override
   public void setError(boolean state) {
      this.errorFlag = state;
      synchronized (this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(21);
      super.requestRebind();
   }
   
   /**
    * Bit 64 is in masks 193, 194 and 196, so a new model makes the next pass re-read and
    * re-register all three LiveData. Passing null unregisters them and empties the three inputs.
    */
   @Override
   public void setItemState(@Nullable ProgressViewModel itemState) {
      this.itemState = itemState;
      synchronized (this) {
         this.dirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(31);
      super.requestRebind();
   }
   
   /**
    * Runs one pass over the bits collected since the last pass. For example, setLoading(true)
    * alone leaves flags = 8: 8 & 136 = 8, so logoImage gets the active drawable. 8 & 144, 8 & 160
    * and 8 & 199 are all 0, so the icon, the avatar and the inputs are left alone.
    */
   @Override
   protected void executeBindings() {
      long flags;
      // Takes and clears the bits under the lock, so a setter that runs during this pass sets a
      // fresh bit and schedules another pass instead of being lost.
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // The fields are copied once, so every branch below uses the same values even if a setter
      // runs meanwhile.
      boolean loadingFlag = this.loadingFlag;
      boolean selectedFlag = this.selectedFlag;
      boolean errorFlag = this.errorFlag;
      ProgressViewModel itemState = this.itemState;
      // 136 is 128 | 8: a full rebind or a change to loading.
      long loadingDirty = flags & 136L;
      Drawable logoDrawable;
      if (loadingDirty != 0L) {
         if (loadingDirty != 0L) {
            flags |= loadingFlag ? 512L : 256L;
         }
         Context context;
         int drawableId;
         if (loadingFlag) {
            context = this.logoImage.getContext();
            drawableId = DrawableRes.drawableActive;
         } else {
            context = this.logoImage.getContext();
            drawableId = DrawableRes.drawableInactive;
         }
         // The drawable is resolved with the image view's own context, so it follows that view's
         // theme.
         logoDrawable = AppCompatResources.getDrawable(context, drawableId);
      } else {
         logoDrawable = null;
      }

      // 144 is 128 | 16: a full rebind or a change to selected. It uses the same two drawables as
      // loading, but for iconImage.
      long selectedDirty = flags & 144L;
      Drawable iconDrawable;
      if (selectedDirty != 0L) {
         if (selectedDirty != 0L) {
            flags |= selectedFlag ? 2048L : 1024L;
         }
         Context context;
         int drawableId;
         if (selectedFlag) {
            context = this.iconImage.getContext();
            drawableId = DrawableRes.drawableActive;
         } else {
            context = this.iconImage.getContext();
            drawableId = DrawableRes.drawableInactive;
         }
         iconDrawable = AppCompatResources.getDrawable(context, drawableId);
      } else {
         iconDrawable = null;
      }

      // 160 is 128 | 32: a full rebind or a change to error; the result goes to avatarImage.
      long errorDirty = flags & 160L;
      Drawable avatarDrawable;
      if (errorDirty != 0L) {
         if (errorDirty != 0L) {
            flags |= errorFlag ? 8192L : 4096L;
         }
         Context context;
         int drawableId;
         if (errorFlag) {
            context = this.avatarImage.getContext();
            drawableId = DrawableRes.drawableActive;
         } else {
            context = this.avatarImage.getContext();
            drawableId = DrawableRes.drawableInactive;
         }
         avatarDrawable = AppCompatResources.getDrawable(context, drawableId);
      } else {
         avatarDrawable = null;
      }

      String subtitleValue;
      String titleValue;
      String captionValue;
      // 199 is 128 | 64 | 4 | 2 | 1: a full rebind, a new model, or a change in any of its three
      // LiveData.
      if ((flags & 199L) != 0L) {
         // 193 is 128 | 64 | 1, so the subtitle is re-read only after a subtitle change, a new
         // model or a full rebind.
         if ((flags & 193L) != 0L) {
            LiveData subtitleData;
            if (itemState != null) {
               subtitleData = itemState.getSubtitle();
            } else {
               subtitleData = null;
            }
            // Registering under local field 0 replaces the previous registration, so the old
            // model's subtitle stops being observed; a null LiveData only unregisters. Later
            // changes arrive as localFieldId 0 and set bit 1.
            this.updateLiveDataRegistration(0, subtitleData);
            if (subtitleData != null) {
               subtitleValue = (String) subtitleData.getValue();
            } else {
               subtitleValue = null;
            }
         } else {
            subtitleValue = null;
         }

         if ((flags & 194L) != 0L) {
            LiveData titleData;
            if (itemState != null) {
               titleData = itemState.getTitle();
            } else {
               titleData = null;
            }
            // Local field 1 holds the title; its changes set bit 2.
            this.updateLiveDataRegistration(1, titleData);
            if (titleData != null) {
               titleValue = (String) titleData.getValue();
            } else {
               titleValue = null;
            }
         } else {
            titleValue = null;
         }

         if ((flags & 196L) != 0L) {
            LiveData captionData;
            if (itemState != null) {
               captionData = itemState.getMessage();
            } else {
               captionData = null;
            }
            // Local field 2 holds the message; its changes set bit 4.
            this.updateLiveDataRegistration(2, captionData);
            if (captionData != null) {
               captionValue = (String) captionData.getValue();
            } else {
               captionValue = null;
            }
         } else {
            captionValue = null;
         }
      } else {
         subtitleValue = null;
         titleValue = null;
         captionValue = null;
      }

      // Each view is written only under the same mask that computed its value, so the null
      // defaults above are never written to a view.
      if ((136L & flags) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.logoImage, logoDrawable);
      }

      if ((flags & 160L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.avatarImage, avatarDrawable);
      }

      // setText leaves the view alone when its text is unchanged; this ends the cycle that begins
      // when titleCallback writes back to the LiveData.
      if ((flags & 194L) != 0L) {
         TextViewBindingAdapter.setText(this.inputText, titleValue);
      }

      // The watchers stay attached across later passes, so only bit 128 installs them, each time
      // replacing the previous watcher.
      if ((128L & flags) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, this.titleCallback);
         TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, this.subtitleCallback);
         TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, this.captionCallback);
      }

      if ((flags & 193L) != 0L) {
         TextViewBindingAdapter.setText(this.secondaryInput, subtitleValue);
      }

      if ((flags & 144L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.iconImage, iconDrawable);
      }

      if ((flags & 196L) != 0L) {
         TextViewBindingAdapter.setText(this.searchField, captionValue);
      }
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }
   
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 128L;
      }

      this.requestRebind();
   }

    /**
     * Maps the setters' property ids back to them and returns false for unknown ids. The Boolean
     * casts unbox, so a null value for ids 4, 11 or 21 throws NullPointerException, and a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones the setters above notify.
        switch (variableId) {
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
            default:
                return false;
        }
    }
}

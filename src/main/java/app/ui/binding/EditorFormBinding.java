/*
 * Binds an editor form layout to a ProgressViewModel plus loading and error flags, on top of a
 * flipper screen binding. Setters and LiveData callbacks only set bits in dirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose masks match. Three text fields are two-way: each watcher writes typed text into
 * a model LiveData, and that change sets a dirty bit that writes the value back to the field on
 * the next pass. The loading and error flags pick active or inactive indicator drawables for three
 * images.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.resources.DrawableRes;
import app.resources2.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;
import app.auth2.ProgressViewModel;

public class EditorFormBinding extends FlipperScreenBinding {

    /**
     * No included layouts, so mapBindings collects only plain views.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 7 to 21 of the bindings array; slots 0 to 6 are the root and the
     * views carrying binding tags, found without an id entry.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.editorToolbar, 7);
        viewIds.put(ViewIds.flipperContainer, 8);
        viewIds.put(ViewIds.flipperView, 9);
        viewIds.put(ViewIds.flipperDivider, 10);
        viewIds.put(ViewIds.flipperActionLayout, 11);
        viewIds.put(ViewIds.flipperActionText, 12);
        viewIds.put(ViewIds.flipperActionButton, 13);
        viewIds.put(ViewIds.flipperHeaderView, 14);
        viewIds.put(ViewIds.flipperHeaderLayout, 15);
        viewIds.put(ViewIds.flipperTitleText, 16);
        viewIds.put(ViewIds.flipperButton, 17);
        viewIds.put(ViewIds.flipperSeparator, 18);
        viewIds.put(ViewIds.bottomLayout, 19);
        viewIds.put(ViewIds.bottomText, 20);
        viewIds.put(ViewIds.bottomButton, 21);
    }
    private final CoordinatorLayout rootLayout;
    /**
     * The three images whose drawables executeBindings picks from the loading and error flags.
     */
    private final ShapeableImageView avatarImage2;
    private final ShapeableImageView coverImage;
    private final ShapeableImageView thumbImage;
    // Writes text typed into inputText back to the model's subtitle
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Nothing is written when itemState or its subtitle LiveData is null, so typing before
            // a model is set changes only the field.
            String subtitleobtainLiteral = TextViewBindingAdapter.getTextString(inputText);
            ProgressViewModel modelObject = itemState;
            MutableLiveData<String> modelSubtitle = null;
            boolean modelSubtitleJavaLangObjectNull = false;
            modelSubtitleJavaLangObjectNull = (modelObject) != (null);
            if (modelSubtitleJavaLangObjectNull) {
                modelSubtitle = modelObject.getSubtitle();


                modelSubtitleJavaLangObjectNull = (modelSubtitle) != (null);
                if (modelSubtitleJavaLangObjectNull) {
                    // Setting the value fires the observer at slot 1, so onChangeSubtitle marks
                    // bit 0x2 and the next pass copies the value back into inputText.
                    modelSubtitle.setValue(subtitleobtainLiteral);
                }
            }
        }
    };
    // Writes text typed into secondaryInput back to the model's title
    private InverseBindingListener subtitleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleTextobtainLiteral = TextViewBindingAdapter.getTextString(secondaryInput);
            ProgressViewModel modelObject = itemState;
            MutableLiveData<String> modelTitle = null;
            boolean modelTitleJavaLangObjectNull = false;
            modelTitleJavaLangObjectNull = (modelObject) != (null);
            if (modelTitleJavaLangObjectNull) {
                modelTitle = modelObject.getTitle();


                modelTitleJavaLangObjectNull = (modelTitle) != (null);
                if (modelTitleJavaLangObjectNull) {
                    // The title change reaches onChangeTitle (bit 0x1), and the next pass writes
                    // it into secondaryInput.
                    modelTitle.setValue(titleTextobtainLiteral);
                }
            }
        }
    };
    // Writes text typed into searchField back to the model's message
    private InverseBindingListener captionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String captionTextobtainLiteral = TextViewBindingAdapter.getTextString(searchField);
            ProgressViewModel modelObject = itemState;
            MutableLiveData<String> modelMessage = null;
            boolean modelMessageJavaLangObjectNull = false;
            modelMessageJavaLangObjectNull = (modelObject) != (null);
            if (modelMessageJavaLangObjectNull) {
                modelMessage = modelObject.getMessage();


                modelMessageJavaLangObjectNull = (modelMessage) != (null);
                if (modelMessageJavaLangObjectNull) {
                    // The message change reaches onChangeCaption (bit 0x4), and the next pass
                    // writes it into searchField.
                    modelMessage.setValue(captionTextobtainLiteral);
                }
            }
        }
    };
    /**
     * Handles slot 0, the title LiveData registered in executeBindings; fieldId 0 is the
     * whole-value change and marks bit 0x1, so only secondaryInput's text is refreshed. Any other
     * fieldId returns false.
     */
    private boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeTitle for the subtitle at slot 1, using bit 0x2, which refreshes inputText.
     */
    private boolean onChangeSubtitle(MutableLiveData<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same for the message at slot 2, using bit 0x4, which refreshes searchField.
     */
    private boolean onChangeCaption(MutableLiveData<String> caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so 0, 1 and 2 are title,
        // subtitle and message; true tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
            }
            case 2: {
                return onChangeCaption((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setSelected(boolean selectedFlag) {
        // Stores the flag only: no dirty bit, notification or rebind follows, and executeBindings
        // does not read it, so changing it alone refreshes no view.
        this.selectedFlag = selectedFlag;
    }

    @Override
    public void setLoading(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
        // The flag is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new value; the lock is the one executeBindings holds while it takes and clears the
        // bits.
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        // Property id 11 is the same id setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setError(boolean errorFlag) {
        this.errorFlag = errorFlag;
        // Bit 0x20 drives the cover and thumbnail images in executeBindings.
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setItemState(ProgressViewModel itemState) {
        this.itemState = itemState;
        synchronized(this) {
            // Bit 0x40 makes the next pass fetch all three LiveData from the new model and move
            // the observers onto them.
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means bits set by a setter or LiveData while
        // views are being updated stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable drawableThumb = null;
        boolean loadingFlag = false;
        boolean errorFlag = false;
        Drawable drawableAvatar = null;
        Drawable drawableCover = null;
        LiveData<String> subtitle = null;
        String subtitleValue = null;
        ProgressViewModel itemStateModel = itemState;
        LiveData<String> title = null;
        String titleValue = null;
        LiveData<String> message = null;
        String messageValue = null;


        // Both flags are read every pass but used only when their mask matches.
        loadingFlag = this.loadingFlag;
        errorFlag = this.errorFlag;
        // 0x88 is the loading bit plus 0x80, the full-rebind bit from invalidateAll, so the avatar
        // is also drawn on the first pass.
        if ((dirtyFlags & 0x88L) != 0) {
            if (loadingFlag) {

                dirtyFlags |= 0x2000L;
            } else {

                dirtyFlags |= 0x1000L;
            }

            // Example: setLoading(true) sets 0x8, so avatarImage2 gets indicator_active; false
            // gives indicator_inactive.
            drawableAvatar = AppCompatResources.getDrawable(avatarImage2.getContext()
                    , loadingFlag ? DrawableRes.indicator_active
                            : DrawableRes.indicator_inactive);
        }
        // 0xa0 is the error bit 0x20 plus the full-rebind bit 0x80; the cover and thumbnail always
        // get the same drawable.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (errorFlag) {

                dirtyFlags |= 0xa00L;
            } else {

                dirtyFlags |= 0x500L;
            }

            drawableCover = AppCompatResources.getDrawable(coverImage.getContext()
                    , errorFlag ? DrawableRes.indicator_active
                            : DrawableRes.indicator_inactive);
            drawableThumb = AppCompatResources.getDrawable(thumbImage.getContext()
                    , errorFlag ? DrawableRes.indicator_active
                            : DrawableRes.indicator_inactive);
        }
        // 0xc7 covers a full rebind, a new model (0x40) and the three LiveData bits; each inner
        // mask adds one LiveData bit to 0xc0. Example: a title-only change (0x1) re-reads just the
        // title, leaving subtitle and message untouched.
        if (((dirtyFlags & 0xc7L) != 0)) {
            if ((dirtyFlags & 0xc1L) != 0) {

                if ((itemStateModel) != (null)) {
                    title = itemStateModel.getTitle();
                }
                // Moves the observer at slot 0 to the current title LiveData; with a null model,
                // title and titleValue stay null and secondaryInput is set to null text.
                updateLiveDataRegistration(0, title);
                if ((title) != (null)) {
                    titleValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if ((itemStateModel) != (null)) {
                    subtitle = itemStateModel.getSubtitle();
                }
                updateLiveDataRegistration(1, subtitle);
                if ((subtitle) != (null)) {
                    subtitleValue = subtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if ((itemStateModel) != (null)) {
                    message = itemStateModel.getMessage();
                }
                updateLiveDataRegistration(2, message);
                if ((message) != (null)) {
                    messageValue = message.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // inputText shows the subtitle, matching titleListener, which writes its text back
            // there.
            TextViewBindingAdapter.setText(inputText, subtitleValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Watchers are attached only when 0x80 is set, that is after invalidateAll, not on
            // every pass.
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, titleListener);
            TextViewBindingAdapter.setTextWatcher(secondaryInput, null, null, null, subtitleListener);
            TextViewBindingAdapter.setTextWatcher(searchField, null, null, null, captionListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(avatarImage2, drawableAvatar);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(coverImage, drawableCover);
            ImageViewBindingAdapter.setImageDrawable(thumbImage, drawableThumb);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // secondaryInput shows the title and searchField the message, mirroring
            // subtitleListener and captionListener.
            TextViewBindingAdapter.setText(secondaryInput, titleValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(searchField, messageValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending whenever any bit is set, including the bits queued before the first pass.
        synchronized (this) {
            // Check if any dirty flags are set
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the bits: 0x80 alone matches every mask in executeBindings,
            // so the next pass redraws every view and attaches the watchers.
            this.dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    // Holds the bitmask. Each bit represents the state of a particular variable or UI component.
    private long dirtyFlags = 0xffffffffffffffffL;


    public EditorFormBinding(DataBindingComponent bindingComponent,
                             View root) {
        // 22 is the size of the bindings array: the root, six tagged views and fifteen id-mapped
        // views, slots 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIds));
    }

    private EditorFormBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // 3 is the number of LiveData slots used with updateLiveDataRegistration; the null entries
        // leave those base-class fields null in this form, and each cast assumes its slot holds
        // that view type.
        super(bindingComponent, root, 3

                , null
                , null
                , null
                , null
                , null
                , (TextInputEditText) bindings[6]
                , (MaterialTextView) bindings[20]
                , (ConstraintLayout) bindings[19]
                , (MaterialButton) bindings[21]
                , (TextInputEditText) bindings[4]
                , (MaterialTextView) bindings[16]
                , (View) bindings[14]
                , (ConstraintLayout) bindings[15]
                , null
                , (View) bindings[18]
                , null
                , (MaterialButton) bindings[17]
                , (EditText) bindings[2]
                , (FrameLayout) bindings[8]
                , (View) bindings[10]
                , (MaterialButton) bindings[13]
                , (MaterialTextView) bindings[12]
                , (ConstraintLayout) bindings[11]
                , (ViewFlipper) bindings[9]
                , (MaterialToolbar) bindings[7]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.inputText.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage2 = (ShapeableImageView) bindings[1];
        this.avatarImage2.setTag(null);
        this.coverImage = (ShapeableImageView) bindings[3];
        this.coverImage.setTag(null);
        this.thumbImage = (ShapeableImageView) bindings[5];
        this.thumbImage.setTag(null);
        this.secondaryInput.setTag(null);
        this.searchField.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        setRootTag(root);
        // Queues the first full bind, replacing the all-ones initial value of dirtyFlags with
        // 0x80.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones the setters above notify.
        switch (variableId) {
            // Any other id returns false, telling the caller this layout has no such variable.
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

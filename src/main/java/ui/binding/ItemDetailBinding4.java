/*
 * Binds an item detail layout to five variables: a title, an icon, a hint text, and two Booleans
 * that drive the visibility of logoImage and groupView. Each setter stores its value in the
 * parent's field, sets its bit in flagBits (title 1, visible 2, icon 4, enabled 8, hint 16),
 * notifies the property and requests a rebind. setVariable routes BR ids to these setters.
 * executeBindings reads the stored values and updates only the views whose own bit, or the
 * invalidateAll bit 32, is set.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.resources.BR;
import app.resources.ResourceIds;

public class ItemDetailBinding4 extends ItemDetailBinding3 {

    /**
     * This is null because the layout has no included bindings.
     */
    private static final IncludedLayouts bindingsInfo = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long flagBits = -1;

    static {
        // Slots 6 to 8 are found by id, and slots 0 to 5 hold the root and the bound views.
        viewIdMap.put( ResourceIds.detailInputLayout, 6);
        viewIdMap.put( ResourceIds.detailInputEditText, 7);
        viewIdMap.put( ResourceIds.detailButton, 8);
    }

    public ItemDetailBinding4( DataBindingComponent component, View view) {
        // mapBindings fills 9 slots, which the private constructor unpacks by index.
        this( component, view, mapBindings(component, view, 9, bindingsInfo, viewIdMap));
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle( String title) {
        // The title is stored in super.mTitle, and executeBindings reads it back from there.
        // setVisible and setEnabled likewise write to required and optional.
        super.mTitle = title;
        synchronized(this) {
            flagBits |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon( Drawable icon) {
        super.mIcon = icon;
        synchronized(this) {
            flagBits |= 4;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setSubtitle( String hint) {
        // The value is stored in mSubtitle but announced as BR.hint, the id that setVariable maps
        // to this setter.
        super.mSubtitle = hint;
        synchronized(this) {
            flagBits |= 16;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setVisible( Boolean visible) {
        super.mVisible = visible;
        synchronized(this) {
            flagBits |= 2;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        super.mEnabled = enabled;
        synchronized(this) {
            flagBits |= 8;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id. A value of the wrong type throws ClassCastException at
        // its cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.hint == variableId) {
            setSubtitle((String) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagBits;
            flagBits = 0;
        }
        // All values are read even if they are unchanged, and the masks below decide which ones
        // are written.
        String title = super.mTitle;
        Boolean visible = super.mVisible;
        Drawable icon = super.mIcon;
        Boolean enabled = super.mEnabled;
        String hint = super.mSubtitle;
        int editButtonVisibility = 0;
        int contentVisibility = 0;
        // Mask 34 is bit 2 (visible) or bit 32 (invalidateAll). The later masks 33, 36, 40 and 48
        // pair 32 with the title, icon, enabled and hint bits in the same way.
        if ((dirtyFlags & 34) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset visible hides logoImage.
            boolean dynamicEditButtonVisibility = safeUnbox(visible);
            if((dirtyFlags & 34)!= 0) {
                if(dynamicEditButtonVisibility) {
                    dirtyFlags |= 128; //10000000
                }else {
                    dirtyFlags |= 64; //1000000
                }
            }
            // For example, setVisible(false) sets bit 2, and this yields GONE, which the last
            // steps apply to logoImage.
            editButtonVisibility = dynamicEditButtonVisibility? View.VISIBLE: View.GONE;

        }
        if ((dirtyFlags & 40) != 0) {
            boolean dynamicContentVisibility = safeUnbox(enabled);
            if((dirtyFlags & 40) != 0) {
                if(dynamicContentVisibility) {
                    dirtyFlags |= 512; //2^9
                }else {
                    dirtyFlags |= 256;
                }
            }
            // A false or null enabled gives INVISIBLE rather than GONE, so the group's views keep
            // their space in the layout.
            contentVisibility = dynamicContentVisibility ? View.VISIBLE : View.INVISIBLE;
        }

        if ((dirtyFlags & 33) != 0) {
            TextViewBindingAdapter.setText(this.headerText, title);
        }
        if ((dirtyFlags & 36) != 0) {
            ImageViewBindingAdapter.setImageDrawable( this.avatarImage, icon);
        }
        if ((dirtyFlags & 48) != 0) {
            TextViewBindingAdapter.setText(this.helperText, hint);
        }
        if ((dirtyFlags & 34) != 0) {
            this.logoImage.setVisibility(editButtonVisibility);
        }
        if ((dirtyFlags & 40) != 0) {
            this.groupView.setVisibility(contentVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flagBits != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 32 still refreshes every view, because each mask includes bit 32.
            flagBits = 32L;
        }
        requestRebind();
    }

    private ItemDetailBinding4(DataBindingComponent component, View view, Object[] objects) {
        // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(component, view, 0, (MaterialTextView) objects[3], (TextInputEditText) objects[7], (TextInputLayout) objects[6], (ConstraintLayout) objects[0], (MaterialButton) objects[8], (ShapeableImageView) objects[1], (MaterialTextView) objects[2], (Group) objects[5], (ShapeableImageView) objects[4]);
        // The binding tags of the bound views and the root are cleared once they are mapped, and
        // setRootTag then tags view with this binding.
        headerText.setTag(null);
        rootLayout.setTag(null);
        avatarImage.setTag(null);
        helperText.setTag(null);
        logoImage.setTag(null);
        groupView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

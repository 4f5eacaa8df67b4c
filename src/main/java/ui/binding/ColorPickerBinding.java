/*
 * Binds the colour picker layout by mapping the root, four included colour circles and three views
 * looked up by id into one array. It fills each circle's title from string resources and forwards
 * rebinds to the circles. State lives in flagBits, guarded by this: invalidateAll sets bit 16, and
 * the circle change handlers set bits 1 to 8. executeBindings takes and clears the bits, sets the
 * titles only when bit 16 was set, and then always flushes every circle. The private constructor
 * ends with invalidateAll, so the first pass writes the titles.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.BR;
import app.resources.IntResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class ColorPickerBinding extends ColorPickerBaseBinding {

    private static final IncludedLayouts childBindings = new IncludedLayouts(8);

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Dirty bits start at -1, so every bit reads as dirty until the constructor's invalidateAll
     * narrows them to 16.
     */
    private long flagBits = -1;
    private final ConstraintLayout rootLayout;

    static {
        // Includes found inside the view at slot 0 (the root) go to slots 1 to 4 of the mapped
        // array, and each is inflated from the colour-circle layout.
        childBindings.setIncludes(0, new String[]{
                "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle",
                "layout_zs_sdk_color_circle", "layout_zs_sdk_color_circle"},
                new int[]{1, 2, 3, 4},  new int[]{
                LayoutIds.layout_zs_sdk_color_circle, LayoutIds.layout_zs_sdk_color_circle,
                LayoutIds.layout_zs_sdk_color_circle, LayoutIds.layout_zs_sdk_color_circle});
        // Views matched by id fill slots 5 to 7, after the included circles, and the private
        // constructor reads them back at these indices.
        viewIdMap.put( ResourceIds.colorPickerIcon, 5);
        viewIdMap.put( ResourceIds.colorPickerSeekBar, 6);
        viewIdMap.put( ResourceIds.colorPickerPreview, 7);
    }

    public ColorPickerBinding( DataBindingComponent component, View view) {
        // mapBindings returns 8 slots: 0 is the root, 1 to 4 are the circles and 5 to 7 are the
        // views found by id.
        this( component, view, mapBindings(component, view, 8, childBindings, viewIdMap));
    }

    /**
     * This handler reacts only to BR._all, meaning the whole included binding changed. Any other
     * field id returns false and marks nothing dirty.
     */
    private boolean handleFirstChanged(IncludedRowBinding2 item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean handleSecondChanged(IncludedRowBinding2 item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean handleThirdChanged(IncludedRowBinding2 item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean handleFourthChanged(IncludedRowBinding2 item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                flagBits |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId maps to bit 1 << localFieldId. Field 0 goes to handleSecondChanged with bit 1, and
        // field 1 goes to handleFirstChanged with bit 2.
        switch (localFieldId) {
            case 0: {
                return handleSecondChanged((IncludedRowBinding2) object, fieldId);
            }
            case 1: {
                return handleFirstChanged((IncludedRowBinding2) object, fieldId);
            }
            case 2: {
                return handleThirdChanged((IncludedRowBinding2) object, fieldId);
            }
            case 3: {
                return handleFourthChanged((IncludedRowBinding2) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so a change that arrives during the pass sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = flagBits;
            flagBits = 0;
        }
        String firstTitle;
        String secondTitle;
        String thirdTitle;
        String fourthTitle;
        // In this class only invalidateAll sets bit 16. The circle bits 1 to 8 skip the title
        // reload and lead only to the flushes below.
        if ((dirtyFlags & 16L) != 0) { //010000

            firstTitle = getRoot().getResources().getString(IntResourceIds.firstCircleTitle);
            secondTitle =  getRoot().getResources().getString(IntResourceIds.secondCircleTitle);
            thirdTitle =  getRoot().getResources().getString(IntResourceIds.thirdCircleTitle);
            fourthTitle =  getRoot().getResources().getString(IntResourceIds.fourthCircleTitle);

            this.firstCircle.setTitle(firstTitle);
            this.secondCircle.setTitle(secondTitle);
            this.thirdCircle.setTitle(thirdTitle);
            this.fourthCircle.setTitle(fourthTitle);
        }

        // Each circle's own pending bindings run now, whether or not any bit was set, so
        // circle-level changes are applied in this same pass.
        ViewDataBinding.executeBindingsOn(this.firstCircle);
        ViewDataBinding.executeBindingsOn(this.thirdCircle);
        ViewDataBinding.executeBindingsOn(this.fourthCircle);
        ViewDataBinding.executeBindingsOn(this.secondCircle);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding is pending if any bit of its own is left or any circle has pending work. The
        // circles are checked in the same order they are flushed.
        synchronized(this) {
            if (flagBits != 0L) {
                return true;
            }
        }
        if (this.firstCircle.hasPendingBindings()) {
            return true;
        }
        if (this.thirdCircle.hasPendingBindings()) {
            return true;
        }
        if (this.fourthCircle.hasPendingBindings()) {
            return true;
        }
        if (this.secondCircle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than ORed, so earlier circle bits are dropped. The
            // circles are invalidated separately below.
            flagBits = 16;
        }
        this.firstCircle.invalidateAll();
        this.thirdCircle.invalidateAll();
        this.fourthCircle.invalidateAll();
        this.secondCircle.invalidateAll();
        requestRebind();
    }

    private ColorPickerBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot order differs from parameter order: objects[1] is the first circle, objects[4] the
        // second, objects[2] the third and objects[3] the fourth. localFieldCount 4 gives one
        // observed field per circle, matching cases 0 to 3 of onFieldChange.
        super(component, view, 4, (AppCompatImageView) objects[5], (ShapeableImageView) objects[7], (IncludedRowBinding2) objects[1], (IncludedRowBinding2) objects[4], (IncludedRowBinding2) objects[2], (SeekBar) objects[6], (IncludedRowBinding2) objects[3]);
        // Each circle is made a contained child, so a rebind that a circle requests is routed to
        // this binding.
        setContainedBinding(this.firstCircle);
        setContainedBinding(this.secondCircle);
        setContainedBinding(this.thirdCircle);
        setContainedBinding(this.fourthCircle);
        this.rootLayout = (ConstraintLayout) objects[0];
        // The root's binding tag is cleared once it is mapped, and setRootTag then tags view with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This sets bit 16 and requests a rebind, so the titles are written on the first pass.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

/*
 * Holds the views of a colour picker layout for a data binding: an icon, a preview image, a seek
 * bar and four included colour-circle bindings. All of them are fixed once, at construction.
 * Subclasses find these views and pass them up, and localFieldCount goes straight to
 * ViewDataBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {

    public final IncludedRowBinding2 firstCircle;
    public final IncludedRowBinding2 fourthCircle;
    public final AppCompatImageView iconView;
    public final ShapeableImageView previewView;
    public final SeekBar seekBar;
    public final IncludedRowBinding2 secondCircle;
    public final IncludedRowBinding2 thirdCircle;

    /**
     * The parameter order differs from the field order, because the four circles sit around
     * seekBar. A subclass must pass each view in its own slot.
     */
    protected ColorPickerBaseBinding(Object object, View view, int localFieldCount, AppCompatImageView iconView, ShapeableImageView previewView, IncludedRowBinding2 firstCircle, IncludedRowBinding2 secondCircle, IncludedRowBinding2 thirdCircle, SeekBar seekBar, IncludedRowBinding2 fourthCircle) {
        super( object, view, localFieldCount);
        this.iconView = iconView;
        this.previewView = previewView;
        this.firstCircle = firstCircle;
        this.secondCircle = secondCircle;
        this.thirdCircle = thirdCircle;
        this.seekBar = seekBar;
        this.fourthCircle = fourthCircle;
    }
}

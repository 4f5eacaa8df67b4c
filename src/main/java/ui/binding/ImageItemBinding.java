/*
 * Declares the views of an image item: a main image, a text input, a label and left and right
 * icons. Subclasses supply the bindings. Both inflate overloads reach inflateInternal with the
 * image item layout; the shorter one supplies the default binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class ImageItemBinding extends ViewDataBinding {
   public final ShapeableImageView mainImage;
   public final TextInputEditText textInput;
   public final MaterialTextView labelText;
   public final ShapeableImageView leftIcon;
   public final ShapeableImageView rightIcon;
   protected ImageItemBinding(Object component, View view, int localFieldCount, ShapeableImageView mainImage, TextInputEditText textInput, MaterialTextView labelText, ShapeableImageView leftIcon, ShapeableImageView rightIcon) {
      super(component, view, localFieldCount);
      this.mainImage = mainImage;
      this.textInput = textInput;
      this.labelText = labelText;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
   }

   public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      // The parent and attachToParent arguments are forwarded unchanged, so with attachToParent
      // true the root is added to parent. The result is cast to ImageItemBinding.
      return (ImageItemBinding)inflateInternal(inflater, LayoutIds.imageItem, parent, attachToParent, component);
   }
}

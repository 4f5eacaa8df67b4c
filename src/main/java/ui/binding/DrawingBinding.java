/*
 * Declares the views of a drawing screen: a background view, an included toolbar section, a sign
 * button, the drawing view and its container, and a toolbar. It also holds a title that subclasses
 * bind through setTitle. The static methods inflate the drawing layout with no parent, using the
 * default component unless one is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.zoho.sign.sdk.views.DrawingView;

import app.resources.LayoutIds;

public abstract class DrawingBinding extends ViewDataBinding {
   public final View backgroundView;
   /**
    * A nested binding for an included layout, not a single view.
    */
   public final ColorPickerBaseBinding toolbarInclude;
   public final MaterialButton signButton;
   public final DrawingView drawingView;
   public final FrameLayout drawingContainer;
   public final MaterialToolbar toolbar;
   protected String title;

   protected DrawingBinding(Object component, View view, int localFieldCount, View backgroundView, ColorPickerBaseBinding toolbarInclude, MaterialButton signButton, DrawingView drawingView, FrameLayout drawingContainer, MaterialToolbar toolbar) {
      super(component, view, localFieldCount);
      this.backgroundView = backgroundView;
      this.toolbarInclude = toolbarInclude;
      this.signButton = signButton;
      this.drawingView = drawingView;
      this.drawingContainer = drawingContainer;
      this.toolbar = toolbar;
   }

   public static DrawingBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DrawingBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      // The null parent and false attach mean the root is not added anywhere, and its layout
      // parameters are not resolved against a parent.
      return inflateInternal(inflater, LayoutIds.drawing, null, false, component);
   }

   public abstract void setTitle(String title1);
}

/*
 * Declares a loading view made of a circular progress indicator and a message text. Both inflate
 * methods build the loading layout with no parent, and the one-argument form uses the default
 * binding component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;

public abstract class LoadingBinding extends ViewDataBinding {
   public final CircularProgressIndicator progressIndicator;
   public final MaterialTextView messageText;

   protected LoadingBinding(Object component, View view, int localFieldCount, CircularProgressIndicator progressIndicator, MaterialTextView messageText) {
      super(component, view, localFieldCount);
      this.progressIndicator = progressIndicator;
      this.messageText = messageText;
   }

   public static LoadingBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LoadingBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      // With a null parent and no attachment, the root stays detached for the caller to place.
      return inflateInternal(inflater, LayoutIds.loading, null, false, component);
   }
}

/*
 * Binds a checkable item layout whose root is a ConstraintLayout. It maps the checkbox, text input
 * and image by resource id into slots of a binding array and hands them to the PhotoConsentBinding
 * constructor. The layout has no variables or expressions, so a rebind only clears the dirty flag,
 * which is kept under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.resources.ResourceIds;

public class CheckableItemBinding extends PhotoConsentBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each child's resource id to its slot in the array that mapBindings fills. Slot 0 holds
    * the root, so the checkbox, input and image take slots 1, 2 and 3.
    */
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   private final ConstraintLayout rootLayout;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(ResourceIds.itemCheckBox, 1);
      sViewsWithIds.put(ResourceIds.itemInput, 2);
      sViewsWithIds.put(ResourceIds.itemImage, 3);
   }

   public CheckableItemBinding(DataBindingComponent component, View view) {
      this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
   }

   private CheckableItemBinding(DataBindingComponent component, View view, Object[] bindings) {
      // The slots are read in reverse (image from 3, input from 2, checkbox from 1) to match the
      // parameter order of the super constructor.
      super(component, view, 0, (ShapeableImageView)bindings[3], (TextInputEditText)bindings[2], (MaterialCheckBox)bindings[1]);
      this.dirtyFlags = -1L;
      ConstraintLayout root = (ConstraintLayout)bindings[0];
      this.rootLayout = root;
      root.setTag(null);
      this.setRootTag(view);
      // Sets dirtyFlags to 1 and schedules a rebind, so hasPendingBindings reports true until
      // executeBindings resets it to zero.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

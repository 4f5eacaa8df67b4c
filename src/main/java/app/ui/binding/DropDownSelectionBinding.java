/*
 * Binds a layout that includes the same drop-down item layout three times, each through its own
 * child binding, plus one hint text view. On a full rebind it fills each child's title and
 * subtitle from string resources. Every pass then runs the three children's own pending bindings.
 * invalidateAll and hasPendingBindings reach into the children as well as this binding's
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources2.ResIdsPrimary;
import app.resources2.ViewIds;
import ui.binding.ItemBaseBinding;

public class DropDownSelectionBinding extends CredentialsListBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   
   private static final SparseIntArray sViewsWithIds;
   
   // bits 1, 2 and 4: the three included items changed; bit 8: full rebind
   private long dirtyFlags = -1L;
   
   static {
      // Five slots in all: the root at 0, the three includes at 1 to 3 and the hint at 4 from
      // sViewsWithIds. The total must match the 5 passed to mapBindings.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
      sIncludes = includes;
      // The three arrays are parallel, giving each include's tag name, its bindings slot and its
      // layout resource.
      includes.setIncludes(0, new String[]{"layout_zs_sdk_list_item_drop_down_selection", "layout_zs_sdk_list_item_drop_down_selection", "layout_zs_sdk_list_item_drop_down_selection"}, new int[]{1, 2, 3}, new int[]{LayoutIds.dropDownSelectionItem, LayoutIds.dropDownSelectionItem, LayoutIds.dropDownSelectionItem});
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(ViewIds.dropDownHint, 4);
   }
   
   public DropDownSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }
   
   private DropDownSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 3 is the local field count, one per child binding, matching ids 0 to 2 in
      // onFieldChange. Slot 2 is passed before slot 1, so the argument order, not the slot number,
      // decides which field each include becomes.
      super(bindingComponent, root, 3, (ConstraintLayout)bindings[0], (ItemBaseBinding)bindings[2], (ItemBaseBinding)bindings[1], (ItemBaseBinding)bindings[3], (MaterialTextView)bindings[4]);
      this.rootLayout.setTag(null);
      // Links each child to this binding, so a rebind request made by a child is forwarded to this
      // binding.
      this.setContainedBinding(this.firstCredential);
      this.setContainedBinding(this.secondCredential);
      this.setContainedBinding(this.thirdCredential);
      this.setRootTag(root);
      // Called after the children are linked, so the rebind requests their invalidation causes
      // reach this binding.
      this.invalidateAll();
   }
   
   private boolean onItemOneChanged(ItemBaseBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }
   
   private boolean onItemThreeChanged(ItemBaseBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }
   
   private boolean onItemTwoChanged(ItemBaseBinding item, int fieldId) {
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
    * Dispatches child ids 0 to 2 to bits 1, 2 and 4. executeBindings never tests those bits; they
    * only keep hasPendingBindings true until the next pass clears them.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               return false;
            } else {
               return this.onItemThreeChanged((ItemBaseBinding)object, fieldId);
            }
         } else {
            return this.onItemTwoChanged((ItemBaseBinding)object, fieldId);
         }
      } else {
         return this.onItemOneChanged((ItemBaseBinding)object, fieldId);
      }
   }
   
   @Override
   protected void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 8 is set only by invalidateAll. The six strings are therefore pushed into the children
      // on the first pass and after each later invalidation, not when a child changes.
      if ((flags & 8L) != 0L) {
         this.firstCredential.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.firstItemTitle));
         this.firstCredential.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.firstItemSubtitle));
         this.secondCredential.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.secondItemTitle));
         this.secondCredential.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.secondItemSubtitle));
         this.thirdCredential.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.thirdItemTitle));
         this.thirdCredential.setSubtitle(this.getRoot().getResources().getString(ResIdsPrimary.thirdItemSubtitle));
      }

      // Every pass flushes all three children, whatever bits were set; executeBindingsOn does work
      // only for a child that has pending bindings.
      ViewDataBinding.executeBindingsOn(this.secondCredential);
      ViewDataBinding.executeBindingsOn(this.firstCredential);
      ViewDataBinding.executeBindingsOn(this.thirdCredential);
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.secondCredential.hasPendingBindings() || this.firstCredential.hasPendingBindings() || this.thirdCredential.hasPendingBindings();
   }
   
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 8L;
      }

      this.secondCredential.invalidateAll();
      this.firstCredential.invalidateAll();
      this.thirdCredential.invalidateAll();
      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}

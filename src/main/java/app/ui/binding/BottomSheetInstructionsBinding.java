/*
 * Backs a data binding layout whose coordinator root holds a constraint layout with five included
 * instruction rows and a title. The static tables tell mapBindings where each view lands in an
 * eight-slot array. The constructor passes those views to the parent binding and registers the
 * rows as children. A change from a row sets one dirty bit through onFieldChange, and
 * invalidateAll sets bit 32. executeBindings fills in the rows' titles, positions and enabled
 * state only when bit 32 is set, then runs each row's own bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ResIdsPrimary;
import app.resources2.ViewIds;

public class BottomSheetInstructionsBinding extends PanelBinding {
   /**
    * Eight slots: 0 is the coordinator root, 1 the constraint layout, 2 to 6 the included rows and
    * 7 the title.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
   private static final SparseIntArray sViewsWithIds;
   private final CoordinatorLayout coordinatorRoot;
   private final ConstraintLayout constraintRoot;
   private long mDirtyFlags;

   static {
      // the five instruction rows are included layouts inside the view at index 1
      int[] indexes = new int[]{2, 3, 4, 5, 6};
      int[] layoutIds = new int[]{LayoutIds.bottomSheetInstructionItem, LayoutIds.bottomSheetInstructionItem, LayoutIds.bottomSheetInstructionItem, LayoutIds.bottomSheetInstructionItem, LayoutIds.bottomSheetInstructionItem};
      String[] layouts = new String[]{"bottom_sheet_instruction_item", "bottom_sheet_instruction_item", "bottom_sheet_instruction_item", "bottom_sheet_instruction_item", "bottom_sheet_instruction_item"};
      // Registers the includes under slot 1, the view that contains them; the three arrays are
      // read in parallel by position.
      sIncludes.setIncludes(1, layouts, indexes, layoutIds);
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ViewIds.instructionsTitle, 7);
   }

   public BottomSheetInstructionsBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private BottomSheetInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 5 is the count of observed local fields, matching cases 0 to 4 in onFieldChange. The
      // rows reach the parent constructor in slot order 6, 5, 2, 4, 3, so each row field holds
      // whichever slot sits at its parameter position.
      super(bindingComponent, root, 5, (MaterialTextView)bindings[7], (StatusBinding)bindings[6], (StatusBinding)bindings[5], (StatusBinding)bindings[2], (StatusBinding)bindings[4], (StatusBinding)bindings[3]);
      this.mDirtyFlags = -1L;
      // Registering each row as a contained binding links it to this binding, so a rebind request
      // from a row goes through this one; it needs the row fields the parent constructor has just
      // set.
      this.setContainedBinding(this.rowOne);
      this.setContainedBinding(this.rowTwo);
      this.setContainedBinding(this.rowThree);
      this.setContainedBinding(this.rowFour);
      this.setContainedBinding(this.rowFive);
      this.coordinatorRoot = (CoordinatorLayout)bindings[0];
      this.coordinatorRoot.setTag((Object)null);
      this.constraintRoot = (ConstraintLayout)bindings[1];
      this.constraintRoot.setTag((Object)null);
      this.setRootTag(root);
      // Sets the flags to 32, replacing the -1 above, and schedules the first binding pass.
      this.invalidateAll();
   }

   /**
    * Sets bit 1 when the row observed as local field 0 reports field id 0; any other field id is
    * ignored and returns false. The other four handlers differ only in their bit: 2, 4, 8 and 16.
    */
   private boolean onChangeItem1(StatusBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeItem2(StatusBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeItem3(StatusBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeItem4(StatusBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeItem5(StatusBinding item, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 16L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Reading and clearing the flags under one lock means a change that arrives during this
         // pass sets a fresh bit for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // flag 32 is set by invalidateAll and fills in the static row contents
      if ((dirtyFlags & 32L) != 0L) {
         this.rowOne.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.instructionStepOne));
         this.rowOne.setPosition(5);
         // Every row gets the same Boolean.FALSE for enabled, and the positions run 5, 4, 1, 3, 2
         // from the first row to the fifth. Example: after construction the flags are 32, so 32 &
         // 32 is nonzero and all rows are filled; a later change that sets only bit 1 skips this
         // block.
         Boolean disabled = Boolean.FALSE;
         this.rowOne.setEnabled(disabled);
         this.rowTwo.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.instructionStepTwo));
         this.rowTwo.setPosition(4);
         this.rowTwo.setEnabled(disabled);
         this.rowThree.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.instructionStepThree));
         this.rowThree.setPosition(1);
         this.rowThree.setEnabled(disabled);
         this.rowFour.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.instructionStepFour));
         this.rowFour.setPosition(3);
         this.rowFour.setEnabled(disabled);
         this.rowFive.setTitle(this.getRoot().getResources().getString(ResIdsPrimary.instructionStepFive));
         this.rowFive.setPosition(2);
         this.rowFive.setEnabled(disabled);
      }

      // Each row runs its own pending bindings on every pass, whether or not bit 32 was set.
      ViewDataBinding.executeBindingsOn(this.rowThree);
      ViewDataBinding.executeBindingsOn(this.rowFive);
      ViewDataBinding.executeBindingsOn(this.rowFour);
      ViewDataBinding.executeBindingsOn(this.rowTwo);
      ViewDataBinding.executeBindingsOn(this.rowOne);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.rowThree.hasPendingBindings()) {
         return true;
      }

      if (this.rowFive.hasPendingBindings()) {
         return true;
      }

      if (this.rowFour.hasPendingBindings()) {
         return true;
      }

      if (this.rowTwo.hasPendingBindings()) {
         return true;
      }

      if (this.rowOne.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 32L;
      }

      // Each row is invalidated too, so its next pass rebinds its own views and not only the
      // values set on it here.
      this.rowThree.invalidateAll();
      this.rowFive.invalidateAll();
      this.rowFour.invalidateAll();
      this.rowTwo.invalidateAll();
      this.rowOne.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeItem1((StatusBinding)object, fieldId);
      case 1:
         return this.onChangeItem2((StatusBinding)object, fieldId);
      case 2:
         return this.onChangeItem3((StatusBinding)object, fieldId);
      case 3:
         return this.onChangeItem4((StatusBinding)object, fieldId);
      case 4:
         return this.onChangeItem5((StatusBinding)object, fieldId);
      default:
         return false;
      }
   }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any variable id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }
}

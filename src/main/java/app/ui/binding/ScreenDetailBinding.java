/*
 * Binds a detail screen layout with no variables and no included layouts: a toolbar and divider
 * over a scrolling content area with two text inputs, a list with a title and group, a card
 * holding a switch, description, barrier and separator, a four-row table, and a button bar. The
 * static table gives each id a slot in a 39-entry array that mapBindings fills once, and the
 * constructor hands those views to the parent binding. The dirty flag records only that a pass is
 * due; executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.ViewIds;

public class ScreenDetailBinding extends DetailsBinding {
   /**
    * Null because the layout includes no other binding layouts.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to slots 1 to 38; slot 0 is taken by the root.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final ConstraintLayout rootLayout;

   static {
      // Slots follow the layout's order, from the toolbar at 1 to the action button at 38.
      sViewsWithIds.put(ViewIds.toolbar, 1);
      sViewsWithIds.put(ViewIds.toolbarDivider, 2);
      sViewsWithIds.put(ViewIds.detailScrollView, 3);
      sViewsWithIds.put(ViewIds.detailContent, 4);
      sViewsWithIds.put(ViewIds.firstInputLayout, 5);
      sViewsWithIds.put(ViewIds.firstInput, 6);
      sViewsWithIds.put(ViewIds.secondInputLayout, 7);
      sViewsWithIds.put(ViewIds.secondInput, 8);
      sViewsWithIds.put(ViewIds.listTitle, 9);
      sViewsWithIds.put(ViewIds.itemList, 10);
      sViewsWithIds.put(ViewIds.listGroup, 11);
      sViewsWithIds.put(ViewIds.detailCard, 12);
      sViewsWithIds.put(ViewIds.detailCardContent, 13);
      sViewsWithIds.put(ViewIds.detailSwitch, 14);
      sViewsWithIds.put(ViewIds.detailSwitchLabel, 15);
      sViewsWithIds.put(ViewIds.detailDescription, 16);
      sViewsWithIds.put(ViewIds.detailBarrier, 17);
      sViewsWithIds.put(ViewIds.detailSeparator, 18);
      sViewsWithIds.put(ViewIds.detailTable, 19);
      sViewsWithIds.put(ViewIds.firstTableRow, 20);
      sViewsWithIds.put(ViewIds.firstRowLabel, 21);
      sViewsWithIds.put(ViewIds.firstRowDetail, 22);
      sViewsWithIds.put(ViewIds.firstRowValue, 23);
      sViewsWithIds.put(ViewIds.secondTableRow, 24);
      sViewsWithIds.put(ViewIds.secondRowLabel, 25);
      sViewsWithIds.put(ViewIds.secondRowDetail, 26);
      sViewsWithIds.put(ViewIds.secondRowValue, 27);
      sViewsWithIds.put(ViewIds.thirdTableRow, 28);
      sViewsWithIds.put(ViewIds.thirdRowLabel, 29);
      sViewsWithIds.put(ViewIds.thirdRowDetail, 30);
      sViewsWithIds.put(ViewIds.thirdRowValue, 31);
      sViewsWithIds.put(ViewIds.fourthTableRow, 32);
      sViewsWithIds.put(ViewIds.fourthRowLabel, 33);
      sViewsWithIds.put(ViewIds.fourthRowDetail, 34);
      sViewsWithIds.put(ViewIds.fourthRowValue, 35);
      sViewsWithIds.put(ViewIds.detailGroup, 36);
      sViewsWithIds.put(ViewIds.buttonBar, 37);
      sViewsWithIds.put(ViewIds.actionButton, 38);
   }

   public ScreenDetailBinding(DataBindingComponent bindingComponent, View root) {
      // 39 is the array length: the root plus the 38 id entries.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
   }

   private ScreenDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 means no observed fields, which is why onFieldChange has nothing to handle. The
      // views are passed in the parent constructor's parameter order, not slot order, so a change
      // to the layout must keep both tables in step.
      super(bindingComponent, root, 0, (MaterialTextView)bindings[25], (MaterialTextView)bindings[26], (TableRow)bindings[24], (MaterialTextView)bindings[27], (MaterialTextView)bindings[33], (MaterialTextView)bindings[34], (TableRow)bindings[32], (MaterialTextView)bindings[35], (Group)bindings[11], (RecyclerView)bindings[10], (MaterialTextView)bindings[9], (TextInputEditText)bindings[8], (TextInputLayout)bindings[7], (MaterialTextView)bindings[29], (MaterialTextView)bindings[30], (TableRow)bindings[28], (MaterialTextView)bindings[31], (ConstraintLayout)bindings[13], (MaterialCardView)bindings[12], (Group)bindings[36], (MaterialTextView)bindings[16], (TableLayout)bindings[19], (MaterialTextView)bindings[15], (MaterialSwitch)bindings[14], (Barrier)bindings[17], (View)bindings[18], (ConstraintLayout)bindings[4], (NestedScrollView)bindings[3], (MaterialButton)bindings[38], (LinearLayout)bindings[37], (MaterialTextView)bindings[21], (MaterialTextView)bindings[22], (TableRow)bindings[20], (MaterialTextView)bindings[23], (TextInputEditText)bindings[6], (TextInputLayout)bindings[5], (MaterialToolbar)bindings[1], (MaterialDivider)bindings[2]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      // Sets the flags to 1, replacing the -1 above, and schedules the first binding pass.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      // no bound variables, so there is nothing to apply beyond clearing the flags
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // True from construction or invalidateAll until the next executeBindings clears the flag.
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      // requestRebind schedules executeBindings rather than running it now, so hasPendingBindings
      // stays true until that pass.
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables, so none is taken.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With zero observed fields, no change notice can mark this binding dirty.
      return false;
   }
}

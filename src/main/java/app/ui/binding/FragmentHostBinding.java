/*
 * Binds a constraint layout that hosts two required fragment containers, with a divider and a
 * guideline that may be absent. bind checks the two containers in order and throws naming the
 * first one missing. inflate creates the layout detached, adds it to the parent only when asked,
 * and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.divider.MaterialDivider;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding {
   private final ConstraintLayout root;
   public final MaterialDivider divider;
   public final Guideline guideline;
   public final FragmentContainerView primaryFragment;
   /**
    * Holds the same view as root, the layout's top element.
    */
   public final ConstraintLayout contentLayout;
   public final FragmentContainerView secondaryFragment;

   private FragmentHostBinding(ConstraintLayout root, FragmentContainerView primaryFragment, MaterialDivider divider, Guideline guideline, FragmentContainerView secondaryFragment, ConstraintLayout contentLayout) {
      this.root = root;
      this.primaryFragment = primaryFragment;
      this.divider = divider;
      this.guideline = guideline;
      this.secondaryFragment = secondaryFragment;
      this.contentLayout = contentLayout;
   }

   public static FragmentHostBinding bind(View view) {
      // id holds the last required id looked up, so the failure message names the container that
      // was missing.
      int id = ViewIds.hostPrimaryFragment;
      FragmentContainerView primaryFragment = (FragmentContainerView)ViewBindings.findChildViewById(view, id);
      if (primaryFragment != null) {
         // divider and guideline may be absent, so they are not required
         MaterialDivider divider = (MaterialDivider)ViewBindings.findChildViewById(view, ViewIds.hostDivider);
         // Either lookup may return null, and the binding keeps the null, so callers must check
         // these two fields before use.
         Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, ViewIds.hostGuideline);
         id = ViewIds.hostSecondaryFragment;
         FragmentContainerView secondaryFragment = (FragmentContainerView)ViewBindings.findChildViewById(view, id);
         if (secondaryFragment != null) {
            // The root view is passed twice, once as root and once as contentLayout.
            return new FragmentHostBinding((ConstraintLayout)view, primaryFragment, divider, guideline, secondaryFragment, (ConstraintLayout)view);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // Example: if the primary container is found but the secondary is not, id was just set to
      // the secondary id, so that name is reported.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragmentHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(LayoutIds.fragmentHost, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return this.root;
   }
}

/*
 * Looks up the views of a home container layout under a ConstraintLayout root and holds them in
 * final fields. inflate creates the layout and passes its root to bind. bind requires a frame
 * layout and a fragment container and throws if either is absent. Every other view is optional and
 * may be held as null. The root is stored twice, as rootView and as panelLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class HomeContainerBinding {
   /**
    * The same object as panelLayout; getRoot returns it.
    */
   @NonNull
   private final ConstraintLayout rootView;
   
   @Nullable
   public final ShapeableImageView avatarImage;
   
   @Nullable
   public final MaterialTextView captionText;
   
   @Nullable
   public final ConstraintLayout container;
   
   /**
    * Never null once bind returns, since bind throws when this view is missing.
    */
   @NonNull
   public final FragmentContainerView fragmentContainer;
   
   @Nullable
   public final MaterialTextView footerText;
   
   @Nullable
   public final MaterialDivider divider;
   
   @Nullable
   public final ConstraintLayout footerLayout;
   
   @Nullable
   public final Guideline guideline;
   
   /**
    * The root view itself, cast in bind rather than looked up.
    */
   @NonNull
   public final ConstraintLayout panelLayout;
   
   @NonNull
   public final FrameLayout frameLayout;
   
   @Nullable
   public final ShapeableImageView thumbnailImage;
   
   /**
    * The parameter order differs from the field order. Only bind calls this constructor, and it
    * passes the root both as rootView and as panelLayout.
    */
   private HomeContainerBinding(@NonNull ConstraintLayout rootView, @Nullable ShapeableImageView avatarImage, 
         @Nullable ConstraintLayout container, @Nullable MaterialTextView captionText, 
         @NonNull FrameLayout frameLayout, @Nullable MaterialDivider divider, 
         @Nullable Guideline guideline, @NonNull FragmentContainerView fragmentContainer, 
         @NonNull ConstraintLayout panelLayout, @Nullable ShapeableImageView thumbnailImage, 
         @Nullable ConstraintLayout footerLayout, @Nullable MaterialTextView footerText) {
      this.rootView = rootView;
      this.avatarImage = avatarImage;
      this.container = container;
      this.captionText = captionText;
      this.frameLayout = frameLayout;
      this.divider = divider;
      this.guideline = guideline;
      this.fragmentContainer = fragmentContainer;
      this.panelLayout = panelLayout;
      this.thumbnailImage = thumbnailImage;
      this.footerLayout = footerLayout;
      this.footerText = footerText;
   }
   
   @NonNull
   public static HomeContainerBinding bind(@NonNull View view) {
      // only the frame layout and the fragment container are required; the other views may be absent
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, ViewIds.homeAvatarImage);
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.homeContainer);
      MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.homeCaptionText);
      // id is kept in a variable so the throw below can name whichever required view is missing;
      // the optional lookups never update it.
      int id = ViewIds.homeFrameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
      // A missing frame layout skips all remaining lookups and falls through to the throw, with id
      // still naming the frame layout.
      if (frameLayout != null) {
         MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, ViewIds.homeDivider);
         Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, ViewIds.homeGuideline);
         id = ViewIds.homeFragmentContainer;
         FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
         if (fragmentContainer != null) {
            // findChildViewById searches only the children, so the root is cast instead; a root of
            // any other type throws ClassCastException.
            ConstraintLayout panelLayout = (ConstraintLayout)view;
            ShapeableImageView thumbnailImage = (ShapeableImageView) ViewBindings.findChildViewById(view, ViewIds.homeThumbnailImage);
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.homeFooterLayout);
            MaterialTextView footerText = (MaterialTextView) ViewBindings.findChildViewById(view, ViewIds.homeFooterText);

            return new HomeContainerBinding(panelLayout, avatarImage, container, captionText, frameLayout, divider, guideline, fragmentContainer, panelLayout, thumbnailImage, footerLayout, footerText);
         }
      }

      // getResourceName turns the numeric id into its resource name for the message, and throws
      // Resources.NotFoundException if the id has no name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
   
   @NonNull
   public static HomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent with attachToRoot false gives the root layout params from parent
      // without adding it. When attachToParent is true with a null parent, addView throws
      // NullPointerException.
      View root = inflater.inflate(LayoutIds.homeContainer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
   
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

}

/*
 * Looks up every view of a screen layout whose root is a ConstraintLayout and exposes them as
 * final fields, binding four included rows through WebPageBinding. bind checks the required views
 * one at a time in a fixed order and throws on the first one that is missing, naming it. The
 * three-argument inflate creates the layout and hands its root to bind; the one-argument form
 * inflates with no parent. Field names differ from the ids they are bound from, so the
 * constructor's positional mapping is the only link between the two.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ScreenLayoutBinding {
   /**
    * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
    */
   private final ConstraintLayout rootView;
   
   public final ConstraintLayout errorView;
   
   /**
    * Each row field wraps the root of one included row, found by screenRowOne to screenRowFour;
    * the row's own views are reached through it.
    */
   public final WebPageBinding rowFour;
   
   public final WebPageBinding rowOne;
   
   public final WebPageBinding rowTwo;
   
   public final WebPageBinding rowThree;
   
   /**
    * Bound from screenButtonPrimary.
    */
   public final MaterialButton deepLinkLoginBtn;
   
   /**
    * Bound from screenButtonSecondary.
    */
   public final MaterialButton deepLinkLogoutBtn;
   
   /**
    * Bound from screenActionRow.
    */
   public final LinearLayout buttonViewContainer;
   
   /**
    * Bound from screenSubtitleText.
    */
   public final MaterialTextView deepLinkNotes;
   
   /**
    * Bound from screenGroupSection. As a ConstraintLayout Group, changing its visibility changes
    * the visibility of every view it references.
    */
   public final Group logoutViewGroup;
   
   public final MaterialTextView titleText;
   
   public final ConstraintLayout loadView;
   
   /**
    * Bound from screenProgressIndicator.
    */
   public final CircularProgressIndicator loginProgressBar;
   
   public final ShapeableImageView iconImage;
   
   public final ConstraintLayout deepLinkingParentContainer;
   
   public final MaterialTextView captionText;
   
   /**
    * Bound from screenLoadingIndicator, a second indicator separate from loginProgressBar.
    */
   public final CircularProgressIndicator deepLinkProgress;
   
   public final MaterialDivider divider;
   
   public final MaterialToolbar toolbar;
   
   public final ConstraintLayout deepLinkContainer;
   
   /**
    * Bound from screenAvatarImage.
    */
   public final ShapeableImageView loadUserImage;
   
   /**
    * Arguments arrive in lookup order, not field order, and this body is the only place where a
    * parameter meets its field. Reordering either list swaps views of the same type without any
    * error.
    */
   private ScreenLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, 
         @NonNull ConstraintLayout headerLayout, @NonNull WebPageBinding rowOne, 
         @NonNull WebPageBinding rowTwo, @NonNull MaterialButton buttonPrimary, 
         @NonNull MaterialButton buttonSecondary, @NonNull MaterialTextView titleText, 
         @NonNull WebPageBinding rowThree, @NonNull 
         CircularProgressIndicator progressIndicator, @NonNull WebPageBinding rowFour, 
         @NonNull ConstraintLayout footerLayout, @NonNull MaterialToolbar toolbar, 
         @NonNull MaterialDivider divider, @NonNull MaterialTextView subtitleText, 
         @NonNull ShapeableImageView iconImage, @NonNull MaterialTextView captionText, 
         @NonNull LinearLayout actionRow, @NonNull ShapeableImageView avatarImage, 
         @NonNull ConstraintLayout bottomLayout, @NonNull 
         CircularProgressIndicator loadingIndicator, @NonNull Group groupSection) {
      this.rootView = rootView;
      this.deepLinkingParentContainer = contentLayout;
      this.loadView = headerLayout;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.deepLinkLoginBtn = buttonPrimary;
      this.deepLinkLogoutBtn = buttonSecondary;
      this.titleText = titleText;
      this.rowThree = rowThree;
      this.loginProgressBar = progressIndicator;
      this.rowFour = rowFour;
      this.deepLinkContainer = footerLayout;
      this.toolbar = toolbar;
      this.divider = divider;
      this.deepLinkNotes = subtitleText;
      this.iconImage = iconImage;
      this.captionText = captionText;
      this.buttonViewContainer = actionRow;
      this.loadUserImage = avatarImage;
      this.errorView = bottomLayout;
      this.deepLinkProgress = loadingIndicator;
      this.logoutViewGroup = groupSection;
   }
   
   public static ScreenLayoutBinding bind(@NonNull View view) {
      // id always holds the view being looked up, so the error below can name the missing one
      int id = ViewIds.screenContentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      // A failed check leaves the chain and falls through to the throw, with id still set to the
      // failed lookup, so only the first missing view in this order is reported.
      if (contentLayout != null) {
         id = ViewIds.screenHeaderLayout;
         ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
         if (headerLayout != null) {
            id = ViewIds.screenRowOne;
            // rowRoot is reused as a scratch variable for each included row's root. Each root is
            // wrapped into its binding right after the lookup, before the variable is overwritten.
            View rowRoot = ViewBindings.findChildViewById(view, id);
            if (rowRoot != null) {
               // An exception from WebPageBinding.bind propagates directly and is not turned into
               // the missing-view message below.
               WebPageBinding rowOneBinding = WebPageBinding.bind(rowRoot);
               id = ViewIds.screenRowTwo;
               rowRoot = ViewBindings.findChildViewById(view, id);
               if (rowRoot != null) {
                  WebPageBinding rowTwoBinding = WebPageBinding.bind(rowRoot);
                  id = ViewIds.screenButtonPrimary;
                  // findChildViewById returns a plain View. If a view with this id has a different
                  // type, the cast throws ClassCastException instead of the missing-view error.
                  MaterialButton buttonPrimary = (MaterialButton) ViewBindings.findChildViewById(view, id);
                  if (buttonPrimary != null) {
                     id = ViewIds.screenButtonSecondary;
                     MaterialButton buttonSecondary = (MaterialButton) ViewBindings.findChildViewById(view, id);
                     if (buttonSecondary != null) {
                        id = ViewIds.screenTitleText;
                        MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                           id = ViewIds.screenRowThree;
                           rowRoot = ViewBindings.findChildViewById(view, id);
                           if (rowRoot != null) {
                              // The third row is looked up only after the buttons and the title,
                              // so a missing title is reported before a missing third row.
                              WebPageBinding rowThreeBinding = WebPageBinding.bind(rowRoot);
                              id = ViewIds.screenProgressIndicator;
                              CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                              if (progressIndicator != null) {
                                 id = ViewIds.screenRowFour;
                                 rowRoot = ViewBindings.findChildViewById(view, id);
                                 if (rowRoot != null) {
                                    WebPageBinding rowFourBinding = WebPageBinding.bind(rowRoot);
                                    id = ViewIds.screenFooterLayout;
                                    ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (footerLayout != null) {
                                       id = ViewIds.screenToolbar;
                                       MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                       if (toolbar != null) {
                                          id = ViewIds.screenDivider;
                                          MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, id);
                                          if (divider != null) {
                                             id = ViewIds.screenSubtitleText;
                                             MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                             if (subtitleText != null) {
                                                id = ViewIds.screenIconImage;
                                                ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                if (iconImage != null) {
                                                   id = ViewIds.screenCaptionText;
                                                   MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                   if (captionText != null) {
                                                      id = ViewIds.screenActionRow;
                                                      LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                      if (actionRow != null) {
                                                         id = ViewIds.screenAvatarImage;
                                                         ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                                         if (avatarImage != null) {
                                                            id = ViewIds.screenBottomLayout;
                                                            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (bottomLayout != null) {
                                                               id = ViewIds.screenLoadingIndicator;
                                                               CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, id);
                                                               if (loadingIndicator != null) {
                                                                  id = ViewIds.screenGroupSection;
                                                                  // A Group is itself a child view of the layout, so
                                                                  // it is found the same way as the visible views.
                                                                  Group groupSection = (Group) ViewBindings.findChildViewById(view, id);
                                                                  if (groupSection != null) {
                                                                     // Mapping is by position. screenContentLayout goes
                                                                     // to deepLinkingParentContainer, screenHeaderLayout
                                                                     // to loadView, screenToolbar to toolbar,
                                                                     // screenFooterLayout to deepLinkContainer and
                                                                     // screenBottomLayout to errorView. The root
                                                                     // itself must be a ConstraintLayout or this cast
                                                                     // throws.
                                                                     return new ScreenLayoutBinding((ConstraintLayout) view, contentLayout, headerLayout, rowOneBinding, rowTwoBinding, buttonPrimary, buttonSecondary, titleText, rowThreeBinding, progressIndicator, rowFourBinding, footerLayout, toolbar, divider, subtitleText, iconImage, captionText, actionRow, avatarImage, bottomLayout, loadingIndicator, groupSection);
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the message names that view's resource.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
   
   @NonNull
   public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The root gets layout params from parent without being added; a true attachToParent with a
      // null parent makes addView throw NullPointerException.
      View root = inflater.inflate(LayoutIds.screenLayout, parent, false);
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

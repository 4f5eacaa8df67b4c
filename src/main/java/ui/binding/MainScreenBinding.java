/*
 * Gives typed access to the views of the main screen layout, whose root is a FrameLayout. The
 * views include header and notice areas, a toolbar, a ViewPager, a RecyclerView, a fragment
 * container, two Compose hosts and a nested details section bound through ItemDetailsBinding.
 * inflate builds the view tree and passes its root to bind, which looks up all 24 children by id
 * in a fixed order. Every lookup is required, so a returned instance never holds a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, because the constructor is private. Every field is final and is set
 * once.
 */
public final class MainScreenBinding {
   /**
    * The view given to bind, cast to FrameLayout. getRoot returns it.
    */
   private final FrameLayout rootView;

   public final ConstraintLayout mainContent;

   public final ConstraintLayout mainHeader;

   /**
    * overlay and separator are kept as plain View. Any view class with these ids satisfies bind,
    * with no cast that could fail.
    */
   public final View overlay;

   public final ProgressBar progressBar;

   public final LinearLayout messageContainer;

   public final MaterialTextView statusText;

   public final ConstraintLayout noticeLayout;

   public final MaterialTextView noticeText;

   public final MaterialButton noticeButton;

   public final MaterialToolbar toolbar;

   public final MaterialDivider toolbarDivider;

   /**
    * Stored exactly as found. Nothing here sets an adapter on this view or on the RecyclerView
    * below.
    */
   public final ViewPager viewPager;

   public final RecyclerView recyclerView;

   /**
    * bind only finds this FragmentContainerView; it does not add any fragment to it.
    */
   public final FragmentContainerView fragmentContainer;

   public final MaterialCardView infoCard;

   public final MaterialTextView infoCardText;

   public final View separator;

   public final ConstraintLayout detailsLayout;

   public final ShapeableImageView detailsImage;

   /**
    * A nested binding for an included section. It is built from the view with id itemDetails
    * rather than being stored as a direct view reference.
    */
   public final ItemDetailsBinding itemDetails;

   public final MaterialButton mainButton;

   /**
    * composeView and secondaryComposeView are separate ComposeView hosts with distinct ids, and
    * bind requires both.
    */
   public final ComposeView composeView;

   public final Guideline guideline;

   public final ComposeView secondaryComposeView;

   /**
    * Stores references as given, with no checks. bind has already rejected nulls before calling
    * it.
    */
   private MainScreenBinding(FrameLayout rootView, ConstraintLayout mainContent, ConstraintLayout mainHeader, View overlay, ProgressBar progressBar, LinearLayout messageContainer, MaterialTextView statusText, ConstraintLayout noticeLayout, MaterialTextView noticeText, MaterialButton noticeButton, MaterialToolbar toolbar, MaterialDivider toolbarDivider, ViewPager viewPager, RecyclerView recyclerView, FragmentContainerView fragmentContainer, MaterialCardView infoCard, MaterialTextView infoCardText, View separator, ConstraintLayout detailsLayout, ShapeableImageView detailsImage, ItemDetailsBinding itemDetails, MaterialButton mainButton, ComposeView composeView, Guideline guideline, ComposeView secondaryComposeView) {
      this.rootView = rootView;
      this.mainContent = mainContent;
      this.mainHeader = mainHeader;
      this.overlay = overlay;
      this.progressBar = progressBar;
      this.messageContainer = messageContainer;
      this.statusText = statusText;
      this.noticeLayout = noticeLayout;
      this.noticeText = noticeText;
      this.noticeButton = noticeButton;
      this.toolbar = toolbar;
      this.toolbarDivider = toolbarDivider;
      this.viewPager = viewPager;
      this.recyclerView = recyclerView;
      this.fragmentContainer = fragmentContainer;
      this.infoCard = infoCard;
      this.infoCardText = infoCardText;
      this.separator = separator;
      this.detailsLayout = detailsLayout;
      this.detailsImage = detailsImage;
      this.itemDetails = itemDetails;
      this.mainButton = mainButton;
      this.composeView = composeView;
      this.guideline = guideline;
      this.secondaryComposeView = secondaryComposeView;
   }

   /**
    * Runs 24 lookups in order, each nested inside the previous null check. id is updated before
    * each lookup, so on a miss it holds the id of the missing view. No lookup here is optional.
    */
   public static MainScreenBinding bind(View view) {
      // Example: with mainContent and mainHeader present and overlay missing, the third check
      // fails, id equals ResourceIds.overlay, and the thrown message names that resource.
      int id = ResourceIds.mainContent;
      ConstraintLayout mainContent = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (mainContent != null) {
         id = ResourceIds.mainHeader;
         ConstraintLayout mainHeader = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
         if (mainHeader != null) {
            id = ResourceIds.overlay;
            // There is no cast on this lookup, so only the view's absence can fail this step.
            View overlay = ViewBindings.findChildViewById(view, id);
            if (overlay != null) {
               id = ResourceIds.progressBar;
               ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
               if (progressBar != null) {
                  id = ResourceIds.messageContainer;
                  LinearLayout messageContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
                  if (messageContainer != null) {
                     id = ResourceIds.statusText;
                     MaterialTextView statusText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                     if (statusText != null) {
                        id = ResourceIds.noticeLayout;
                        ConstraintLayout noticeLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                        if (noticeLayout != null) {
                           id = ResourceIds.noticeText;
                           MaterialTextView noticeText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                           if (noticeText != null) {
                              id = ResourceIds.noticeButton;
                              MaterialButton noticeButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                              if (noticeButton != null) {
                                 id = ResourceIds.toolbar;
                                 MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, id);
                                 if (toolbar != null) {
                                    id = ResourceIds.toolbarDivider;
                                    MaterialDivider toolbarDivider = (MaterialDivider)ViewBindings.findChildViewById(view, id);
                                    if (toolbarDivider != null) {
                                       id = ResourceIds.viewPager;
                                       ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, id);
                                       if (viewPager != null) {
                                          id = ResourceIds.recyclerView;
                                          RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                          if (recyclerView != null) {
                                             id = ResourceIds.fragmentContainer;
                                             FragmentContainerView fragmentContainer = (FragmentContainerView)ViewBindings.findChildViewById(view, id);
                                             if (fragmentContainer != null) {
                                                id = ResourceIds.infoCard;
                                                MaterialCardView infoCard = (MaterialCardView)ViewBindings.findChildViewById(view, id);
                                                if (infoCard != null) {
                                                   id = ResourceIds.infoCardText;
                                                   MaterialTextView infoCardText = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                   if (infoCardText != null) {
                                                      id = ResourceIds.separator;
                                                      View separator = ViewBindings.findChildViewById(view, id);
                                                      if (separator != null) {
                                                         id = ResourceIds.detailsLayout;
                                                         ConstraintLayout detailsLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                                         if (detailsLayout != null) {
                                                            id = ResourceIds.detailsImage;
                                                            ShapeableImageView detailsImage = (ShapeableImageView)ViewBindings.findChildViewById(view, id);
                                                            if (detailsImage != null) {
                                                               id = ResourceIds.itemDetails;
                                                               // The included section's root is found first and
                                                               // then bound as a whole. A missing root is reported
                                                               // with ResourceIds.itemDetails, like any other
                                                               // required view.
                                                               View itemDetailsView = ViewBindings.findChildViewById(view, id);
                                                               if (itemDetailsView != null) {
                                                                  // Any exception from ItemDetailsBinding.bind
                                                                  // propagates out of this bind, since nothing here
                                                                  // catches it.
                                                                  ItemDetailsBinding itemDetails = ItemDetailsBinding.bind(itemDetailsView);
                                                                  id = ResourceIds.mainButton;
                                                                  MaterialButton mainButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
                                                                  if (mainButton != null) {
                                                                     id = ResourceIds.composeView;
                                                                     ComposeView composeView = (ComposeView)ViewBindings.findChildViewById(view, id);
                                                                     if (composeView != null) {
                                                                        id = ResourceIds.guideline;
                                                                        Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, id);
                                                                        if (guideline != null) {
                                                                           id = ResourceIds.secondaryComposeView;
                                                                           ComposeView secondaryComposeView = (ComposeView)ViewBindings.findChildViewById(view, id);
                                                                           if (secondaryComposeView != null) {
                                                                              // The arguments must follow the constructor's
                                                                              // parameter order. The ConstraintLayouts,
                                                                              // ComposeViews and MaterialTextViews share types, so
                                                                              // a swap compiles but stores the wrong view. The
                                                                              // root is cast to FrameLayout only here, after every
                                                                              // lookup has passed.
                                                                              return new MainScreenBinding((FrameLayout)view, mainContent, mainHeader, overlay, progressBar, messageContainer, statusText, noticeLayout, noticeText, noticeButton, toolbar, toolbarDivider, viewPager, recyclerView, fragmentContainer, infoCard, infoCardText, separator, detailsLayout, detailsImage, itemDetails, mainButton, composeView, guideline, secondaryComposeView);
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
            }
         }
      }

      // Reached only on a missing child. getResourceName gives the full package:type/entry name
      // for the message, and it throws Resources.NotFoundException itself if id is unknown.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * With a null parent and no attachment, the root's layout parameters are not resolved against
    * any parent. The three-argument overload supplies one.
    */
   public static MainScreenBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Inflates without attaching, so parent only supplies layout parameters. The root is then added
    * by this method when attachToParent is true.
    */
   public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(LayoutIds.mainScreen, parent, false);
      if (attachToParent) {
         // parent must be non-null here. The root is added before bind runs, so if bind fails, the
         // root stays attached.
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * Returns the FrameLayout that bind received.
    */
   public FrameLayout getRoot() {
      return this.rootView;
   }
}

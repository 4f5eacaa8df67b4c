/*
 * Binds the document details layout to typed view references: inflate loads the layout detached,
 * optionally adds it to the parent and hands the root to bind. bind looks up nine required
 * children by resource id and wraps the included header view in an AvatarTextBinding. It stops at
 * the first child it cannot find and throws a NullPointerException naming that resource, so a
 * binding it returns holds every view. The root must be a CoordinatorLayout, and getRoot returns
 * that same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.sdk.views.ZSSDKChipsView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Document details binding. */
public final class DocumentDetailsBinding {
    /** Root layout. */
    private final CoordinatorLayout rootView;

    /** Primary action button. */
    public final MaterialButton actionButton;

    /** Scroll content. */
    public final NestedScrollView scrollView;

    /** Chips layout. */
    public final ZSSDKChipsView chipsView;

    /** Chips input layout. */
    public final TextInputLayout inputLayout;

    /** List view. */
    public final RecyclerView recyclerView;

    /** Included header layout. */
    public final AvatarTextBinding headerItem;

    /** Progress indicator. */
    public final CircularProgressIndicator progressIndicator;

    /** Retry button. */
    public final MaterialButton retryButton;

    /** Status text label. */
    public final MaterialTextView statusText;

    /** Create binding; wires views from the root layout. */
    private DocumentDetailsBinding(
            CoordinatorLayout rootView,
            MaterialButton actionButton,
            NestedScrollView scrollView,
            ZSSDKChipsView chipsView,
            TextInputLayout inputLayout,
            RecyclerView recyclerView,
            AvatarTextBinding headerItem,
            CircularProgressIndicator progressIndicator,
            MaterialButton retryButton,
            MaterialTextView statusText) {
        // Only this private constructor writes these final fields and bind is its only caller, so
        // a binding never changes which views it points to.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.chipsView = chipsView;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.headerItem = headerItem;
        this.progressIndicator = progressIndicator;
        this.retryButton = retryButton;
        this.statusText = statusText;
    }

    /** Create a binding from an existing view. */
    public static DocumentDetailsBinding bind(View rootView) {
        // id is reused for every lookup so the failure branch always reports the view just missed;
        // for example, with actionButton present but scrollView absent, the message is built from
        // ResourceIds.scrollView and no later view is searched.
        int id = ResourceIds.actionButton;
        // findChildViewById searches the subtree of each direct child but skips the root itself,
        // and returns null when nothing matches or the root is not a ViewGroup; the cast throws
        // ClassCastException if the view under this id is not a MaterialButton.
        MaterialButton el$actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (el$actionButton == null) {
            // getResourceName turns the numeric id into its full package:type/entry name for the
            // message; it throws Resources.NotFoundException instead if the id is unknown to these
            // resources.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            id = ResourceIds.scrollView;
            NestedScrollView el$scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (el$scrollView == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = ResourceIds.chipsView;
                ZSSDKChipsView el$chipsView = (ZSSDKChipsView) ViewBindings.findChildViewById(rootView, id);
                if (el$chipsView == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    id = ResourceIds.inputLayout;
                    TextInputLayout el$inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (el$inputLayout == null) {
                        String resourceName = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        id = ResourceIds.recyclerView;
                        RecyclerView el$recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (el$recyclerView == null) {
                            String resourceName = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            // The header is an included layout bound by its own binding.
                            id = ResourceIds.headerItem;
                            // No cast here, so any view type under this id passes the null check;
                            // anything thrown by AvatarTextBinding.bind on the next step ends bind
                            // before progressIndicator is looked up.
                            View el$headerItem = ViewBindings.findChildViewById(rootView, id);
                            if (el$headerItem == null) {
                                String resourceName = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                AvatarTextBinding el$headerItem2 = AvatarTextBinding.bind(el$headerItem);
                                id = ResourceIds.progressIndicator;
                                CircularProgressIndicator el$progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                                if (el$progressIndicator == null) {
                                    String resourceName = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {
                                    id = ResourceIds.retryButton;
                                    MaterialButton el$retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                    if (el$retryButton == null) {
                                        String resourceName = rootView.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                        id = ResourceIds.statusText;
                                        MaterialTextView el$statusText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (el$statusText == null) {
                                            String resourceName = rootView.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        } else {
                                            // Reached only when all nine lookups succeeded; the
                                            // cast requires the root to be a CoordinatorLayout, so
                                            // a root of another type fails here with
                                            // ClassCastException even though every child was
                                            // found.
                                            return new DocumentDetailsBinding((CoordinatorLayout) rootView, el$actionButton, el$scrollView, el$chipsView, el$inputLayout, el$recyclerView, el$headerItem2, el$progressIndicator, el$retryButton, el$statusText);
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

    /** Inflate binding; optionally attach it to the parent. */
    public static DocumentDetailsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view, so bind receives the layout's own root; with true, inflate would return the
        // parent instead.
        View root = inflater.inflate(LayoutIds.documentDetailsLayout, parent, false);
        // parent may be null only when attachToParent is false; with true and a null parent,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before bind runs, so if bind throws, the inflated layout remains a
        // child of parent.
        return bind(root);
    }

    /** Return the root layout. */
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind received, which for inflate is the freshly
        // inflated layout root.
        return rootView;
    }
}

/*
 * Binds a list panel layout with ten required views, among them the list, a card area, texts, a
 * progress indicator and an empty-state frame. inflate creates the root without attaching it, adds
 * it to the parent on request and calls bind. bind resolves the views by id in a fixed order and
 * throws, naming the first id it cannot find. The root must be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
    private final ConstraintLayout root;

    public final MaterialButton actionButton;

    public final ShapeableImageView avatarView;

    public final ConstraintLayout cardLayout;

    public final FrameLayout emptyContainer;

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final MaterialTextView messageView;

    /**
     * Typed as a plain TextView, unlike the other texts, so any TextView subclass at this id
     * passes the cast.
     */
    public final TextView statusText;

    public final MaterialTextView titleView;

    public final CircularProgressIndicator progressIndicator;

    /**
     * Parameters are in lookup order, not field declaration order, and bind must pass them exactly
     * in this order. Several parameters share a type: two ConstraintLayouts, and two
     * MaterialTextViews next to a TextView. A swap among them would still compile but bind the
     * wrong view to a field.
     */
    private ListPanelBinding(ConstraintLayout root, LinearLayout container, RecyclerView recyclerView, ShapeableImageView avatarView, ConstraintLayout cardLayout, MaterialTextView titleView, MaterialButton actionButton, MaterialTextView messageView, TextView statusText, CircularProgressIndicator progressIndicator, FrameLayout emptyContainer) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.messageView = messageView;
        this.statusText = statusText;
        this.progressIndicator = progressIndicator;
        this.emptyContainer = emptyContainer;
    }

    /**
     * Ten nested lookups, each reassigning viewId before the call, so a null result leaves viewId
     * naming that view. For example, if every view up to panelMessage is present and panelStatus
     * is absent, the exception reports panelStatus and no later lookup runs.
     */
    public static ListPanelBinding bind(View root) {
        int viewId;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelContainer);
        if (container != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelList);
            if (recyclerView != null) {
                ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelAvatar);
                if (avatarView != null) {
                    ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelCard);
                    if (cardLayout != null) {
                        MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelTitle);
                        if (titleView != null) {
                            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelAction);
                            if (actionButton != null) {
                                MaterialTextView messageView = (MaterialTextView) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelMessage);
                                if (messageView != null) {
                                    // Only a null result falls through to the missing-view error.
                                    // A view of the wrong class throws ClassCastException at the
                                    // cast instead.
                                    TextView statusText = (TextView) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelStatus);
                                    if (statusText != null) {
                                        CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelProgress);
                                        if (progressIndicator != null) {
                                            FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.panelEmpty);
                                            if (emptyContainer != null) {
                                                return new ListPanelBinding((ConstraintLayout) root, container, recyclerView, avatarView, cardLayout, titleView, actionButton, messageView, statusText, progressIndicator, emptyContainer);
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
        // Converts the numeric id into its resource name, so the message shows a name instead of a
        // number.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root is inflated against parent for its layout params but attached only by addView.
     * Passing attachToParent true with a null parent fails on that call.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the view that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

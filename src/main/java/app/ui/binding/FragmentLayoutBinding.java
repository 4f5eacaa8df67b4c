/*
 * Wraps a screen layout whose root is a FrameLayout and exposes 26 of its descendant views as
 * public final fields. Among them are a fragment container, a WebView, a RecyclerView, a
 * ConstraintLayout Group, and several cards, texts and progress indicators. inflate creates the
 * tree from the layout resource and hands the root to bind. bind looks up each id in field order
 * and builds the holder only when all are present; otherwise it throws with the first absent id.
 * No adapters, content or listeners are set here, so the caller configures every view after
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentLayoutBinding {
    /**
     * Only the container view is held; bind adds no fragment to it.
     */
    public final FragmentContainerView fragmentContainer;

    public final NestedScrollView scrollView;

    public final MaterialCardView cardView;

    /**
     * frameContainer and overlayLayout are FrameLayouts like the root, but they are separate views
     * under it, found by their own ids.
     */
    public final FrameLayout frameContainer;

    /**
     * progressIndicator, secondProgressIndicator and loadingIndicator share a type, as do the
     * eight MaterialTextView fields, so a wrong id in bind would still compile and silently bind
     * another view.
     */
    public final CircularProgressIndicator progressIndicator;

    public final ShapeableImageView imageView;

    public final MaterialTextView titleText;

    public final ConstraintLayout constraintLayout;

    public final CircularProgressIndicator secondProgressIndicator;

    public final MaterialTextView subtitleText;

    public final MaterialTextView labelText;

    public final MaterialTextView valueText;

    public final LinearLayout actionsLayout;

    public final MaterialToolbar toolbar;

    public final MaterialCardView secondCard;

    public final MaterialTextView captionText;

    /**
     * Only looked up; this class sets no click listener on it.
     */
    public final MaterialButton button;

    public final MaterialTextView footerText;

    public final MaterialDivider divider;

    public final MaterialTextView noteText;

    /**
     * A ConstraintLayout helper whose visibility is applied to the views it references; bind
     * treats it as an ordinary view that must exist.
     */
    public final Group group;

    /**
     * Bound with no page loaded and no settings changed.
     */
    public final WebView webView;

    public final MaterialTextView emptyText;

    public final FrameLayout overlayLayout;

    public final CircularProgressIndicator loadingIndicator;

    /**
     * No adapter is attached here.
     */
    public final RecyclerView recyclerView;

    /**
     * Exposed through getRoot; it is the view given to bind, cast to FrameLayout.
     */
    private final FrameLayout rootLayout;

    /**
     * Private, so only bind creates instances, always with 26 non-null views. The argument order
     * in bind must follow this parameter list, since same-typed neighbours such as the three
     * progress indicators would swap silently.
     */
    private FragmentLayoutBinding(FrameLayout rootLayout, FragmentContainerView fragmentContainer,
            NestedScrollView scrollView, MaterialCardView cardView, FrameLayout frameContainer,
            CircularProgressIndicator progressIndicator, ShapeableImageView imageView,
            MaterialTextView titleText, ConstraintLayout constraintLayout,
            CircularProgressIndicator secondProgressIndicator, MaterialTextView subtitleText,
            MaterialTextView labelText, MaterialTextView valueText, LinearLayout actionsLayout,
            MaterialToolbar toolbar, MaterialCardView secondCard, MaterialTextView captionText,
            MaterialButton button, MaterialTextView footerText, MaterialDivider divider,
            MaterialTextView noteText, Group group, WebView webView, MaterialTextView emptyText,
            FrameLayout overlayLayout, CircularProgressIndicator loadingIndicator,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.scrollView = scrollView;
        this.cardView = cardView;
        this.frameContainer = frameContainer;
        this.progressIndicator = progressIndicator;
        this.imageView = imageView;
        this.titleText = titleText;
        this.constraintLayout = constraintLayout;
        this.secondProgressIndicator = secondProgressIndicator;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.actionsLayout = actionsLayout;
        this.toolbar = toolbar;
        this.secondCard = secondCard;
        this.captionText = captionText;
        this.button = button;
        this.footerText = footerText;
        this.divider = divider;
        this.noteText = noteText;
        this.group = group;
        this.webView = webView;
        this.emptyText = emptyText;
        this.overlayLayout = overlayLayout;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the FrameLayout that all public fields were found under.
     */
    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static FragmentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so parent can provide layout params, then adds the root only
        // if attachToParent is true. In that case parent must be non-null, otherwise addView
        // throws a NullPointerException before bind runs.
        View root = inflater.inflate(LayoutIds.fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind then throws, the root stays added to parent.
        return bind(root);
    }

    /**
     * Each lookup searches below rootView, not rootView itself, in a fixed order. The first absent
     * id ends the search, so if both fragment_container and recycler_view are missing, only
     * fragment_container is reported.
     */
    public static FragmentLayoutBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The labelled block lets every failed lookup jump straight to the throw, while the found
        // views stay local to the success path.
        missingId: {
            id = ViewIds.fragment_container;
            // The cast to the local's type happens on assignment, so a view with this id but
            // another class throws ClassCastException instead of being reported as missing.
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = ViewIds.fragment_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ViewIds.fragment_card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ViewIds.fragment_frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ViewIds.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ViewIds.fragment_image_view;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.fragment_title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = ViewIds.second_progress_indicator;
            CircularProgressIndicator secondProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (secondProgressIndicator == null) {
                break missingId;
            }

            id = ViewIds.fragment_subtitle_text;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.fragment_label_text;
            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.value_text;
            MaterialTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ViewIds.fragment_actions_layout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = ViewIds.fragment_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.second_card;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = ViewIds.caption_text;
            MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.footer_text;
            MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ViewIds.fragment_divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.note_text;
            MaterialTextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = ViewIds.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ViewIds.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = ViewIds.empty_text;
            MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.overlay_layout;
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = ViewIds.fragment_loading_indicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // Last lookup; a view missing here is reported only after the other 25 were all found.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // All 26 lookups succeeded here, so no field is null. The FrameLayout cast comes last
            // and throws ClassCastException if the root has another type.
            return new FragmentLayoutBinding((FrameLayout) rootView, fragmentContainer, scrollView,
                    cardView, frameContainer, progressIndicator, imageView, titleText,
                    constraintLayout, secondProgressIndicator, subtitleText, labelText, valueText,
                    actionsLayout, toolbar, secondCard, captionText, button, footerText, divider, noteText,
                    group, webView, emptyText, overlayLayout, loadingIndicator, recyclerView);
        }
        // id holds the value set just before the failed lookup. getResourceName gives its
        // package:type/name form for the message, and throws Resources.NotFoundException if the id
        // has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

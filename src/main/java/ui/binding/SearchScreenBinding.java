/*
 * Holds the view bindings for a search screen rooted at a CoordinatorLayout. It has eight required
 * children: two text views for title and subtitle, a content LinearLayout, an image, a progress
 * indicator, a RecyclerView, an appcompat SearchView and a footer text view. bind finds them in a
 * fixed nested order and throws on the first one absent, so every field of a constructed holder is
 * non-null. inflate builds the search screen layout and passes its root through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialTextView footer;

    /**
     * Private, so instances come only from bind after all eight children were found.
     */
    private SearchScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialTextView title,
        @NonNull LinearLayout contentLayout, @NonNull ShapeableImageView image,
        @NonNull MaterialTextView subtitle, @NonNull CircularProgressIndicator progress,
        @NonNull RecyclerView list, @NonNull SearchView searchView,
        @NonNull MaterialTextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.contentLayout = contentLayout;
        this.image = image;
        this.subtitle = subtitle;
        this.progress = progress;
        this.list = list;
        this.searchView = searchView;
        this.footer = footer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        // viewId is updated before every lookup, so when a lookup returns null it still holds that
        // view's id for the exception message.
        int viewId = ResourceIds.searchTitle;
        MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
        // The order is title, content, image, subtitle, progress, list, search view, footer. The
        // first absent view stops the chain, and later ones are never looked up.
        if (title != null) {
            viewId = ResourceIds.searchContent;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (contentLayout != null) {
                viewId = ResourceIds.searchImage;
                ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (image != null) {
                    viewId = ResourceIds.searchSubtitle;
                    MaterialTextView subtitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (subtitle != null) {
                        viewId = ResourceIds.searchProgress;
                        CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, viewId);
                        if (progress != null) {
                            viewId = ResourceIds.searchList;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                            if (list != null) {
                                viewId = ResourceIds.searchView;
                                // The SearchView type here is the appcompat widget. A framework
                                // SearchView in the layout would fail this cast with
                                // ClassCastException.
                                SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, viewId);
                                if (searchView != null) {
                                    viewId = ResourceIds.searchFooter;
                                    MaterialTextView footer = (MaterialTextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (footer != null) {
                                        // The root must be a CoordinatorLayout, or the cast throws
                                        // ClassCastException after all eight lookups succeeded.
                                        return new SearchScreenBinding((CoordinatorLayout) rootView, title, contentLayout, image,
                                                subtitle, progress, list, searchView, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null. For example, if title, content and image are present but
        // subtitle is absent, viewId is searchSubtitle, and its full resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params. The view is attached below only if the caller
        // asks.
        View root = inflater.inflate(LayoutIds.searchScreen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // The inflated layout passes the same eight checks as a direct bind call.
        return bind(root);
    }
}

/*
 * Binds eight children of a search screen under a CoordinatorLayout root: a title, an image, an
 * empty message, a progress indicator, a results RecyclerView, a SearchView, a count and a footer.
 * inflate inflates LayoutIds.search_list and hands it to bind, which checks the ids in a fixed
 * order. bind throws NullPointerException naming the first one missing. Several field names differ
 * from the ResourceIds they are read from, so a rename on either side must be matched by hand.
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

/**
 * View-binding wrapper for the search_list layout. Every listed child is required. The root must
 * be a CoordinatorLayout; it is kept private and exposed through getRootLayout.
 */
public final class SearchListBinding2 {
    private final CoordinatorLayout rootLayout;

    public final MaterialTextView titleText;

    /**
     * Bound from ResourceIds.search_list_avatar.
     */
    public final ShapeableImageView filterEmptyErrorImg;

    /**
     * Bound from ResourceIds.search_list_subtitle.
     */
    public final MaterialTextView folderEmptyMessage;

    /**
     * Bound from ResourceIds.search_list_progress.
     */
    public final CircularProgressIndicator folderProgressBar;

    /**
     * Bound from ResourceIds.search_list_results.
     */
    public final RecyclerView folderRecyclerView;

    /**
     * This is the androidx.appcompat SearchView, so a layout using another SearchView class fails
     * with ClassCastException when bind assigns the lookup result.
     */
    public final SearchView searchView;

    /**
     * Bound from ResourceIds.search_list_count.
     */
    public final MaterialTextView countText;

    public final LinearLayout footerLayout;

    private SearchListBinding2(CoordinatorLayout rootLayout, MaterialTextView titleText, ShapeableImageView filterEmptyErrorImg, MaterialTextView folderEmptyMessage, CircularProgressIndicator folderProgressBar, RecyclerView folderRecyclerView, SearchView searchView, MaterialTextView countText, LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.filterEmptyErrorImg = filterEmptyErrorImg;
        this.folderEmptyMessage = folderEmptyMessage;
        this.folderProgressBar = folderProgressBar;
        this.folderRecyclerView = folderRecyclerView;
        this.searchView = searchView;
        this.countText = countText;
        this.footerLayout = footerLayout;
    }

    @NonNull
    public static SearchListBinding2 bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so the break below is taken with the id of the
        // view that came back null.
        missingId: {
            id = ResourceIds.search_list_title;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.search_list_avatar;
                ShapeableImageView filterEmptyErrorImg = ViewBindings.findChildViewById(rootView, id);
                if (filterEmptyErrorImg != null) {
                    id = ResourceIds.search_list_subtitle;
                    MaterialTextView folderEmptyMessage = ViewBindings.findChildViewById(rootView, id);
                    if (folderEmptyMessage != null) {
                        id = ResourceIds.search_list_progress;
                        CircularProgressIndicator folderProgressBar = ViewBindings.findChildViewById(rootView, id);
                        if (folderProgressBar != null) {
                            // For example, if the results list is missing, id stays
                            // ResourceIds.search_list_results and the search, count and footer
                            // lookups are skipped. The message then names that resource.
                            id = ResourceIds.search_list_results;
                            RecyclerView folderRecyclerView = ViewBindings.findChildViewById(rootView, id);
                            if (folderRecyclerView != null) {
                                id = ResourceIds.search_list_search;
                                SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                                if (searchView != null) {
                                    id = ResourceIds.search_list_count;
                                    MaterialTextView countText = ViewBindings.findChildViewById(rootView, id);
                                    if (countText != null) {
                                        id = ResourceIds.search_list_footer;
                                        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (footerLayout != null) {
                                            // The root cast runs only after every child is found,
                                            // so a wrong root type surfaces as ClassCastException,
                                            // not as a missing-ID error.
                                            return new SearchListBinding2((CoordinatorLayout) rootView, titleText, filterEmptyErrorImg, folderEmptyMessage, folderProgressBar, folderRecyclerView, searchView, countText, footerLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Resolves the integer id to its resource name for the message. The label and this String
        // can both be called missingId because labels and variables are separate namespaces in
        // Java.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so the parent's layout params are still
        // generated; the addView below attaches when asked. attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(LayoutIds.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root passed to the constructor, the same view that bind received.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootLayout;
    }
}

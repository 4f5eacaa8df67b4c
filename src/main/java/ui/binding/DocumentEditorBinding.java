/*
 * Binds the twelve child views of the document_editor layout to public fields under a FrameLayout
 * root. Both inflate overloads end in bind, which resolves the ids in a fixed order and casts each
 * result by its position. Adding a view therefore means extending the id array, the constructor
 * and the cast list together. A view of the wrong class fails with ClassCastException when the
 * constructor arguments are cast.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.R;

/**
 * Holds the views of the SDK document editor's screen (document_editor): toolbar, page pager,
 * field list, progress and the action buttons. Every view is required.
 */
public final class DocumentEditorBinding {
    private final FrameLayout rootView;

    public final MaterialToolbar editorToolBar;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final ViewPager editorViewPager;

    public final LinearLayout editorProgressLayout;

    public final ProgressBar editorProgressBar;

    /**
     * Held as a plain View, so the divider in the layout may be any View type.
     */
    public final View editorImageFrameDividerLine;

    public final RecyclerView fieldsRecyclerView;

    public final MaterialButton editorStartSignBtn;

    public final MaterialButton sendOrFinishBtn;

    public final MaterialButton primaryButton;

    public final FrameLayout oblavoComposeContainer;

    private DocumentEditorBinding(FrameLayout rootView, MaterialToolbar editorToolBar, MaterialTextView titleText,
            MaterialTextView subtitleText, ViewPager editorViewPager, LinearLayout editorProgressLayout,
            ProgressBar editorProgressBar, View editorImageFrameDividerLine, RecyclerView fieldsRecyclerView,
            MaterialButton editorStartSignBtn, MaterialButton sendOrFinishBtn, MaterialButton primaryButton,
            FrameLayout oblavoComposeContainer) {
        this.rootView = rootView;
        this.editorToolBar = editorToolBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.editorViewPager = editorViewPager;
        this.editorProgressLayout = editorProgressLayout;
        this.editorProgressBar = editorProgressBar;
        this.editorImageFrameDividerLine = editorImageFrameDividerLine;
        this.fieldsRecyclerView = fieldsRecyclerView;
        this.editorStartSignBtn = editorStartSignBtn;
        this.sendOrFinishBtn = sendOrFinishBtn;
        this.primaryButton = primaryButton;
        this.oblavoComposeContainer = oblavoComposeContainer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    public static DocumentEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so layout params still come from parent. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.document_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks each view up by id; the first one missing is named in the exception. */
    public static DocumentEditorBinding bind(View view) {
        // The order here is the cast order in the constructor call below. Index 0 is cast to
        // MaterialToolbar, index 6 stays a plain View, and index 11 is cast to FrameLayout.
        int[] ids = {
                R.id.editor_tool_bar, R.id.title_text, R.id.subtitle_text, R.id.editor_view_pager,
                R.id.editor_progress_layout, R.id.editor_progress_bar, R.id.editor_image_frame_divider_line,
                R.id.fields_recycler_view, R.id.editor_start_sign_btn, R.id.send_or_finish_btn,
                R.id.primary_button, R.id.oblavo_compose_container
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The check inside the loop stops at the first gap, so later ids are never looked up.
            // For example, with fields_recycler_view missing, the loop ends at index 7.
            if (views[i] == null) {
                String resourceName = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // The root cast comes after every child lookup, so a root that is not a FrameLayout raises
        // ClassCastException only once all twelve ids are present.
        return new DocumentEditorBinding((FrameLayout) view, (MaterialToolbar) views[0], (MaterialTextView) views[1],
                (MaterialTextView) views[2], (ViewPager) views[3], (LinearLayout) views[4], (ProgressBar) views[5],
                views[6], (RecyclerView) views[7], (MaterialButton) views[8], (MaterialButton) views[9],
                (MaterialButton) views[10], (FrameLayout) views[11]);
    }
}

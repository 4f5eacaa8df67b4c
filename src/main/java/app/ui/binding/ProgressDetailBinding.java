/*
 * Holds references to a progress detail layout's views: a content frame, an actions row, several
 * text views and a progress indication layout. inflate builds the tree and calls bind, which finds
 * each child by ID in a fixed order and throws on the first one missing. The root doubles as the
 * content layout, so two fields point at the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.view.ZSProgressIndicationLinearLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressDetailBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LinearLayout actionsLayout;

	@NonNull
	public final MaterialTextView countText;

	@NonNull
	public final FrameLayout contentFrame;

	/**
	 * Same object as rootView, since bind assigns the root here without any lookup.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final MaterialTextView detailText;

	@NonNull
	public final MaterialTextView footerText;

	@NonNull
	public final ZSProgressIndicationLinearLayout progressLayout;

	@NonNull
	public final MaterialTextView subtitleText;

	@NonNull
	public final MaterialTextView titleText;

	private ProgressDetailBinding(@NonNull ConstraintLayout rootView,
			@NonNull LinearLayout actionsLayout, @NonNull MaterialTextView countText,
			@NonNull FrameLayout contentFrame, @NonNull ConstraintLayout contentLayout,
			@NonNull MaterialTextView detailText, @NonNull MaterialTextView footerText,
			@NonNull ZSProgressIndicationLinearLayout progressLayout,
			@NonNull MaterialTextView subtitleText, @NonNull MaterialTextView titleText) {
		this.rootView = rootView;
		this.actionsLayout = actionsLayout;
		this.countText = countText;
		this.contentFrame = contentFrame;
		this.contentLayout = contentLayout;
		this.detailText = detailText;
		this.footerText = footerText;
		this.progressLayout = progressLayout;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching so the root still gets layout parameters from parent. A true
		// attachToParent then adds it by hand and needs a non-null parent.
		View root = inflater.inflate(LayoutIds.progress_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ProgressDetailBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup sets id first, so a break from this block leaves id naming the view that
		// returned null.
		missingId: {
			MaterialTextView titleText;
			id = ViewIds.progress_title_text;
			titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			FrameLayout contentFrame;
			id = ViewIds.progress_content_frame;
			contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (contentFrame == null) {
				break missingId;
			}

			MaterialTextView subtitleText;
			id = ViewIds.progress_subtitle_text;
			subtitleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			MaterialTextView detailText;
			id = ViewIds.progress_detail_text;
			detailText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (detailText == null) {
				break missingId;
			}

			LinearLayout actionsLayout;
			id = ViewIds.progress_actions_layout;
			actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (actionsLayout == null) {
				break missingId;
			}

			MaterialTextView countText;
			id = ViewIds.progress_count_text;
			countText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (countText == null) {
				break missingId;
			}

			ZSProgressIndicationLinearLayout progressLayout;
			id = ViewIds.progress_indicator_layout;
			progressLayout = (ZSProgressIndicationLinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (progressLayout == null) {
				break missingId;
			}

			ConstraintLayout contentLayout;
			// No lookup happens here; the root itself is used. id still holds
			// progress_indicator_layout at this point, and this step can fail only by a
			// ClassCastException, never through the missing-ID path.
			contentLayout = (ConstraintLayout) rootView;

			MaterialTextView footerText;
			id = ViewIds.progress_footer_text;
			footerText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) {
				break missingId;
			}

			// rootView and contentLayout receive the same view.
			return new ProgressDetailBinding((ConstraintLayout) rootView, actionsLayout,
					countText, contentFrame, contentLayout,
					detailText, footerText,
					progressLayout,
					subtitleText, titleText);
		}
		// Reached only by a break, with id naming the lookup that failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

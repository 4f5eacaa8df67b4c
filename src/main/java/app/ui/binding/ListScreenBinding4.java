/*
 * Binds the list_status_screen layout, whose root is a CoordinatorLayout with a header, an
 * included status row, a progress indicator, a RecyclerView and an empty-state text. bind requires
 * all five views and throws naming the first one missing. The included row is wrapped in its own
 * IncludedRowBinding, which is then held as includedStatus. inflate builds the layout and then
 * defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import com.zoho.sign.zohosign.R;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding4 {
	public final LinearLayout headerLayout;
	public final MaterialTextView emptyText;
	public final IncludedRowBinding includedStatus;
	public final CircularProgressIndicator progressIndicator;
	private final CoordinatorLayout rootLayout;
	public final RecyclerView recyclerView;

	/**
	 * Argument order here (header, included row, progress, list, empty) differs from the field
	 * declaration order, so the call in bind must follow this order.
	 */
	private ListScreenBinding4(CoordinatorLayout rootLayout, LinearLayout header, IncludedRowBinding includedRowBinding, CircularProgressIndicator progress, RecyclerView list, MaterialTextView empty) {
		this.rootLayout = rootLayout;
		headerLayout = header;
		includedStatus = includedRowBinding;
		progressIndicator = progress;
		recyclerView = list;
		emptyText = empty;
	}

	public static ListScreenBinding4 bind(View rootView) {
		int id;
		missingId: {
			LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.list_header_layout);
			if (header == null) {
				id = ViewIds.list_header_layout;
			} else {
				View includedStatus = ViewBindings.findChildViewById(rootView, ViewIds.list_status_layout);
				if (includedStatus == null) {
					id = ViewIds.list_status_layout;
				} else {
					// The included layout's root is handed to IncludedRowBinding.bind as soon as
					// it is found. That call runs before progress, list and empty are checked, so
					// it happens even when one of those later views turns out to be missing.
					IncludedRowBinding includedRowBinding = IncludedRowBinding.bind(includedStatus);
					CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, ViewIds.list_progress_indicator);
					if (progress == null) {
						id = ViewIds.list_progress_indicator;
					} else {
						RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, ViewIds.recycler_view);
						if (list == null) {
							id = ViewIds.recycler_view;
						} else {
							MaterialTextView empty = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.empty_text);
							if (empty == null) {
								id = ViewIds.empty_text;
							} else {
								return new ListScreenBinding4((CoordinatorLayout) rootView, header, includedRowBinding, progress, list, empty);
							}
						}
					}
				}
			}
			break missingId;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static ListScreenBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The layout ID comes from the R class rather than LayoutIds, unlike the other bindings
		// here. attachToParent true needs a non-null parent, and any bind failure occurs after the
		// view is attached.
		View root = inflater.inflate(R.layout.list_status_screen, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	public CoordinatorLayout getRoot() {
		return rootLayout;
	}
}

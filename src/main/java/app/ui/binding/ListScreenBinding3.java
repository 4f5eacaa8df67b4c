/*
 * Holds direct references to a list screen's root, its RecyclerView and a text view, each found
 * once by ID so callers avoid repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding3 {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final MaterialTextView emptyText;

	private ListScreenBinding3(@NonNull ConstraintLayout rootView,
			@NonNull RecyclerView recyclerView, @NonNull MaterialTextView emptyText) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The view is inflated without attaching, so it still gets layout parameters from parent,
		// and is added by hand only when asked. A true flag needs a non-null parent.
		View root = inflater.inflate(LayoutIds.list_screen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ListScreenBinding3 bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its ID in id before the null check. Breaking out of this block
		// therefore leaves id naming the first view that was not found.
		missingId: {
			RecyclerView recyclerView;
			id = ViewIds.list_recycler_view;
			recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			MaterialTextView emptyText;
			id = ViewIds.header_text;
			emptyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (emptyText == null) {
				break missingId;
			}

			// The root is cast to ConstraintLayout, so a layout with another root type fails here
			// with a ClassCastException.
			return new ListScreenBinding3((ConstraintLayout) rootView, recyclerView,
					emptyText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

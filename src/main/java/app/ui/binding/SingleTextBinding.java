/*
 * Wraps a layout whose LinearLayout root holds one text view, binding that text view by ID once so
 * callers reach it without lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final MaterialTextView textView;

	private SingleTextBinding(@NonNull LinearLayout rootView,
			@NonNull MaterialTextView textView) {
		this.rootView = rootView;
		this.textView = textView;
	}

	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates without attaching so parent's layout parameters still apply. Passing true then
		// needs a non-null parent for the manual addView.
		View root = inflater.inflate(LayoutIds.single_text, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SingleTextBinding bind(@NonNull View rootView) {
		int id;
		// With a single lookup, the only failure is a missing text_view, which the
		// NullPointerException message then names.
		missingId: {
			MaterialTextView textView;
			id = ViewIds.text_view;
			textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
			if (textView == null) {
				break missingId;
			}

			// A root that is not a LinearLayout fails this cast with a ClassCastException.
			return new SingleTextBinding((LinearLayout) rootView, textView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

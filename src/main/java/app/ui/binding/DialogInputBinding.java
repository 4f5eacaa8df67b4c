/*
 * Wraps an inflated input dialog in an object whose final fields hold its text field and that
 * field's container, a submit button, a hint text, and a dropdown with its container. inflate
 * builds the view tree from the layout resource and passes it to bind. bind looks up each child by
 * id and builds the holder only when all six children are present. Because the fields are set once
 * in the private constructor, a binding stays tied to the single view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DialogInputBinding {
	/**
	 * Kept private and exposed through getRoot, which returns the top-level view typed as a
	 * CoordinatorLayout.
	 */
	private final CoordinatorLayout root;
	public final TextInputEditText input;
	public final TextInputLayout inputLayout;
	public final MaterialButton submit;
	public final MaterialTextView hint;
	public final MaterialAutoCompleteTextView dropdown;
	public final TextInputLayout dropdownLayout;

	private DialogInputBinding(CoordinatorLayout root, TextInputEditText input,
			TextInputLayout inputLayout, MaterialButton submit, MaterialTextView hint,
			MaterialAutoCompleteTextView dropdown,
			TextInputLayout dropdownLayout) {
		this.root = root;
		this.input = input;
		this.inputLayout = inputLayout;
		this.submit = submit;
		this.hint = hint;
		this.dropdown = dropdown;
		this.dropdownLayout = dropdownLayout;
	}

	public CoordinatorLayout getRoot() {
		return root;
	}

	public static DialogInputBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attach) {
		// Inflates without attaching, then adds the view by hand only when attach is true; with
		// attach true, a null parent fails at addView.
		View view = inflater.inflate(LayoutIds.dialogInput, parent, false);
		if (attach) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static DialogInputBinding bind(View view) {
		// id is reassigned before each lookup. When a check fails, it still holds the id of the
		// first missing view, and the error message below names that view.
		int id = ViewIds.dialogInput;
		TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(view, id);
		if (input != null) {
			id = ViewIds.dialogInputLayout;
			TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
			if (inputLayout != null) {
				id = ViewIds.dialogSubmit;
				MaterialButton submit = (MaterialButton) ViewBindings.findChildViewById(view, id);
				if (submit != null) {
					id = ViewIds.dialogHint;
					MaterialTextView hint = (MaterialTextView) ViewBindings.findChildViewById(view, id);
					if (hint != null) {
						id = ViewIds.dialogDropdown;
						MaterialAutoCompleteTextView dropdown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, id);
						if (dropdown != null) {
							id = ViewIds.dialogDropdownLayout;
							TextInputLayout dropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
							if (dropdownLayout != null) {
								// The root is cast only after every child is found, so a root that
								// is not a CoordinatorLayout throws ClassCastException here rather
								// than earlier.
								return new DialogInputBinding(
										(CoordinatorLayout) view,
										input,
										inputLayout,
										submit,
										hint,
										dropdown,
										dropdownLayout);
							}
						}
					}
				}
			}
		}
		// The numeric id is turned into its resource name so the exception message can name the
		// missing view.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

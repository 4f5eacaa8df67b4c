/*
 * Binds the checkable_item layout, whose root is a LinearLayout holding a check box, an icon and a
 * label. bind requires all three views and throws with the resource name of the first one it
 * cannot find. inflate inflates the layout, optionally attaches it to a parent, and then delegates
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding2 {
	public final MaterialCheckBox checkBox;
	public final ShapeableImageView iconImage;
	public final MaterialTextView labelText;
	private final LinearLayout rootLayout;

	private CheckableItemBinding2(LinearLayout linearLayout, MaterialCheckBox materialCheckBox, ShapeableImageView shapeableImageView, MaterialTextView materialTextView) {
		rootLayout = linearLayout;
		checkBox = materialCheckBox;
		iconImage = shapeableImageView;
		labelText = materialTextView;
	}

	/**
	 * Checks the views in the order check_box, checkable_icon_image, checkable_label_text. Because
	 * each check gates the next lookup, only the first missing ID is ever reported.
	 */
	public static CheckableItemBinding2 bind(View rootView) {
		int id;
		missingId: {
			MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, ViewIds.check_box);
			if (materialCheckBox != null) {
				ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, ViewIds.checkable_icon_image);
				if (shapeableImageView != null) {
					MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, ViewIds.checkable_label_text);
					if (materialTextView != null) {
						// The root is cast to LinearLayout only here, after all three children are
						// found, so a wrongly typed root fails only when the layout is otherwise
						// complete.
						return new CheckableItemBinding2((LinearLayout) rootView, materialCheckBox, shapeableImageView, materialTextView);
					}
					id = ViewIds.checkable_label_text;
				} else {
					id = ViewIds.checkable_icon_image;
				}
			} else {
				id = ViewIds.check_box;
			}
			break missingId;
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static CheckableItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(LayoutIds.checkable_item, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	public LinearLayout getRoot() {
		return rootLayout;
	}
}

/*
 * Binds an item card layout. inflate builds the view tree, and bind finds a frame, two text views
 * and two images under it. The holder is built only when all five are present; otherwise bind
 * throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {
	private final ConstraintLayout root;
	public final FrameLayout frame;
	public final MaterialTextView label;
	public final MaterialTextView value;
	public final ShapeableImageView icon;
	public final ShapeableImageView badge;

	private ItemCardBinding(ConstraintLayout root, FrameLayout frame, MaterialTextView label,
			MaterialTextView value, ShapeableImageView icon,
			ShapeableImageView badge) {
		this.root = root;
		this.frame = frame;
		this.label = label;
		this.value = value;
		this.icon = icon;
		this.badge = badge;
	}

	public ConstraintLayout getRoot() {
		return root;
	}

	public static ItemCardBinding inflate(LayoutInflater inflater,
			ViewGroup parent,
			boolean attach) {
		// Inflated detached and added by hand only when attach is true, which then requires a
		// non-null parent.
		View view = inflater.inflate(LayoutIds.itemCard, parent, false);
		if (attach) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static ItemCardBinding bind(View view) {
		// Lookups run in a fixed order and id tracks the current one. For example, if both the
		// label and the badge are absent, the message names the label, because the badge is never
		// reached.
		int id = ViewIds.cardFrame;
		FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, id);
		if (frame != null) {
			id = ViewIds.cardLabel;
			MaterialTextView label = (MaterialTextView) ViewBindings.findChildViewById(view, id);
			if (label != null) {
				id = ViewIds.cardValue;
				MaterialTextView value = (MaterialTextView) ViewBindings.findChildViewById(view, id);
				if (value != null) {
					id = ViewIds.cardIcon;
					ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
					if (icon != null) {
						id = ViewIds.cardBadge;
						ShapeableImageView badge = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
						if (badge != null) {
							// The root is cast to ConstraintLayout only after all five checks
							// pass.
							return new ItemCardBinding(
									(ConstraintLayout) view,
									frame,
									label,
									value,
									icon,
									badge);
						}
					}
				}
			}
		}
		// The id is turned into its resource name for the exception message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

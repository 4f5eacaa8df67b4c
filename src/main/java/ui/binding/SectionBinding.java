/*
 * Wraps an inflated section row and hands out its five child views as final fields, so callers
 * never look them up themselves. inflate builds the row from LayoutIds.section, attaches it to the
 * parent only on request and then passes the row's own root to bind. bind looks the children up
 * one by one. It either returns a binding holding all of them or throws an exception naming the
 * first one it could not find, so a binding never exists with a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the section row: a count header, a label and a value, with the action icon and
 * the trailing avatar icon.
 */
public final class SectionBinding {
    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
     * root to that class.
     */
    private final ConstraintLayout rootView;

    public final MaterialTextView headerView;

    public final MaterialTextView labelView;

    public final MaterialTextView valueView;

    public final ShapeableImageView recipientNameImage;

    public final ShapeableImageView trailingImageView;

    private SectionBinding(ConstraintLayout rootView, MaterialTextView headerView, MaterialTextView labelView, MaterialTextView valueView, ShapeableImageView recipientNameImage, ShapeableImageView trailingImageView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.recipientNameImage = recipientNameImage;
        this.trailingImageView = trailingImageView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater still takes layout params from parent but returns
        // the row itself. Attaching here would make inflate return the parent, which bind would
        // then cast and hold as the root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so a null result drops out of the nested ifs with id
        // still naming the missing view. Views after it are not looked up.
        missingId: {
            id = ResourceIds.sectionHeaderView;
            MaterialTextView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                id = ResourceIds.sectionLabelView;
                MaterialTextView labelView = ViewBindings.findChildViewById(rootView, id);
                if (labelView != null) {
                    id = ResourceIds.sectionValueView;
                    MaterialTextView valueView = ViewBindings.findChildViewById(rootView, id);
                    if (valueView != null) {
                        id = ResourceIds.sectionRecipientNameImage;
                        ShapeableImageView recipientNameImage = ViewBindings.findChildViewById(rootView, id);
                        if (recipientNameImage != null) {
                            id = ResourceIds.sectionTrailingImageView;
                            ShapeableImageView trailingImageView = ViewBindings.findChildViewById(rootView, id);
                            if (trailingImageView != null) {
                                // Reached only when all five views exist. The unchecked cast
                                // throws ClassCastException if the root is not a ConstraintLayout.
                                return new SectionBinding((ConstraintLayout) rootView, headerView, labelView, valueView, recipientNameImage, trailingImageView);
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
}

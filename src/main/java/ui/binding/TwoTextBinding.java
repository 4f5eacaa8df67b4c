/*
 * Wraps a ConstraintLayout holding two Material text views. inflate creates the view and passes it
 * to bind, which requires both texts. The first one missing becomes a NullPointerException naming
 * its resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView firstText;

    public final MaterialTextView secondText;

    private TwoTextBinding(ConstraintLayout rootView, MaterialTextView firstText,
            MaterialTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent gives layout params while inflating; the root is added to it only when
     * attachToParent is true.
     */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.twoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * firstText is searched before secondText, and id always holds the id being searched. If
     * firstText is absent, the message names firstTextId and secondText is never searched for. The
     * root is cast to ConstraintLayout only after both are found.
     */
    public static TwoTextBinding bind(View rootView) {
        int id = ResourceIds.firstTextId;
        MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = ResourceIds.secondTextId;
            MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                return new TwoTextBinding((ConstraintLayout) rootView, firstText, secondText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the nine child views of the row layout that LayoutIds.itemDetails names, under a
 * ConstraintLayout root. inflate hands the new view to bind, which looks the children up in the
 * order of its nested checks. It either returns a binding holding all of them or throws for the
 * first one absent. The ids come from ResourceIds and LayoutIds rather than R, so the layout and
 * these constants must name the same views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the item_details row: icon, title and subtitle, a second line with the name and
 * a dot separator split by a guideline, and a selection mark.
 */
public final class ItemDetailsBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final ShapeableImageView iconView;

    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    public final LinearLayout secondLineContainer;

    public final MaterialTextView recipientName;

    /**
     * Typed as a plain View, so the separator may be any view class.
     */
    public final View dotSeparator;

    /**
     * A Guideline is a View, so findChildViewById finds it like the rest.
     */
    public final Guideline guideline;

    public final ShapeableImageView recipientSelectedImage;

    private ItemDetailsBinding(ConstraintLayout rootView, ConstraintLayout container, ShapeableImageView iconView, MaterialTextView titleView, MaterialTextView subtitleView, LinearLayout secondLineContainer, MaterialTextView recipientName, View dotSeparator, Guideline guideline, ShapeableImageView recipientSelectedImage) {
        this.rootView = rootView;
        this.container = container;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.secondLineContainer = secondLineContainer;
        this.recipientName = recipientName;
        this.dotSeparator = dotSeparator;
        this.guideline = guideline;
        this.recipientSelectedImage = recipientSelectedImage;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but without attaching. attachToParent true then
        // needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.itemDetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailsBinding bind(View rootView) {
        int id;
        // missingId labels this block. Apart from the return, the only way out is the break below,
        // reached once any lookup returns null, with id still set to that lookup's id.
        missingId: {
            id = ResourceIds.itemDetailsContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.itemDetailsIconView;
                ShapeableImageView iconView = ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = ResourceIds.itemDetailsTitleView;
                    MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = ResourceIds.itemDetailsSubtitleView;
                        MaterialTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            id = ResourceIds.itemDetailsSecondLineContainer;
                            LinearLayout secondLineContainer = ViewBindings.findChildViewById(rootView, id);
                            if (secondLineContainer != null) {
                                id = ResourceIds.itemDetailsRecipientName;
                                MaterialTextView recipientName = ViewBindings.findChildViewById(rootView, id);
                                if (recipientName != null) {
                                    id = ResourceIds.itemDetailsDotSeparator;
                                    View dotSeparator = ViewBindings.findChildViewById(rootView, id);
                                    if (dotSeparator != null) {
                                        // For example, if the guideline is absent, id ends as
                                        // ResourceIds.itemDetailsGuideline and the selection image
                                        // is never searched. The message then names the
                                        // guideline's resource.
                                        id = ResourceIds.itemDetailsGuideline;
                                        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                        if (guideline != null) {
                                            id = ResourceIds.itemDetailsRecipientSelectedImage;
                                            ShapeableImageView recipientSelectedImage = ViewBindings.findChildViewById(rootView, id);
                                            if (recipientSelectedImage != null) {
                                                // The root cast runs last, so a root that is not a
                                                // ConstraintLayout throws ClassCastException only
                                                // after all nine children are found.
                                                return new ItemDetailsBinding((ConstraintLayout) rootView, container, iconView, titleView, subtitleView, secondLineContainer, recipientName, dotSeparator, guideline, recipientSelectedImage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The label missingId and this String share a name without clashing, because Java keeps
        // labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

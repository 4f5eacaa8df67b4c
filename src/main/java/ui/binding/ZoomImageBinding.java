/*
 * Wraps a ConstraintLayout screen holding an inner content layout, a scalable image view and a
 * zoom view. inflate creates the view and passes it to bind. bind checks the three children in a
 * fixed order and throws a NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.sign.sdk.views.ZSSDKZoomView;
import com.zoho.sign.sdk.views.scalableImageView.ZSSDKScalableImageView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ZoomImageBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    /**
     * Same object as rootView, not a child view; bind casts the root again once contentLayout has
     * been found.
     */
    public final ConstraintLayout innerLayout;

    public final ZSSDKScalableImageView imageView;

    public final ZSSDKZoomView zoomView;

    private ZoomImageBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
            ConstraintLayout innerLayout, ZSSDKScalableImageView imageView,
            ZSSDKZoomView zoomView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.imageView = imageView;
        this.zoomView = zoomView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent gives layout params while inflating; the root is added only when attachToParent
     * is true, and then a null parent throws NullPointerException.
     */
    public static ZoomImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.zoomImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is contentLayout, then imageView, then zoomView, with id updated before each
     * search. For example, a layout lacking only the zoom view fails with zoomViewId in the
     * message. Searches cover only the root's descendants.
     */
    public static ZoomImageBinding bind(View rootView) {
        int id = ResourceIds.contentLayoutId;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            // This cast comes after the first lookup, so a root of another type is reported by
            // ClassCastException only when contentLayout exists.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;
            id = ResourceIds.zoomImageId;
            ZSSDKScalableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ResourceIds.zoomViewId;
                ZSSDKZoomView zoomView = ViewBindings.findChildViewById(rootView, id);
                if (zoomView != null) {
                    return new ZoomImageBinding((ConstraintLayout) rootView, contentLayout, innerLayout,
                            imageView, zoomView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the profile edit layout, which mixes required and optional children: bind looks up twenty
 * views by resource id, throws a NullPointerException naming the first missing one among the nine
 * it checks, and stores null for any of the other eleven, the guidelines, cards and scroll view,
 * it does not find. Unlike the other bindings the root is kept as a plain View with no cast, so
 * any root type is accepted. inflate loads the layout detached, optionally adds it to the parent
 * and calls bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

/** Profile edit modal binding. */
public final class ProfileEditBinding {
    /** Root view. */
    private final View rootView;

    /** Guideline: left/start. */
    public final Guideline guidelineStart;

    /** Guideline: top. */
    public final Guideline guidelineTop;

    /** Guideline: right/end. */
    public final Guideline guidelineEnd;

    /** Primary button. */
    public final MaterialButton primaryButton;

    /** Card container. */
    public final MaterialCardView cardContainer;

    /** Avatar image. */
    public final ShapeableImageView avatarImage;

    /** Secondary button. */
    public final MaterialButton secondaryButton;

    /** Email input layout. */
    public final TextInputLayout emailLayout;

    /** Email input field. */
    public final TextInputEditText emailInput;

    /** Top divider. */
    public final View dividerTop;

    /** Bottom divider. */
    public final View dividerBottom;

    /** Info card. */
    public final MaterialCardView infoCard;

    /** Title text. */
    public final MaterialTextView titleText;

    /** Center guideline. */
    public final Guideline guidelineCenter;

    /** Overlay view. */
    public final View overlay;

    /** Inner content scroll. */
    public final NestedScrollView contentScroll;

    /** Inner guideline: left/start. */
    public final Guideline guidelineInnerStart;

    /** Inner guideline: top. */
    public final Guideline guidelineInnerTop;

    /** Inner guideline: right/end. */
    public final Guideline guidelineInnerEnd;

    /** Inner guideline: bottom. */
    public final Guideline guidelineInnerBottom;

    /** Create binding; wires views from the root layout. */
    private ProfileEditBinding(
            View rootView,
            Guideline guidelineStart,
            Guideline guidelineTop,
            Guideline guidelineEnd,
            MaterialButton primaryButton,
            MaterialCardView cardContainer,
            ShapeableImageView avatarImage,
            MaterialButton secondaryButton,
            TextInputLayout emailLayout,
            TextInputEditText emailInput,
            View dividerTop,
            View dividerBottom,
            MaterialCardView infoCard,
            MaterialTextView titleText,
            Guideline guidelineCenter,
            View overlay,
            NestedScrollView contentScroll,
            Guideline guidelineInnerStart,
            Guideline guidelineInnerTop,
            Guideline guidelineInnerEnd,
            Guideline guidelineInnerBottom) {
        // rootView is stored uncast, so getRoot returns View rather than a layout subtype.
        this.rootView = rootView;
        // guidelineStart, guidelineTop and guidelineEnd may be null, since bind stores whatever
        // its unchecked lookups return; callers must test them before use.
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.primaryButton = primaryButton;
        // cardContainer may be null for the same reason, while primaryButton just above is
        // guaranteed non-null by bind.
        this.cardContainer = cardContainer;
        this.avatarImage = avatarImage;
        this.secondaryButton = secondaryButton;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        // infoCard may be null; titleText next to it was checked.
        this.infoCard = infoCard;
        this.titleText = titleText;
        // guidelineCenter and contentScroll may be null; overlay between them was checked.
        this.guidelineCenter = guidelineCenter;
        this.overlay = overlay;
        this.contentScroll = contentScroll;
        // The four inner guidelines are unchecked too, and each may be null independently.
        this.guidelineInnerStart = guidelineInnerStart;
        this.guidelineInnerTop = guidelineInnerTop;
        this.guidelineInnerEnd = guidelineInnerEnd;
        this.guidelineInnerBottom = guidelineInnerBottom;
    }

    /** Create a binding from an existing view. */
    public static ProfileEditBinding bind(View rootView) {
        // Guidelines, cards and the scroll view are optional and may be null.
        Guideline el$guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineStart);
        // The three outer guidelines are resolved before any required check; a cast of null
        // passes, but a view of another type under these ids still throws ClassCastException.
        Guideline el$guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineTop);
        Guideline el$guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineEnd);
        // primaryButton is the first required view; if it is missing, the exception is thrown
        // before cardContainer or any later view is looked up.
        int id = ResourceIds.primaryButton;
        MaterialButton el$primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (el$primaryButton == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Optional lookup placed between required checks: it only runs once primaryButton was
            // found, and a null result goes straight to the constructor.
            MaterialCardView el$cardContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, ResourceIds.cardContainer);
            // Order matters for the message: with avatarImage absent, the exception names
            // ResourceIds.avatarImage and none of the views after it are searched.
            id = ResourceIds.avatarImage;
            ShapeableImageView el$avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (el$avatarImage == null) {
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = ResourceIds.secondaryButton;
                MaterialButton el$secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (el$secondaryButton == null) {
                    String resourceName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    id = ResourceIds.emailLayout;
                    TextInputLayout el$emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (el$emailLayout == null) {
                        String resourceName = rootView.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        id = ResourceIds.emailInput;
                        TextInputEditText el$emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                        if (el$emailInput == null) {
                            String resourceName = rootView.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            id = ResourceIds.dividerTop;
                            // dividerTop and dividerBottom are fetched as plain View with no cast,
                            // so any widget type under these ids is accepted as long as it exists.
                            View el$dividerTop = ViewBindings.findChildViewById(rootView, id);
                            if (el$dividerTop == null) {
                                String resourceName = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                id = ResourceIds.dividerBottom;
                                View el$dividerBottom = ViewBindings.findChildViewById(rootView, id);
                                if (el$dividerBottom == null) {
                                    String resourceName = rootView.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {
                                    // infoCard is left unchecked even though titleText right after
                                    // it is required.
                                    MaterialCardView el$infoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, ResourceIds.infoCard);
                                    id = ResourceIds.titleText;
                                    MaterialTextView el$titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (el$titleText == null) {
                                        String resourceName = rootView.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                        Guideline el$guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineCenter);
                                        id = ResourceIds.overlay;
                                        // overlay is required but uncast, like the dividers.
                                        View el$overlay = ViewBindings.findChildViewById(rootView, id);
                                        if (el$overlay == null) {
                                            String resourceName = rootView.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        } else {
                                            // Once overlay passes, the remaining five lookups are
                                            // all optional, so no NullPointerException can be
                                            // thrown past this point; only a view of the wrong
                                            // type can still fail a cast.
                                            NestedScrollView el$contentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, ResourceIds.contentScroll);
                                            Guideline el$guidelineInnerStart = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineInnerStart);
                                            Guideline el$guidelineInnerTop = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineInnerTop);
                                            Guideline el$guidelineInnerEnd = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineInnerEnd);
                                            Guideline el$guidelineInnerBottom = (Guideline) ViewBindings.findChildViewById(rootView, ResourceIds.guidelineInnerBottom);
                                            // Arguments must follow the constructor's twenty-one
                                            // parameters in order; several share a type, such as
                                            // the Guidelines and the two MaterialButtons, so
                                            // swapping two of them would still compile.
                                            return new ProfileEditBinding(rootView, el$guidelineStart, el$guidelineTop, el$guidelineEnd, el$primaryButton, el$cardContainer, el$avatarImage, el$secondaryButton, el$emailLayout, el$emailInput, el$dividerTop, el$dividerBottom, el$infoCard, el$titleText, el$guidelineCenter, el$overlay, el$contentScroll, el$guidelineInnerStart, el$guidelineInnerTop, el$guidelineInnerEnd, el$guidelineInnerBottom);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Inflate binding; optionally attach it to the parent. */
    public static ProfileEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which bind then stores
        // as rootView.
        View root = inflater.inflate(LayoutIds.profileEditLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Return the root view. */
    public View getRoot() {
        // Returns the view given to bind, unchanged and uncast.
        return rootView;
    }
}

/*
 * Binds a form screen layout. inflate creates the root without attaching it, adds it to the parent
 * on request, and passes it to bind. bind resolves sixteen required views by id. The first view
 * that is absent stops binding with a NullPointerException that names its id. The root itself must
 * be a ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding {
    private final ConstraintLayout root;

    public final MaterialCardView cardView;

    public final LinearLayout headerLayout;

    public final ShapeableImageView logoView;

    public final LinearLayout fieldsLayout;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final MaterialButton submitButton;

    public final MaterialCardView previewCard;

    public final LinearLayout footer;

    public final ShapeableImageView avatarView;

    public final LinearLayout bottomBar;

    public final MaterialToolbar toolbar;

    public final MaterialDivider divider;

    /**
     * A Guideline is looked up like any other view, so it also has to be present in the layout or
     * bind fails.
     */
    public final Guideline guideline;

    private FormScreenBinding(ConstraintLayout root, MaterialCardView cardView, LinearLayout headerLayout, ShapeableImageView logoView, LinearLayout fieldsLayout, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText emailInput, TextInputLayout emailLayout, MaterialButton submitButton, MaterialCardView previewCard, LinearLayout footer, ShapeableImageView avatarView, LinearLayout bottomBar, MaterialToolbar toolbar, MaterialDivider divider, Guideline guideline) {
        this.root = root;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.logoView = logoView;
        this.fieldsLayout = fieldsLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.previewCard = previewCard;
        this.footer = footer;
        this.avatarView = avatarView;
        this.bottomBar = bottomBar;
        this.toolbar = toolbar;
        this.divider = divider;
        this.guideline = guideline;
    }

    /**
     * Sixteen lookups are nested in a fixed order, each guarded by a null check. viewId is
     * reassigned before every call, so when one returns null the throw below names exactly that
     * id. Example: if every view through the submit button exists but previewCard is missing,
     * control falls out of all enclosing blocks with viewId equal to ResourceIds.previewCard, and
     * later views are never looked up.
     */
    public static FormScreenBinding bind(View root) {
        int viewId;
        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(root, viewId = ResourceIds.formCard);
        if (cardView != null) {
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.formHeader);
            if (headerLayout != null) {
                ShapeableImageView logoView = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId = ResourceIds.formLogo);
                if (logoView != null) {
                    LinearLayout fieldsLayout = (LinearLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.formFields);
                    if (fieldsLayout != null) {
                        // The edit text is fetched before its TextInputLayout, so if both were
                        // missing the error would name the input, not the layout. The two are
                        // looked up by separate ids and are not checked to be nested.
                        TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(root, viewId = ResourceIds.nameInput);
                        if (nameInput != null) {
                            TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.nameLayout);
                            if (nameLayout != null) {
                                TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(root, viewId = ResourceIds.emailInput);
                                if (emailInput != null) {
                                    TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.emailLayout);
                                    if (emailLayout != null) {
                                        MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(root, viewId = ResourceIds.submitButton);
                                        if (submitButton != null) {
                                            MaterialCardView previewCard = (MaterialCardView) ViewBindings.findChildViewById(root, viewId = ResourceIds.previewCard);
                                            if (previewCard != null) {
                                                LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.previewFooter);
                                                if (footer != null) {
                                                    ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(root, viewId = ResourceIds.previewAvatar);
                                                    if (avatarView != null) {
                                                        LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(root, viewId = ResourceIds.bottomBar);
                                                        if (bottomBar != null) {
                                                            // This is the same toolbar id constant that
                                                            // DetailScreenBinding and SettingsScreenBinding map,
                                                            // so changing it affects all three classes.
                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId = ResourceIds.toolbar);
                                                            if (toolbar != null) {
                                                                MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(root, viewId = ResourceIds.toolbarDivider);
                                                                if (divider != null) {
                                                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, viewId = ResourceIds.guideline);
                                                                    if (guideline != null) {
                                                                        // Arguments must follow the constructor's parameter
                                                                        // order. Several views share a type: two
                                                                        // TextInputEditTexts, two TextInputLayouts, two
                                                                        // MaterialCardViews, two ShapeableImageViews and
                                                                        // several LinearLayouts. Swapping two of the same
                                                                        // type would still compile but would bind them to
                                                                        // the wrong fields.
                                                                        return new FormScreenBinding((ConstraintLayout) root, cardView, headerLayout, logoView, fieldsLayout, nameInput, nameLayout, emailInput, emailLayout, submitButton, previewCard, footer, avatarView, bottomBar, toolbar, divider, guideline);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. The last assigned viewId is that view's
        // id, and getResourceName turns it into a readable resource name for the message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is passed so the inflated root gets layout params from it, but attachment is done by
     * addView afterwards. A null parent with attachToParent true therefore throws from that call.
     */
    public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.formScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view that bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}

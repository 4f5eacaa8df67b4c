/*
 * Wraps the card_container layout. inflate inflates it, optionally attaches it to a parent, and
 * then calls bind, which finds the card child by id and builds the binding. The root view serves
 * as both rootLayout and contentLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardContainerBinding {
    private final LinearLayout rootLayout;

    public final MaterialCardView card;

    public final LinearLayout contentLayout;

    private CardContainerBinding(LinearLayout rootLayout, MaterialCardView card, LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static CardContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.card_container_card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                // No lookup happens here: contentLayout is the same LinearLayout object as the
                // root.
                LinearLayout contentLayout = (LinearLayout) rootView;

                return new CardContainerBinding((LinearLayout) rootView, card, contentLayout);
            }
            // Reached only when the card lookup returns null, so id still holds
            // card_container_card for the error message.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so the call returns the inflated root rather than the
        // parent. Attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.card_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }
}

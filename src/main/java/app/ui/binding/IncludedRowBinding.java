package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.sign.zohosign.R;

/**
 * View binding for the included no-network row. Its root is the container the screens show or
 * hide; it has no inflate method, the including layout's binding passes the included root here.
 */
public final class IncludedRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout noNetworkContainer;

    @NonNull
    public final MaterialTextView noNetworkMessage;

    private IncludedRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noNetworkContainer, @NonNull MaterialTextView noNetworkMessage) {
        this.rootView = rootView;
        this.noNetworkContainer = noNetworkContainer;
        this.noNetworkMessage = noNetworkMessage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedRowBinding bind(@NonNull View rootView) {
        ConstraintLayout noNetworkContainer = (ConstraintLayout) rootView;
        // The row's message, which the screens fill with the reason nothing could be loaded.
        MaterialTextView noNetworkMessage = ViewBindings.findChildViewById(rootView, R.id.no_network_message);
        if (noNetworkMessage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.no_network_message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new IncludedRowBinding(noNetworkContainer, noNetworkContainer, noNetworkMessage);
    }
}

package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for the included no-network row. Its root is the container the screens show or
 * hide; it has no inflate method, the including layout's binding passes the included root here.
 */
public final class IncludedRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout noNetworkContainer;

    private IncludedRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout noNetworkContainer) {
        this.rootView = rootView;
        this.noNetworkContainer = noNetworkContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedRowBinding bind(@NonNull View rootView) {
        ConstraintLayout noNetworkContainer = (ConstraintLayout) rootView;
        return new IncludedRowBinding(noNetworkContainer, noNetworkContainer);
    }
}

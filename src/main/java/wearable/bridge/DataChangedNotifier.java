package wearable.bridge;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.h_2;
import com.google.android.gms.wearable.k_2;

/**
 * This class holds the DataHolder until deliver or discard, and both paths close it, so it must
 * not be used after either call.
 */
final class DataChangedNotifier implements callback.ListenerHandle.Notifier {
    final DataHolder dataHolder;

    DataChangedNotifier(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    // The data holder is closed whether or not the listener was reached.
    @Override
    public final void deliver(Object obj) {
        h_2.b_2 listener = (h_2.b_2) obj;
        try {
            // The listener must not keep this wrapper past the call, because the holder is closed
            // as soon as it returns.
            listener.onDataChanged(new k_2(this.dataHolder));
        } finally {
            this.dataHolder.close();
        }
    }

    @Override
    public final void discard() {
        // This releases the holder when the listener is never reached.
        this.dataHolder.close();
    }
}

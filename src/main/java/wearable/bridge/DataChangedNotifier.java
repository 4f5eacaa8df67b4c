package wearable.bridge;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;

/**
 * This class holds the DataHolder until notifyListener or onNotifyListenerFailed, and both paths
 * close it, so it must not be used after either call.
 */
final class DataChangedNotifier implements ListenerHolder.Notifier {
    final DataHolder dataHolder;

    DataChangedNotifier(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    // The data holder is closed whether or not the listener was reached.
    @Override
    public final void notifyListener(Object obj) {
        DataApi.DataListener listener = (DataApi.DataListener) obj;
        try {
            // The listener must not keep this wrapper past the call, because the holder is closed
            // as soon as it returns.
            listener.onDataChanged(new DataEventBuffer(this.dataHolder));
        } finally {
            this.dataHolder.close();
        }
    }

    @Override
    public final void onNotifyListenerFailed() {
        // This releases the holder when the listener is never reached.
        this.dataHolder.close();
    }
}

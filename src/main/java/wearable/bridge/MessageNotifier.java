/*
 * Delivers one MessageEvent to a MessageApi.MessageListener when notified.
 */
package wearable.bridge;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

final class MessageNotifier implements ListenerHolder.Notifier {
    final MessageEvent message;

    MessageNotifier(MessageEvent event) {
        this.message = event;
    }

    @Override
    public final void notifyListener(Object listener) {
        ((MessageApi.MessageListener) listener).onMessageReceived(this.message);
    }

    /**
     * Empty: when notification fails, the held event is dropped without any further step.
     */
    @Override
    public final void onNotifyListenerFailed() {
    }
}

package wearable.bridge;

import com.google.android.gms.wearable.p_2;

final class MessageNotifier implements callback.ListenerHandle.Notifier {
    final MessageEvent message;

    MessageNotifier(MessageEvent event) {
        this.message = event;
    }

    @Override
    public final void deliver(Object obj) {
        ((p_2.a_2) obj).onMessageReceived(this.message);
    }

    /**
     * Nothing is held that needs releasing, so a dropped notification is simply not delivered.
     */
    @Override
    public final void discard() {
    }
}

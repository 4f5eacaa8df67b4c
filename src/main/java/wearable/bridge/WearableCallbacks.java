/*
 * Callback surface for results and events arriving over a Binder interface, since it extends
 * IInterface. Each method takes one decoded object, and WearableCallbacksStub maps each incoming
 * transaction code to exactly one of these methods. The methods are grouped by subject: nodes,
 * peers, data, capabilities, events and messages, status, channels, transfers, sync and storage,
 * and node changes.
 */
package wearable.bridge;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public interface WearableCallbacks extends IInterface {
    void onNodeInfo(NodeInfo nodeInfo);
    void onNodesAvailable(CountedListParcelable nodeIds);

    void onPeerEvent(PeerEventInfo event);
    void onConnectedNodes(ConnectedNodes peers);
    void onPeerConnected(PeerEvent event);

    /**
     * Receives the raw library DataHolder rather than one of this package's parcelables; it
     * arrives under transaction code 5.
     */
    void onDataChanged(DataHolder dataHolder);
    void onDataItemTransferred(DataItemTransfer transfer);
    void onDataItemChanged(DataItemEvent event);
    void onDataEvent(DataEvent event);

    void onCapabilityChanged(CapabilityChange capability);
    void onCapabilityResult(CapabilityResult result);
    void onCapabilityInfoChanged(CapabilityInfoEvent info);

    void onEventDelivered(EventPayload event);
    void onEventResult(EventResult result);
    void onMessageSent(MessageSent sent);

    /**
     * Receives the ValueParcelable whose int was read from field 2.
     */
    void onStatusCode(ValueParcelable code);
    void onStatusResult(Status status);
    /**
     * onAckReceived and onDeleteResult take the same CountParcelable type, so only the transaction
     * code, 16 or 15, tells them apart.
     */
    void onAckReceived(CountParcelable count);
    void onDeleteResult(CountParcelable count);

    void onChannelOpened(ChannelOpenEvent event);
    void onChannelUpdate(ChannelUpdate update);
    void onChannelEvent(ChannelEvent event);
    void onChannelClosed(ChannelClosedEvent event);
    void onChannelStatusUpdate(ChannelStatus status);
    void onChannelInput(ChannelInputData data);
    void onInputClosed(InputEvent event);
    void onTransferProgress(TransferProgress progress);
    void onChannelOutputClosed(ChannelOutputEvent event);
    void onChannelBatch(ChannelBatch batch);

    void onTransferComplete(TransferResult result);
    void onTransactionCompleted(TransactionResult result);
    void onRequestResponse(RequestResponse response);

    void onSyncResult(SyncResult result);
    void onAssetReceived(AssetEvent event);
    void onStorageUpdate(StorageUpdate status);

    void onEntityChanged(EntityEvent event);
    void onNodeChanged(NodeChangeEvent event);
    void onNodeListChanged(NodeListPayload payload);
    void onNodeRemoved(NodeEvent event);
    void onConnectedEvent(ConnectedEvent event);
    void onDeviceStatus(DeviceStatus status);
}

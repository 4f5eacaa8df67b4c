/*
 * Turns incoming Binder transactions into calls on the WearableCallbacks methods and leaves the
 * methods themselves to a subclass. Its single method a() switches on the transaction code and
 * gets one argument from the parcel through the matching type's CREATOR. It then calls the one
 * handler for that code, and only afterwards writes a no-exception reply. All 41 interface methods
 * are reached, each from exactly one code, and the codes skipped in the numbering fall through to
 * the default branch.
 */
package wearable.bridge;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.b0_2;
import com.google.android.gms.internal.wearable.z0_2;

/**
 * Abstract because it implements none of the WearableCallbacks handlers. A concrete subclass
 * supplies them, and they run synchronously on whatever thread invokes a().
 */
public abstract class WearableCallbacksStub extends b0_2 implements WearableCallbacks {
    public WearableCallbacksStub() {
        // The fixed descriptor string is the only value handed to the b0_2 constructor, and it is
        // the same for every instance.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    // Reads the argument of each known transaction code and dispatches it; unknown codes are not handled.
    @Override
    protected final boolean a(int code, Parcel parcel, Parcel reply, int flags) {
        // Example: code 26 reads a ValueParcelable whose creator takes the int in field 2, say 7,
        // so onStatusCode receives a ValueParcelable holding 7. Code 21 has no case, so it hits
        // default and returns false.
        switch (code) {
            // Every case repeats one pattern: z0_2.a is given the type's CREATOR and its result is
            // cast to that type, z0_2.b is called on the parcel, then the handler runs. A result
            // of another type would fail the cast with ClassCastException.
            case 2:
                CapabilityResult capabilityResult = (CapabilityResult) z0_2.a(parcel, CapabilityResult.CREATOR);
                z0_2.b(parcel);
                onCapabilityResult(capabilityResult);
                // Each case needs its break so that control reaches writeNoException. A missing
                // break would fall into the next case, get a second argument and call a second
                // handler.
                break;
            case 3:
                NodeInfo nodeInfo = (NodeInfo) z0_2.a(parcel, NodeInfo.CREATOR);
                z0_2.b(parcel);
                onNodeInfo(nodeInfo);
                break;
            case 4:
                EventResult eventResult = (EventResult) z0_2.a(parcel, EventResult.CREATOR);
                z0_2.b(parcel);
                onEventResult(eventResult);
                break;
            // DataHolder is a library type, not one of this package's parcelables, yet it is
            // obtained the same way through its own CREATOR.
            case 5:
                DataHolder dataHolder = (DataHolder) z0_2.a(parcel, DataHolder.CREATOR);
                z0_2.b(parcel);
                // The stub keeps no reference to the DataHolder and does not close it after the
                // handler returns.
                onDataChanged(dataHolder);
                break;
            case 6:
                ChannelStatus channelStatus = (ChannelStatus) z0_2.a(parcel, ChannelStatus.CREATOR);
                z0_2.b(parcel);
                onChannelStatusUpdate(channelStatus);
                break;
            case 7:
                NodeEvent nodeEvent = (NodeEvent) z0_2.a(parcel, NodeEvent.CREATOR);
                z0_2.b(parcel);
                onNodeRemoved(nodeEvent);
                break;
            case 8:
                PeerEvent peerEvent = (PeerEvent) z0_2.a(parcel, PeerEvent.CREATOR);
                z0_2.b(parcel);
                onPeerConnected(peerEvent);
                break;
            case 9:
                CapabilityChange capabilityChange = (CapabilityChange) z0_2.a(parcel, CapabilityChange.CREATOR);
                z0_2.b(parcel);
                onCapabilityChanged(capabilityChange);
                break;
            case 10:
                NodeListPayload listPayload = (NodeListPayload) z0_2.a(parcel, NodeListPayload.CREATOR);
                z0_2.b(parcel);
                onNodeListChanged(listPayload);
                break;
            // Status is also a library type and goes through its own CREATOR, just like the
            // package types.
            case 11:
                Status status = (Status) z0_2.a(parcel, Status.CREATOR);
                z0_2.b(parcel);
                onStatusResult(status);
                break;
            case 12:
                EventPayload eventPayload = (EventPayload) z0_2.a(parcel, EventPayload.CREATOR);
                z0_2.b(parcel);
                onEventDelivered(eventPayload);
                break;
            case 13:
                DeviceStatus deviceStatus = (DeviceStatus) z0_2.a(parcel, DeviceStatus.CREATOR);
                z0_2.b(parcel);
                onDeviceStatus(deviceStatus);
                break;
            case 14:
                ChannelUpdate channelUpdate = (ChannelUpdate) z0_2.a(parcel, ChannelUpdate.CREATOR);
                z0_2.b(parcel);
                onChannelUpdate(channelUpdate);
                break;
            // Codes 15 and 16 both yield a CountParcelable, and only the code chooses between
            // onDeleteResult and onAckReceived, so swapping them would route counts to the wrong
            // handler.
            case 15:
                CountParcelable countParcelable = (CountParcelable) z0_2.a(parcel, CountParcelable.CREATOR);
                z0_2.b(parcel);
                onDeleteResult(countParcelable);
                break;
            case 16:
                CountParcelable countParcelable2 = (CountParcelable) z0_2.a(parcel, CountParcelable.CREATOR);
                z0_2.b(parcel);
                onAckReceived(countParcelable2);
                break;
            case 17:
                ChannelClosedEvent channelClosedEvent = (ChannelClosedEvent) z0_2.a(parcel, ChannelClosedEvent.CREATOR);
                z0_2.b(parcel);
                onChannelClosed(channelClosedEvent);
                break;
            case 18:
                InputEvent inputEvent = (InputEvent) z0_2.a(parcel, InputEvent.CREATOR);
                z0_2.b(parcel);
                onInputClosed(inputEvent);
                break;
            case 19:
                ChannelOpenEvent channelOpenEvent = (ChannelOpenEvent) z0_2.a(parcel, ChannelOpenEvent.CREATOR);
                z0_2.b(parcel);
                onChannelOpened(channelOpenEvent);
                break;
            case 20:
                ConnectedNodes connectedNodes = (ConnectedNodes) z0_2.a(parcel, ConnectedNodes.CREATOR);
                z0_2.b(parcel);
                onConnectedNodes(connectedNodes);
                break;
            // There is no case 21, so that code returns false, as do 24, 25, 31 to 33, 44 and 45
            // further down.
            case 22:
                ChannelEvent channelEvent = (ChannelEvent) z0_2.a(parcel, ChannelEvent.CREATOR);
                z0_2.b(parcel);
                onChannelEvent(channelEvent);
                break;
            case 23:
                CountedListParcelable countedListParcelable = (CountedListParcelable) z0_2.a(parcel, CountedListParcelable.CREATOR);
                z0_2.b(parcel);
                onNodesAvailable(countedListParcelable);
                break;
            // Fields other than 2 in this argument are skipped by ValueParcelableCreator and never
            // reach the handler.
            case 26:
                ValueParcelable valueParcelable = (ValueParcelable) z0_2.a(parcel, ValueParcelable.CREATOR);
                z0_2.b(parcel);
                onStatusCode(valueParcelable);
                break;
            case 27:
                TransferProgress transferProgress = (TransferProgress) z0_2.a(parcel, TransferProgress.CREATOR);
                z0_2.b(parcel);
                onTransferProgress(transferProgress);
                break;
            case 28:
                ChannelInputData channelInputData = (ChannelInputData) z0_2.a(parcel, ChannelInputData.CREATOR);
                z0_2.b(parcel);
                onChannelInput(channelInputData);
                break;
            case 29:
                ConnectedEvent connectedEvent = (ConnectedEvent) z0_2.a(parcel, ConnectedEvent.CREATOR);
                z0_2.b(parcel);
                onConnectedEvent(connectedEvent);
                break;
            case 30:
                DataItemTransfer dataItemTransfer = (DataItemTransfer) z0_2.a(parcel, DataItemTransfer.CREATOR);
                z0_2.b(parcel);
                onDataItemTransferred(dataItemTransfer);
                break;
            case 34:
                TransferResult transferResult = (TransferResult) z0_2.a(parcel, TransferResult.CREATOR);
                z0_2.b(parcel);
                onTransferComplete(transferResult);
                break;
            case 35:
                StorageUpdate storageUpdate = (StorageUpdate) z0_2.a(parcel, StorageUpdate.CREATOR);
                z0_2.b(parcel);
                onStorageUpdate(storageUpdate);
                break;
            case 36:
                DataItemEvent dataItemEvent = (DataItemEvent) z0_2.a(parcel, DataItemEvent.CREATOR);
                z0_2.b(parcel);
                onDataItemChanged(dataItemEvent);
                break;
            case 37:
                NodeChangeEvent nodeChangeEvent = (NodeChangeEvent) z0_2.a(parcel, NodeChangeEvent.CREATOR);
                z0_2.b(parcel);
                onNodeChanged(nodeChangeEvent);
                break;
            case 38:
                ChannelOutputEvent channelOutputEvent = (ChannelOutputEvent) z0_2.a(parcel, ChannelOutputEvent.CREATOR);
                z0_2.b(parcel);
                onChannelOutputClosed(channelOutputEvent);
                break;
            case 39:
                CapabilityInfoEvent capabilityInfoEvent = (CapabilityInfoEvent) z0_2.a(parcel, CapabilityInfoEvent.CREATOR);
                z0_2.b(parcel);
                onCapabilityInfoChanged(capabilityInfoEvent);
                break;
            // Adding a code means adding a case here with the same steps and a method in
            // WearableCallbacks, which every concrete subclass must then implement.
            case 40:
                SyncResult syncResult = (SyncResult) z0_2.a(parcel, SyncResult.CREATOR);
                z0_2.b(parcel);
                onSyncResult(syncResult);
                break;
            case 41:
                AssetEvent assetEvent = (AssetEvent) z0_2.a(parcel, AssetEvent.CREATOR);
                z0_2.b(parcel);
                onAssetReceived(assetEvent);
                break;
            case 42:
                // ChannelBatch under code 42 completes the interface's channel group, whose other
                // members arrive under codes 6, 14, 17, 18, 19, 22, 27, 28 and 38.
                ChannelBatch channelBatch = (ChannelBatch) z0_2.a(parcel, ChannelBatch.CREATOR);
                z0_2.b(parcel);
                onChannelBatch(channelBatch);
                break;
            case 43:
                RequestResponse requestResponse = (RequestResponse) z0_2.a(parcel, RequestResponse.CREATOR);
                z0_2.b(parcel);
                onRequestResponse(requestResponse);
                break;
            case 46:
                TransactionResult transactionResult = (TransactionResult) z0_2.a(parcel, TransactionResult.CREATOR);
                z0_2.b(parcel);
                onTransactionCompleted(transactionResult);
                break;
            case 47:
                DataEvent dataEvent = (DataEvent) z0_2.a(parcel, DataEvent.CREATOR);
                z0_2.b(parcel);
                onDataEvent(dataEvent);
                break;
            case 48:
                EntityEvent entityEvent = (EntityEvent) z0_2.a(parcel, EntityEvent.CREATOR);
                z0_2.b(parcel);
                onEntityChanged(entityEvent);
                break;
            case 49:
                // Code 49 sends a PeerEventInfo to onPeerEvent, which is separate from code 8,
                // where a PeerEvent goes to onPeerConnected.
                PeerEventInfo peerEventInfo = (PeerEventInfo) z0_2.a(parcel, PeerEventInfo.CREATOR);
                z0_2.b(parcel);
                onPeerEvent(peerEventInfo);
                break;
            case 50:
                MessageSent messageSent = (MessageSent) z0_2.a(parcel, MessageSent.CREATOR);
                z0_2.b(parcel);
                onMessageSent(messageSent);
                break;
            // Unknown codes return false without writing to reply, and nothing is read from the
            // parcel for them.
            default:
                return false;
        }
        // Written only after the handler returns normally; if a handler throws, the exception
        // leaves a() before anything is written to reply.
        reply.writeNoException();
        // Returns true for every code that has a case and false only from default.
        return true;
    }
}

package wearable.bridge;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.WearableStatusCodes;

public final class WearableStatuses {
    public static Status createStatus(int statusCode) {
        // The message comes from WearableStatusCodes for the same code that the Status carries.
        return new Status(statusCode, WearableStatusCodes.getStatusCodeString(statusCode));
    }
}

package wearable.bridge;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.z_2;

public final class WearableStatuses {
    public static Status createStatus(int statusCode) {
        // The message comes from z_2.a for the same code that the Status carries.
        return new Status(statusCode, z_2.a(statusCode));
    }
}

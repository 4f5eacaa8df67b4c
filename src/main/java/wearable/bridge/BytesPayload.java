/*
 * Sends a byte array through a Parcel in the SafeParcelable format, and CREATOR builds instances
 * back from such parcels.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A byte payload written as field 1, the only field ByteArrayCreator reads back.
 */
public final class BytesPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytesPayload> CREATOR = new ByteArrayCreator();
    public final byte[] bytes;

    public BytesPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header position that finishObjectHeader needs to fill in
        // the object's length once field 1 is written, so the two calls must enclose every field.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByteArray(parcel, 1, this.bytes, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

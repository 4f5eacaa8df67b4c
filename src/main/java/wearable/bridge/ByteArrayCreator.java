/*
 * Rebuilds a BytesPayload from a parcel by walking the fields inside the object header, keeping
 * the byte array of field 1 and skipping every other field id.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // A repeated field 1 overwrites the earlier array; if field 1 never appears,
                // BytesPayload gets null.
                bytes = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BytesPayload(bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BytesPayload[size];
    }
}

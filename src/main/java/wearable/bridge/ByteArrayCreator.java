package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Only field 1 is kept and every other field id is skipped, so extra fields from the sender do not
 * break reading.
 */
public final class ByteArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        // This stays null when field 1 is absent. If field 1 appears twice, the last value wins.
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.fieldId(header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                bytes = ParcelReader.readBytes(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new BytesPayload(bytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BytesPayload[size];
    }
}

/*
 * Rebuilds a CountParcelable from a SafeParcelable stream by scanning field headers up to the
 * object's end and keeping only field 2.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Field 2 is read into count and other ids are skipped, matching CountParcelable.writeToParcel.
 */
public final class CountParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent. If field 2 appears twice, the later value wins.
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                count = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws when the read position is not exactly at end once the loop finishes.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CountParcelable(count);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CountParcelable[size];
    }
}

/*
 * Rebuilds a NodeListPayload from a parcel. Within the object's bounds it reads field 2 as an int
 * and field 3 as a typed list of NodeDescriptor, and skips any other field id.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class ListPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        ArrayList arrayList = null;
        // Missing fields keep these defaults, so an absent field 2 gives 0 and an absent field 3
        // gives a null list; a repeated field keeps its last value.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.fieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    arrayList = ParcelReader.readTypedList(parcel, header, NodeDescriptor.CREATOR);
                }
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new NodeListPayload(value, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NodeListPayload[size];
    }
}

/*
 * Pairs an int with a list and writes them through ParcelWriter as fields 2 and 3 of one object.
 * ListPayloadCreator reads the same field layout, though it builds a NodeListPayload. Both fields
 * are public and final and are set only by the constructor.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class CountedListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<CountedListParcelable> CREATOR = new CountedListParcelableCreator();
    public final int count;
    public final List items;

    public CountedListParcelable(int count, List items) {
        this.count = count;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int count = this.count;
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 2, count);
        ParcelWriter.writeTypedList(parcel, 3, this.items, false);
        ParcelWriter.endObject(parcel, start);
    }
}

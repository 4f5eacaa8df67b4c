package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * Field 2 is read into value and other ids are skipped. A missing field yields 0, which cannot be
 * told apart from a 0 that was sent.
 */
public final class ValueParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            if (ParcelReader.fieldId(header) != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                value = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new ValueParcelable(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ValueParcelable[size];
    }
}

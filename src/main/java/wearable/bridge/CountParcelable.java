/*
 * Carries a single int, which writeToParcel writes as field 2 inside a safe-parcel object header;
 * reading goes through the creator held in CREATOR.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CountParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CountParcelable> CREATOR = new CountParcelableCreator();
    public final int count;

    public CountParcelable(int count) {
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int count = this.count;
        // The header start is kept so finishObjectHeader can complete the object once field 2 is
        // written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, count);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

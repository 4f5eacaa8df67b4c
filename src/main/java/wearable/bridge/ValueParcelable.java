/*
 * Carries one int, which writeToParcel writes as field 2 inside a safe-parcel object header;
 * ValueParcelableCreator reads field 2 back into a new instance.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ValueParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ValueParcelable> CREATOR = new ValueParcelableCreator();
    public final int value;

    public ValueParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int value = this.value;
        // start marks the header so finishObjectHeader can complete the object after field 2 is
        // written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

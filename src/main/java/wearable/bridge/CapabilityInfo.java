/*
 * Pairs a capability name with a node list. equals and hashCode both use the name and the list,
 * and writeToParcel writes them as fields 2 and 3. p() hands out a HashSet that is built lazily
 * from the list under a private lock, so concurrent callers all get the same set.
 */
package wearable.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.c_2;
import com.google.android.gms.wearable.s_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import common.Preconditions;
import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class CapabilityInfo extends ParcelableBase implements c_2 {
    public static final Parcelable.Creator<CapabilityInfo> CREATOR = new CapabilityInfoCreator();
    private final Object lock = new Object();
    private final String name;
    private final List nodes;
    private Set nodeSet;

    /**
     * Both arguments must be non-null. The checks run after the fields are set, but a null still
     * throws before the object is returned.
     */
    public CapabilityInfo(String name, List nodes) {
        this.name = name;
        this.nodes = nodes;
        this.nodeSet = null;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(nodes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CapabilityInfo.class != obj.getClass()) {
            return false;
        }
        CapabilityInfo capabilityInfo = (CapabilityInfo) obj;
        String str = this.name;
        if (str == null ? capabilityInfo.name != null : !str.equals(capabilityInfo.name)) {
            return false;
        }
        List list = this.nodes;
        List list2 = capabilityInfo.nodes;
        // List.equals compares elements in order, so the same nodes in a different order make two
        // instances unequal.
        return list == null ? list2 == null : list.equals(list2);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int nodesHash = 0;
        int hashCode = str != null ? str.hashCode() : 0;
        List list = this.nodes;
        if (list != null) {
            nodesHash = list.hashCode();
        }
        // Example: a name hash of 2 and a list hash of 5 give (2 + 31) * 31 + 5 = 1028.
        return ((hashCode + 31) * 31) + nodesHash;
    }

    // The node set is built once, on first request.
    @Override
    public final Set<s_2> p() {
        Set set;
        synchronized (this.lock) {
            if (this.nodeSet == null) {
                // The set is a copy taken on the first call, so duplicate nodes collapse and later
                // changes to the list do not show in it.
                this.nodeSet = new HashSet(this.nodes);
            }
            set = this.nodeSet;
        }
        return set;
    }

    @Override
    public final String toString() {
        String str = this.name;
        String valueOf = String.valueOf(this.nodes);
        return "CapabilityInfo{" + str + ", " + valueOf + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        String str = this.name;
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 2, str, false);
        ParcelWriter.writeTypedList(parcel, 3, this.nodes, false);
        ParcelWriter.endObject(parcel, start);
    }
}

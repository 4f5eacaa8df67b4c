/*
 * Holds an attachment's name, type, size, checksum and Uri, and carries them across Parcel
 * boundaries. writeToParcel writes the fields in a fixed order that the Parcel constructor reads
 * back, and CREATOR calls that constructor.
 */
package signing

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

public class Attachment : Parcelable {
    public var name: String? = null
    public var type: String? = null
    public var size = 0L
    /**
     * Set only when read from a parcel. Both public constructors leave it null, which writeString
     * and readString carry through as null.
     */
    private var checksum: String? = null
    public var uri: Uri? = null

    public constructor()

    public constructor(name: String?, uri: Uri?, size: Long, type: String?) {
        this.name = name
        this.uri = uri
        this.size = size
        this.type = type
    }

    /**
     * Reads in the same order writeToParcel writes, so changing one order without the other shifts
     * every later field.
     */
    public constructor(source: Parcel) : this() {
        name = source.readString()
        type = source.readString()
        size = source.readLong()
        checksum = source.readString()
        uri = Uri.CREATOR.createFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * uri must be non-null by the time this runs, since a null uri throws at the !!. It is read
     * back through Uri.CREATOR in the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeLong(size)
        dest.writeString(checksum)
        uri!!.writeToParcel(dest, 1)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<Attachment> =
            object : Parcelable.Creator<Attachment> {
                override fun createFromParcel(source: Parcel): Attachment {
                    return Attachment(source)
                }

                override fun newArray(size: Int): Array<Attachment?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

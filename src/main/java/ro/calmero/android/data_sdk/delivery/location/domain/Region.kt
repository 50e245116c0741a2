/*
 * Domain region, Parcelable and Serializable. Its four fields go into the parcel as ints and a
 * string, and Locality embeds exactly this layout after its region flag.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Region(
    val id: Int = 0,
    val name: String = "",
    val pickupPointsCount: Int = 0,
    val isFavorite: Boolean = false,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(pickupPointsCount)
        // isFavorite is stored as the int 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isFavorite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            // Fields are read in the order they were written: id, name, count, then the flag.
            override fun createFromParcel(source: Parcel): Region = Region(
                id = source.readInt(),
                name = source.readString()!!,
                pickupPointsCount = source.readInt(),
                isFavorite = source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
        }
    }
}

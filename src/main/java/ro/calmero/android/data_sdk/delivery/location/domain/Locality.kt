/*
 * Domain locality, passed between Android components as a Parcelable and also Serializable. The
 * parcel holds the fields in declaration order, with an int flag before the optional region, and
 * CREATOR reads them back in that same order.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Locality(
    val id: Int = 0,
    val name: String = "",
    val pickupPointsCount: Int = 0,
    val region: Region? = null,
    val regionName: String = "",
    val zipCode: String = "",
    val isFavorite: Boolean = false,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(pickupPointsCount)
        // 1 means a region follows inline and 0 means none. createFromParcel reads this flag
        // before it reads the region's own fields.
        region?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(regionName)
        dest.writeString(zipCode)
        dest.writeInt(if (isFavorite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Locality> = object : Parcelable.Creator<Locality> {
            // Reads must follow writeToParcel's order exactly, because one mismatch shifts every
            // later field. The !! on strings holds because the non-null fields were written as
            // non-null strings.
            override fun createFromParcel(source: Parcel): Locality = Locality(
                id = source.readInt(),
                name = source.readString()!!,
                pickupPointsCount = source.readInt(),
                region = if (source.readInt() == 0) null else Region.CREATOR.createFromParcel(source),
                regionName = source.readString()!!,
                zipCode = source.readString()!!,
                isFavorite = source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Locality?> = arrayOfNulls(size)
        }
    }
}

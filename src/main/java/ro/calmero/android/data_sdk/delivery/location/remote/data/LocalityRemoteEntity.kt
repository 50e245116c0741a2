/*
 * Locality as returned by the server, mapped from JSON keys. Hand-written Parcelable code carries
 * it between Android components and writes the nested region inline.
 */
package ro.calmero.android.data_sdk.delivery.location.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocalityRemoteEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("pickup_points") val pickupPointsCount: Int = 0,
    @SerializedName("region") val region: RegionRemoteEntity? = null,
    @SerializedName("region_name") val regionName: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(pickupPointsCount)
        // A 1 or 0 marker precedes the region fields, and the reader uses it to decide whether
        // RegionRemoteEntity's fields follow. With no region only the 0 is written, so the next
        // value read is regionName.
        if (region != null) {
            dest.writeInt(1)
            region.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(regionName)
        dest.writeString(zipCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalityRemoteEntity> = object : Parcelable.Creator<LocalityRemoteEntity> {
            // Reads must match writeToParcel's order exactly: id, name, count, marker, region,
            // regionName, zipCode.
            override fun createFromParcel(source: Parcel) = LocalityRemoteEntity(
                source.readInt(),
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) null else RegionRemoteEntity.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<LocalityRemoteEntity?> = arrayOfNulls(size)
        }
    }
}

/*
 * Region as returned by the server, parcelled by hand with three fields in a fixed order.
 */
package ro.calmero.android.data_sdk.delivery.location.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RegionRemoteEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("pickup_points") val pickupPointsCount: Int = 0,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * LocalityRemoteEntity writes these fields inline in its own parcel, so adding or reordering a
     * field here shifts every value read after the region there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(pickupPointsCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionRemoteEntity> = object : Parcelable.Creator<RegionRemoteEntity> {
            // Reads id, name and count in the same order they are written.
            override fun createFromParcel(source: Parcel) =
                RegionRemoteEntity(source.readInt(), source.readString(), source.readInt())

            override fun newArray(size: Int): Array<RegionRemoteEntity?> = arrayOfNulls(size)
        }
    }
}

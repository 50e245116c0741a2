/*
 * A recommended pickup point with its estimation strings, read from JSON and passed through a
 * Parcel.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.PickupPoint

data class PickupRecommendationRemoteEntity(
    @SerializedName("delivery_point") val pickupPoint: PickupPoint? = null,
    @SerializedName("estimation") val estimation: String? = null,
    @SerializedName("estimation_formatted") val estimationFormatted: String? = null,
) : Parcelable {
    /**
     * The point goes through Java serialization; null reads back as null, and a stored object of
     * another type would fail the cast. Fields are read in write order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as PickupPoint?,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null, so an absent point needs no presence flag.
        parcel.writeSerializable(pickupPoint)
        parcel.writeString(estimation)
        parcel.writeString(estimationFormatted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickupRecommendationRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): PickupRecommendationRemoteEntity {
            return PickupRecommendationRemoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<PickupRecommendationRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }
}

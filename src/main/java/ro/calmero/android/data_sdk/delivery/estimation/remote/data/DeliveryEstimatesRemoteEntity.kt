/*
 * Courier and pickup delivery estimates read from JSON, written to and from a Parcel by hand.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout, per list: a 1 or 0 presence flag, then the size, then each element; courier comes
 * first. For 2 courier estimates and no pickup the ints are 1, 2, the two elements, then 0.
 */
data class DeliveryEstimatesRemoteEntity(
    @SerializedName("courier")
    val courierEstimates: List<DeliveryEstimateRemoteEntity>? = null,

    @SerializedName("pickup")
    val pickupEstimates: List<DeliveryEstimateRemoteEntity>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (courierEstimates != null) {
            dest.writeInt(1)
            // An empty list writes a size of 0 and comes back empty, not null.
            dest.writeInt(courierEstimates.size)
            courierEstimates.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
        if (pickupEstimates != null) {
            dest.writeInt(1)
            dest.writeInt(pickupEstimates.size)
            pickupEstimates.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeliveryEstimatesRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryEstimatesRemoteEntity {
            // Arguments are evaluated left to right, so courier is read before pickup, the order
            // writeToParcel uses; List(n) reads n elements in turn.
            return DeliveryEstimatesRemoteEntity(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    DeliveryEstimateRemoteEntity.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    DeliveryEstimateRemoteEntity.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryEstimatesRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimatesRemoteEntity> = Creator()
    }
}

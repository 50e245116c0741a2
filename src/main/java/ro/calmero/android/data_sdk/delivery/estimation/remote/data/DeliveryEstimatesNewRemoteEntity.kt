/*
 * Groups delivery estimates into a courier list and a pickup list, parsed by Gson from "courier"
 * and "pickup" and passed around as a Parcelable. Each list is written as a 1/0 presence flag,
 * then its size, then each element in order. createFromParcel reads the same sequence back into
 * ArrayLists, so the writer and the reader must change together.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryEstimatesNewRemoteEntity(
    @SerializedName("courier")
    val courierEstimates: List<DeliveryEstimateNewRemoteEntity>? = null,

    @SerializedName("pickup")
    val pickupEstimates: List<DeliveryEstimateNewRemoteEntity>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and then size 0, so the
        // reader restores null and empty as distinct values.
        if (courierEstimates != null) {
            dest.writeInt(1)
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

    class Creator : Parcelable.Creator<DeliveryEstimatesNewRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryEstimatesNewRemoteEntity {
            return DeliveryEstimatesNewRemoteEntity(
                if (parcel.readInt() == 0) null else ArrayList<DeliveryEstimateNewRemoteEntity>().apply {
                    // The loop must read exactly this many elements so that the pickup flag is
                    // read at the right position.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(DeliveryEstimateNewRemoteEntity.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<DeliveryEstimateNewRemoteEntity>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(DeliveryEstimateNewRemoteEntity.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryEstimatesNewRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimatesNewRemoteEntity> = Creator()
    }
}

/*
 * Wraps an optional pickup cost estimate and parcels it by nesting the child's own layout. A null
 * pickup writes a single int 0. Otherwise an int 1 is followed by the child's fields, written by
 * its writeToParcel and read back by its CREATOR.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryAggregatedCostRemoteEntity(
    @SerializedName("pickup") val pickup: CostDeliveryEstimateRemoteEntity? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            when (it) {
                0 -> null
                else -> CostDeliveryEstimateRemoteEntity.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (pickup) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // No class name is stored before the child, so the reader must call this exact
                // type's createFromParcel.
                pickup.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAggregatedCostRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryAggregatedCostRemoteEntity {
            return DeliveryAggregatedCostRemoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryAggregatedCostRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }
}

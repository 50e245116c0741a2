/*
 * Wraps an optional pickup cost estimate and parcels it by writing a presence flag ahead of the
 * nested estimate, so the reader knows whether a CostDeliveryEstimate follows.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAggregatedCost(
    val pickup: CostDeliveryEstimate? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAggregatedCost> = object : Parcelable.Creator<DeliveryAggregatedCost> {
            override fun createFromParcel(source: Parcel): DeliveryAggregatedCost =
                DeliveryAggregatedCost(
                    pickup = if (source.readInt() == 0) {
                        null
                    } else {
                        CostDeliveryEstimate.CREATOR.createFromParcel(source)
                    },
                )

            override fun newArray(size: Int): Array<DeliveryAggregatedCost?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        pickup?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}

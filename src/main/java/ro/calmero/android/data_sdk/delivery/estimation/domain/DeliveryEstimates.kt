/*
 * Groups courier and pickup DeliveryEstimate lists and parcels them as two length-prefixed
 * sequences, courier first. createFromParcel reads the same two sequences in the same order.
 * Changing the order on only one side would put courier items into the pickup list, or misread the
 * counts.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryEstimates(
        val courierEstimates: List<DeliveryEstimate> = emptyList(),
        val pickupEstimates: List<DeliveryEstimate> = emptyList()

): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Each list is written as an int count followed by each element's own parcel data, so
            // an empty list writes only the int 0.
            courierEstimates.let { c ->
                writeInt(c.size)
                for (i in c.indices) {
                    c[i].writeToParcel(dest, flags)
                }
            }

            pickupEstimates.let { p ->
                writeInt(p.size)
                for (i in p.indices) {
                    p[i].writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<DeliveryEstimates> {
        override fun newArray(size: Int): Array<DeliveryEstimates?> = arrayOfNulls(size)

        /**
         * Neither list has a null marker, so reading always produces two non-null lists, which may
         * be empty.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryEstimates = with(parcel) {


            val courierEstimatesSrc = readInt()
            val courierEstimates = mutableListOf<DeliveryEstimate>()
            repeat(courierEstimatesSrc) { courierEstimates.add(DeliveryEstimate.CREATOR.createFromParcel(parcel)) }


            // The pickup count is read only after every courier element has been consumed. For
            // counts 1 and 2 the parcel holds int 1, one courier block, int 2, then two pickup
            // blocks.
            val pickupEstimatesSrc = readInt()
            val pickupEstimates = mutableListOf<DeliveryEstimate>()
            repeat(pickupEstimatesSrc) { pickupEstimates.add(DeliveryEstimate.CREATOR.createFromParcel(parcel)) }

            DeliveryEstimates(courierEstimates, pickupEstimates)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimates> = Creator()
    }
}

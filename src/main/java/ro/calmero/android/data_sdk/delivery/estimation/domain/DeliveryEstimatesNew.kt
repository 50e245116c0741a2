/*
 * Groups courier and pickup lists of DeliveryEstimateNew and parcels them as two length-prefixed
 * sequences, courier first. Each element delegates to DeliveryEstimateNew's own writeToParcel and
 * Creator. Both sides must keep the same order and element type, or the counts and nested fields
 * get misread.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryEstimatesNew(
        val courierEstimates: List<DeliveryEstimateNew> = emptyList(),
        val pickupEstimates: List<DeliveryEstimateNew> = emptyList()

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The layout is an int count followed by each element's data, so an empty list
            // contributes only the int 0.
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

    class Creator : Parcelable.Creator<DeliveryEstimatesNew> {
        override fun newArray(size: Int): Array<DeliveryEstimatesNew?> = arrayOfNulls(size)

        /**
         * Each DeliveryEstimateNew.CREATOR call reads a whole element, including its nested
         * estimates, vendor and type, before the next element begins.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryEstimatesNew = with(parcel) {


            val courierEstimatesSrc = readInt()
            val courierEstimates = mutableListOf<DeliveryEstimateNew>()
            repeat(courierEstimatesSrc) { courierEstimates.add(DeliveryEstimateNew.CREATOR.createFromParcel(parcel)) }


            // The pickup count is reached only after all courier elements are consumed, so a wrong
            // courier count shifts every later read.
            val pickupEstimatesSrc = readInt()
            val pickupEstimates = mutableListOf<DeliveryEstimateNew>()
            repeat(pickupEstimatesSrc) { pickupEstimates.add(DeliveryEstimateNew.CREATOR.createFromParcel(parcel)) }

            DeliveryEstimatesNew(courierEstimates, pickupEstimates)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimatesNew> = Creator()
    }


}

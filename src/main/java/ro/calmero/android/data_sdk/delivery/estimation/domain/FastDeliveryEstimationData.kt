/*
 * Carries string-keyed estimation intervals and flattens them into a Parcel as a count followed by
 * key/interval pairs. The Parcel constructor reads that count, then that many pairs, into a
 * LinkedHashMap. This keeps the write-side iteration order in the rebuilt map. The companion
 * object itself serves as CREATOR for callers that nest this type.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class FastDeliveryEstimationData(
        val estimates: Map<String, DeliveryEstimationInterval> = mapOf()
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                val result: MutableMap<String?, DeliveryEstimationInterval> =
                        LinkedHashMap(size)

                // For a size of 0 the range 1..0 is empty, so no pairs are read and the map stays
                // empty.
                for (i in 1..size)
                    result[parcel.readString()] =
                            DeliveryEstimationInterval.CREATOR.createFromParcel(parcel)

                result as Map<String, DeliveryEstimationInterval>
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        estimates.let {
            parcel.writeInt(it.size)
            // Each key is written immediately before its interval, matching the read loop's
            // key-then-value order.
            it.forEach { (key, value) ->
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<FastDeliveryEstimationData> {
        override fun createFromParcel(parcel: Parcel) =
                FastDeliveryEstimationData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<FastDeliveryEstimationData?>(size)
    }
}

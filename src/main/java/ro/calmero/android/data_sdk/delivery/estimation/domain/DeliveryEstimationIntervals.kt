/*
 * Groups delivery intervals into four lists (default, same day, scheduled, six-hour courier) and
 * parcels them list by list in that fixed order. Each list is written as its size followed by each
 * interval's own parcel form. The Parcel constructor reads the same sequence back through
 * DeliveryEstimationInterval.CREATOR, so both methods must keep the list order in step.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryEstimationIntervals(
    val defaultIntervals: List<DeliveryEstimationInterval> = emptyList(),
    val sameDayIntervals: List<DeliveryEstimationInterval> = emptyList(),
    val scheduledIntervals: List<DeliveryEstimationInterval> = emptyList(),
    val courier6hIntervals: List<DeliveryEstimationInterval> = emptyList(),
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<DeliveryEstimationInterval>().apply {
            // The count read here drives the loop, and a count of zero gives an empty list. For
            // example, counts 2, 0, 1, 0 read two default intervals, then one scheduled interval.
            repeat(parcel.readInt()) {
                add(DeliveryEstimationInterval.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<DeliveryEstimationInterval>().apply {
            repeat(parcel.readInt()) {
                add(DeliveryEstimationInterval.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<DeliveryEstimationInterval>().apply {
            repeat(parcel.readInt()) {
                add(DeliveryEstimationInterval.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<DeliveryEstimationInterval>().apply {
            repeat(parcel.readInt()) {
                add(DeliveryEstimationInterval.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * The size must come before the elements so that the reader knows how many intervals belong to
     * each list before it starts the next one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(defaultIntervals.size)
        defaultIntervals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sameDayIntervals.size)
        sameDayIntervals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(scheduledIntervals.size)
        scheduledIntervals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(courier6hIntervals.size)
        courier6hIntervals.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryEstimationIntervals> {
            override fun createFromParcel(parcel: Parcel) = DeliveryEstimationIntervals(parcel)
            // The returned array is filled with nulls, to be populated by the caller.
            override fun newArray(size: Int) = arrayOfNulls<DeliveryEstimationIntervals>(size)
        }
    }
}

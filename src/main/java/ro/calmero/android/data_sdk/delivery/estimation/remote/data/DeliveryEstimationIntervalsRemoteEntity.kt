/*
 * Holds up to four lists of delivery intervals, which Gson reads from the JSON keys default,
 * same_day, scheduled_delivery and courier_6h, and turns them into an Android Parcel and back.
 * writeToParcel writes the lists in declaration order. For each list it writes a presence int (0
 * for null, 1 otherwise), then the element count, then each element's own parcel form.
 * Creator.createFromParcel reads that same sequence in the same order, so the two methods must
 * always change together. Android rebuilds instances through the CREATOR field in the companion.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every list is nullable and defaults to null, so a missing JSON key leaves it null. A null list
 * and an empty list stay distinct through a parcel round trip: null writes only 0, while empty
 * writes 1 and then a count of 0.
 */
data class DeliveryEstimationIntervalsRemoteEntity(
    @SerializedName("default")
    val defaultIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
    @SerializedName("same_day")
    val sameDayIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
    @SerializedName("scheduled_delivery")
    val scheduledIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null,
    @SerializedName("courier_6h")
    val courier6hIntervals: List<DeliveryEstimationIntervalRemoteEntity>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a sameDayIntervals with two elements writes 1, then 2, then the two elements, while
     * a null scheduledIntervals writes a single 0 and no count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (defaultIntervals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(defaultIntervals.size)
            defaultIntervals.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (sameDayIntervals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sameDayIntervals.size)
            sameDayIntervals.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (scheduledIntervals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scheduledIntervals.size)
            scheduledIntervals.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (courier6hIntervals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(courier6hIntervals.size)
            courier6hIntervals.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DeliveryEstimationIntervalsRemoteEntity> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the four reads happen in
         * declaration order, matching writeToParcel. Each branch reads the presence int first and,
         * only when it is nonzero, reads the count and that many elements. If one branch reads too
         * much or too little, every later read is shifted.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryEstimationIntervalsRemoteEntity {
            return DeliveryEstimationIntervalsRemoteEntity(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<DeliveryEstimationIntervalRemoteEntity>().apply {
                        repeat(times = parcel.readInt()) {
                            add(DeliveryEstimationIntervalRemoteEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<DeliveryEstimationIntervalRemoteEntity>().apply {
                        repeat(times = parcel.readInt()) {
                            add(DeliveryEstimationIntervalRemoteEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<DeliveryEstimationIntervalRemoteEntity>().apply {
                        repeat(times = parcel.readInt()) {
                            add(DeliveryEstimationIntervalRemoteEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ArrayList<DeliveryEstimationIntervalRemoteEntity>().apply {
                        repeat(times = parcel.readInt()) {
                            add(DeliveryEstimationIntervalRemoteEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryEstimationIntervalsRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimationIntervalsRemoteEntity> = Creator()
    }
}

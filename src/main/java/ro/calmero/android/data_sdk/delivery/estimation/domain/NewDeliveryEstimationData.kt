/*
 * Carries a delivery estimation result across Android component or process boundaries by
 * flattening it into a Parcel and rebuilding it from one. writeToParcel emits the flags as ints,
 * then strings, a string list and three optional nested Parcelables, each of the three led by a
 * 1/0 presence marker. The private parcel constructor reads them back in exactly that sequence.
 * CREATOR routes the platform's unmarshalling to that constructor.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class NewDeliveryEstimationData(
    val isError: Boolean = false,
    val estimates: DeliveryEstimatesNew? = null,
    val message: String = "",
    val hasTax: Boolean = false,
    val hasCost: Boolean = false,
    val hasEasybox: Boolean = false,
    val sortOrder: List<String> = emptyList(),
    val promoBadgeUrl: String = "",
    val fastestDelivery: DeliveryEstimationInterval? = null,
    val aggregatedCost: DeliveryAggregatedCost? = null
) : Parcelable {

    /**
     * Reads must mirror writeToParcel's order, because reordering either side shifts every later
     * value. The !! on the strings and the list would throw if a null had been written, and the
     * non-null property types keep that from happening.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) DeliveryEstimatesNew.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) DeliveryEstimationInterval.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) DeliveryAggregatedCost.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isError) 1 else 0)
        // A 0 marker alone stands for null, while a 1 is followed by the nested object's own
        // fields. For example, if estimates is absent, only a single 0 int is written before
        // message.
        if (estimates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            estimates.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeInt(if (hasTax) 1 else 0)
        parcel.writeInt(if (hasCost) 1 else 0)
        parcel.writeInt(if (hasEasybox) 1 else 0)
        parcel.writeStringList(sortOrder)
        parcel.writeString(promoBadgeUrl)
        if (fastestDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fastestDelivery.writeToParcel(parcel, flags)
        }
        if (aggregatedCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aggregatedCost.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that the generated static field is the one the platform looks up when
     * unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<NewDeliveryEstimationData> {
        override fun createFromParcel(parcel: Parcel): NewDeliveryEstimationData {
            return NewDeliveryEstimationData(parcel)
        }

        override fun newArray(size: Int): Array<NewDeliveryEstimationData?> {
            return arrayOfNulls(size)
        }
    }
}

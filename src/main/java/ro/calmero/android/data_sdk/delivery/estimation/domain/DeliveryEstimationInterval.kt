/*
 * Holds one delivery time window with its weekend flag, tax, optional cost and texts, and display
 * strings, and flattens it into an Android Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. CREATOR is how Android rebuilds an instance, and it
 * delegates to that constructor.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryEstimationInterval(
    val start: String = "",
    val stop: String = "",
    val isWeekendDelivery: Boolean = false,
    val tax: Double = 0.0,
    val cost: CostDeliveryEstimate? = null,
    val texts: Texts? = null,
    val processedPrefix: String = "",
    val processedLabel: String = "",
    val costDisclaimer: String = "",
) : Parcelable {
    /**
     * Each nested object is preceded by an int flag: nonzero means its payload follows, and zero
     * means null with nothing more to read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readDouble(),
        if (parcel.readInt() != 0) CostDeliveryEstimate.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Texts.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(stop)
        parcel.writeInt(if (isWeekendDelivery) 1 else 0)
        parcel.writeDouble(tax)
        // Writing 1 and then cost, or only 0, keeps the stream aligned, so the reader knows
        // whether to parse a CostDeliveryEstimate before texts.
        if (cost != null) {
            parcel.writeInt(1)
            cost.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (texts != null) {
            parcel.writeInt(1)
            texts.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(processedPrefix)
        parcel.writeString(processedLabel)
        parcel.writeString(costDisclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryEstimationInterval> {
            override fun createFromParcel(parcel: Parcel) = DeliveryEstimationInterval(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DeliveryEstimationInterval>(size)
        }
    }
}

/*
 * One delivery interval from JSON, written to a Parcel field by field and read back by the
 * secondary constructor in the same order.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * start is filled from "start" or else "delivery_estimate"; the "label" and "label_text" keys land
 * in processedPrefix and processedLabel. Every parameter has a default, so Kotlin also emits a
 * no-argument constructor.
 */
data class DeliveryEstimationIntervalRemoteEntity(
    @SerializedName(value = "start", alternate = ["delivery_estimate"])
    val start: String? = null,
    @SerializedName("stop")
    val stop: String? = null,
    @SerializedName("is_weekend_delivery")
    val isWeekendDelivery: Boolean = false,
    @SerializedName("tax")
    val tax: Double = 0.0,
    @SerializedName("cost")
    val cost: CostDeliveryEstimateRemoteEntity? = null,
    @SerializedName("texts")
    val texts: TextsRemoteEntity? = null,
    @SerializedName("label")
    val processedPrefix: String? = null,
    @SerializedName("label_text")
    val processedLabel: String? = null,
    @SerializedName("cost_disclaimer")
    val costDisclaimer: String? = null,
) : Parcelable {
    /**
     * Reads must match writeToParcel exactly; the 1/0 flags before cost and texts tell whether a
     * nested object follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else CostDeliveryEstimateRemoteEntity.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TextsRemoteEntity.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(stop)
        // The flag travels as 1 or 0 and is read back as true for any nonzero value.
        parcel.writeInt(if (isWeekendDelivery) 1 else 0)
        parcel.writeDouble(tax)
        // With cost null and texts present, the flags written are 0 then 1, followed by the texts
        // fields.
        if (cost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cost.writeToParcel(parcel, flags)
        }
        if (texts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            texts.writeToParcel(parcel, flags)
        }
        parcel.writeString(processedPrefix)
        parcel.writeString(processedLabel)
        parcel.writeString(costDisclaimer)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryEstimationIntervalRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryEstimationIntervalRemoteEntity {
            return DeliveryEstimationIntervalRemoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryEstimationIntervalRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }
}

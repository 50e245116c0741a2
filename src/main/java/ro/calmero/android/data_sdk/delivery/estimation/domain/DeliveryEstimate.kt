/*
 * Carries a full delivery estimate for a location and vendor, and flattens it to a Parcel field by
 * field. Each Parcelable child is written as a 1/0 presence flag followed by its own fields.
 * PickupPoint and Vendor go through Java serialization, and the boolean travels as an int.
 * createFromParcel must mirror writeToParcel's order exactly, because adding or moving a field in
 * one without the other shifts every later read.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable
import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.Vendor

data class DeliveryEstimate(
    val locality: Locality? = null,
    val region: Region? = null,
    val pickupPoint: PickupPoint? = null,
    val hasWeekend: Int = 0,
    val weekendDeliveryLabel: String = "",
    val vendor: Vendor? = null,
    val estimationIntervals: DeliveryEstimationIntervals? = null,
    val preferredDeliveryMethod: String = "",
    val highDemand: Boolean = false,
    val pickupRecommendation: PickupRecommendation? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimate> =
            object : Parcelable.Creator<DeliveryEstimate> {
                override fun createFromParcel(source: Parcel): DeliveryEstimate =
                    DeliveryEstimate(
                        locality = if (source.readInt() == 0) {
                            null
                        } else {
                            Locality.CREATOR.createFromParcel(source)
                        },
                        region = if (source.readInt() == 0) {
                            null
                        } else {
                            Region.CREATOR.createFromParcel(source)
                        },
                        pickupPoint = source.readSerializable() as PickupPoint?,
                        hasWeekend = source.readInt(),
                        weekendDeliveryLabel = source.readString()!!,
                        vendor = source.readSerializable() as Vendor?,
                        estimationIntervals = if (source.readInt() == 0) {
                            null
                        } else {
                            DeliveryEstimationIntervals.CREATOR.createFromParcel(source)
                        },
                        preferredDeliveryMethod = source.readString()!!,
                        highDemand = source.readInt() != 0,
                        pickupRecommendation = if (source.readInt() == 0) {
                            null
                        } else {
                            PickupRecommendation.CREATOR.createFromParcel(source)
                        },

                    )

                override fun newArray(size: Int): Array<DeliveryEstimate?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        locality?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        region?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // Serializable values carry their own null marker, so no presence flag is written here,
        // unlike for the Parcelable children around them.
        dest.writeSerializable(pickupPoint)
        dest.writeInt(hasWeekend)
        // weekendDeliveryLabel and preferredDeliveryMethod are non-null, so writeString always
        // writes a real string, and the !! reads in createFromParcel succeed on a round trip.
        dest.writeString(weekendDeliveryLabel)
        dest.writeSerializable(vendor)
        estimationIntervals?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(preferredDeliveryMethod)
        dest.writeInt(if (highDemand) 1 else 0)
        pickupRecommendation?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}

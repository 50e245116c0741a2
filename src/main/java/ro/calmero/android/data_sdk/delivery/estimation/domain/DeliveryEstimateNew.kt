/*
 * Holds one delivery estimate group (offer ids, nested DeliveryEstimate items, an optional vendor
 * and a delivery type) and converts it to and from an Android Parcel. writeToParcel lays the
 * fields down in a fixed sequence. The Creator must read them back in exactly that sequence,
 * because a Parcel carries no field names.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable
import ro.calmero.android.holders.Vendor

data class DeliveryEstimateNew (

        val offerIds: List<String> = emptyList(),
        val deliveryEstimations: List<DeliveryEstimate> = emptyList(),
        val vendor: Vendor? = null,
        val deliveryType: String = ""
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(offerIds)

            val deliveryEstimationsDest = deliveryEstimations
            // The count goes before the items so the Creator knows how many nested blocks to read;
            // two estimates give the int 2 followed by two DeliveryEstimate blocks.
            writeInt(deliveryEstimationsDest.size)
            deliveryEstimationsDest.forEach { deliveryEstimate ->
                deliveryEstimate.writeToParcel(dest, flags)
            }

            // The vendor is stored as a serialized object, so a null vendor reads back as null.
            writeSerializable(vendor)
            writeString(deliveryType)
        }
    }

    class Creator : Parcelable.Creator<DeliveryEstimateNew> {
        override fun newArray(size: Int): Array<DeliveryEstimateNew?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): DeliveryEstimateNew {
            val offerIds = parcel.createStringArrayList()
            val deliveryEstimationsSrc = parcel.readInt()
            val deliveryEstimations = mutableListOf<DeliveryEstimate>()
            // Each nested read consumes exactly what DeliveryEstimate.writeToParcel wrote, which
            // keeps the parcel position aligned for the vendor and type that follow.
            repeat(deliveryEstimationsSrc) { deliveryEstimations.add(DeliveryEstimate.CREATOR.createFromParcel(parcel)) }
            val vendor: Vendor? = parcel.readSerializable() as Vendor?
            val deliveryType = parcel.readString()

            // A null string list or null type read from the parcel becomes empty, matching the
            // constructor defaults.
            return DeliveryEstimateNew(offerIds.orEmpty(), deliveryEstimations, vendor, deliveryType.orEmpty())
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimateNew> = Creator()
    }


}

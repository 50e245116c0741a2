/*
 * Carries a delivery estimate response with offer ids, per-delivery estimates, a vendor and a
 * delivery type, and parcels them in that order. The string list relies on Parcel's own null
 * handling. The estimate list uses a presence flag plus a count. The vendor goes through Java
 * serialization, so the cast on read needs a Serializable Vendor.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ro.calmero.android.holders.Vendor

data class DeliveryEstimateNewRemoteEntity(
    @SerializedName("offer_ids") val offerIds: List<String>? = null,
    @SerializedName("deliveries") val deliveryEstimations: List<DeliveryEstimateRemoteEntity>? = null,
    @SerializedName("vendor") val vendor: Vendor? = null,
    @SerializedName("delivery_type") val deliveryType: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt().let {
            when (it) {
                0 -> null
                else -> {
                    // the presence flag is followed by the element count
                    val size = parcel.readInt()
                    List(size) { DeliveryEstimateRemoteEntity.CREATOR.createFromParcel(parcel) }
                }
            }
        },
        parcel.readSerializable() as Vendor?,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(offerIds)
        when (deliveryEstimations) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // With two estimates the parcel holds 1, 2, then each entry's fields back to back.
                // The reader needs this count to know where the vendor begins.
                parcel.writeInt(deliveryEstimations.size)
                deliveryEstimations.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        parcel.writeSerializable(vendor)
        parcel.writeString(deliveryType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryEstimateNewRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryEstimateNewRemoteEntity {
            return DeliveryEstimateNewRemoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryEstimateNewRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }
}

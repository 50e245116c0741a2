/*
 * Holds one delivery cost estimate that Gson fills from the JSON keys, and parcels it so it can
 * cross Android component boundaries. writeToParcel and the Parcel constructor must keep the same
 * order: four doubles, the nullable formula string, then the two optional doubles, each preceded
 * by an int flag. A field added or reordered on only one side shifts every later read onto the
 * wrong bytes.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CostDeliveryEstimateRemoteEntity(
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("total_before_discount")
    val initialTotal: Double = 0.0,
    @SerializedName("discount")
    val discount: Double = 0.0,
    @SerializedName("additional")
    val additional: Double = 0.0,
    @SerializedName("formula_type")
    var formulaType: String? = null,
    @SerializedName("genius_cost")
    val geniusCost: Double? = null,
    @SerializedName("shipping_tax_before_discount")
    val shippingTaxBeforeDiscount: Double? = null
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so their order here is the order in which
     * the fields are read from the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readDouble()
        },
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readDouble()
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(total)
        parcel.writeDouble(initialTotal)
        parcel.writeDouble(discount)
        parcel.writeDouble(additional)
        parcel.writeString(formulaType)

        // A Parcel double cannot hold null, so an int marks presence first. For example,
        // geniusCost 12.5 writes 1 and then 12.5, while null writes only 0 and no double.
        when (geniusCost) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(geniusCost)
            }
        }

        when (shippingTaxBeforeDiscount) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(shippingTaxBeforeDiscount)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CostDeliveryEstimateRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): CostDeliveryEstimateRemoteEntity {
            return CostDeliveryEstimateRemoteEntity(parcel)
        }

        override fun newArray(size: Int): Array<CostDeliveryEstimateRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one delivery cost breakdown as six doubles and a formula label, and flattens it to an
 * Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel must handle the same seven fields in the same order, because a Parcel
 * carries no field names and any mismatch shifts every later read.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class CostDeliveryEstimate(
    val total: Double = 0.0,
    val initialTotal: Double = 0.0,
    val discount: Double = 0.0,
    val additional: Double = 0.0,
    var formulaType: String = "",
    val geniusCost: Double = 0.0,
    val shippingTaxBeforeDiscount: Double = 0.0,
) : Parcelable {

    companion object {
        const val FORMULA_TYPE_FREE_CAMPAIGN = "EOS_FREE_CAMPAIGN"

        @JvmField
        val CREATOR: Parcelable.Creator<CostDeliveryEstimate> = object : Parcelable.Creator<CostDeliveryEstimate> {
            // Reads fields in exactly the order writeToParcel wrote them. formulaType is a
            // non-null property, so a round trip never yields null here, but a parcel holding null
            // in that slot throws at the !!.
            override fun createFromParcel(source: Parcel): CostDeliveryEstimate {
                return CostDeliveryEstimate(
                    total = source.readDouble(),
                    initialTotal = source.readDouble(),
                    discount = source.readDouble(),
                    additional = source.readDouble(),
                    formulaType = source.readString()!!,
                    geniusCost = source.readDouble(),
                    shippingTaxBeforeDiscount = source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<CostDeliveryEstimate?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(total)
        dest.writeDouble(initialTotal)
        dest.writeDouble(discount)
        dest.writeDouble(additional)
        dest.writeString(formulaType)
        dest.writeDouble(geniusCost)
        dest.writeDouble(shippingTaxBeforeDiscount)
    }
}

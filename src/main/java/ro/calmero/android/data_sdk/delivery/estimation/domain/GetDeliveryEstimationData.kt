/*
 * Holds a delivery estimation response and serializes it to a Parcel. The fields are three
 * booleans, optional estimates, a sort-order list and a final boolean. Booleans travel as ints, 1
 * or 0. The estimates are preceded by a presence flag. The constructor and writeToParcel must
 * handle fields in the same sequence.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class GetDeliveryEstimationData(
        val isError: Boolean = false,
        val hasTax: Boolean = false,
        val hasCost: Boolean = false,
        val estimates: DeliveryEstimates? = null,
        val sortOrder: List<String> = listOf(),
        val hasEasybox: Boolean = false
) : Parcelable {

    /**
     * Arguments are evaluated left to right, so this order defines the parcel layout. For example,
     * only hasCost true with no estimates reads 0, 0, 1, then flag 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null
            else DeliveryEstimates.CREATOR.createFromParcel(parcel),
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeInt(if (hasTax) 1 else 0)
        parcel.writeInt(if (hasCost) 1 else 0)
        // Local copy enables the non-null smart cast in the else branch.
        val estimates = this.estimates
        if (estimates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            estimates.writeToParcel(parcel, flags)
        }
        // writeStringList pairs with createStringArrayList in the constructor.
        parcel.writeStringList(sortOrder)
        parcel.writeInt(if (hasEasybox) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<GetDeliveryEstimationData> {
        override fun createFromParcel(parcel: Parcel) =
                GetDeliveryEstimationData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<GetDeliveryEstimationData?>(size)
    }
}

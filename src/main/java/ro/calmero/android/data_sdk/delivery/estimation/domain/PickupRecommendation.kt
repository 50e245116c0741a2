/*
 * Pairs an optional pickup point with raw and formatted estimation text. It marshals them through
 * a Parcel in a fixed order: the point first via Java serialization, then the two strings.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable
import ro.calmero.android.holders.PickupPoint

data class PickupRecommendation(
        val pickupPoint: PickupPoint? = null,
        val estimation: String = "",
        val estimationFormatted: String = ""
) : Parcelable {

    /**
     * Must read in writeToParcel's order. A null point written by writeSerializable comes back as
     * null, which the nullable cast accepts.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as PickupPoint?,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(pickupPoint)
        parcel.writeString(estimation)
        parcel.writeString(estimationFormatted)
    }

    companion object CREATOR : Parcelable.Creator<PickupRecommendation> {
        override fun createFromParcel(parcel: Parcel): PickupRecommendation {
            return PickupRecommendation(parcel)
        }

        override fun newArray(size: Int): Array<PickupRecommendation?> {
            return arrayOfNulls(size)
        }
    }
}

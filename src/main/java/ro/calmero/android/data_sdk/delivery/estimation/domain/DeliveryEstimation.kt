/*
 * Wraps an optional GetDeliveryEstimationData and parcels it behind an int presence flag, so a
 * null value survives the round trip without a read past its end.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class DeliveryEstimation (
        val data: GetDeliveryEstimationData? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data?.let {
            // The int 1 marks that data is present and is followed by the data's own parcel
            // content; the int 0 alone stands for null.
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<DeliveryEstimation> {
        override fun newArray(size: Int): Array<DeliveryEstimation?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): DeliveryEstimation = with(parcel) {
            var flag = readInt()
            // Any nonzero flag counts as present, so only a literal 0 produces
            // DeliveryEstimation(null).
            if (flag != 0) {
                DeliveryEstimation(
                        data = GetDeliveryEstimationData.CREATOR.createFromParcel(this)
                    )
            } else {
                DeliveryEstimation(null)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimation> = Creator()
    }
}

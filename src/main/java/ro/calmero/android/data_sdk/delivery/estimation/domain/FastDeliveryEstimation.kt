/*
 * Makes an optional estimation payload Parcelable. It writes an int presence flag before any
 * nested data. The Parcel constructor reads that flag first and only then the payload, so the
 * write and read order must stay identical.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class FastDeliveryEstimation(
        val data: FastDeliveryEstimationData? = null
) : Parcelable {

    // A leading int flag marks whether data follows
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else FastDeliveryEstimationData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying to a local lets the compiler smart-cast it to non-null below.
        val data = this.data
        if (data == null) {
            // Returning right after the 0 flag matches the reader's null branch, which consumes
            // nothing more.
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FastDeliveryEstimation> {
            override fun createFromParcel(parcel: Parcel) =
                    FastDeliveryEstimation(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FastDeliveryEstimation?>(size)
        }
    }
}

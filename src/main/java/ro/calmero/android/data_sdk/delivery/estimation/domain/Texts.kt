/*
 * Holds a title and a description and parcels them as two strings. The private constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcel
import android.os.Parcelable

data class Texts(
    val title: String = "",
    val description: String = ""
) : Parcelable {

    /**
     * The title is read first, so swapping the order on either side would exchange the two fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Texts> {
        override fun createFromParcel(parcel: Parcel): Texts {
            return Texts(parcel)
        }

        override fun newArray(size: Int): Array<Texts?> {
            return arrayOfNulls(size)
        }
    }
}

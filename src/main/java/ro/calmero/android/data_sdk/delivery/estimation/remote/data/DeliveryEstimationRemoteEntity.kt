/*
 * Wraps an optional payload under the JSON key data. It parcels that payload as a presence int
 * followed, when the payload is non-null, by the payload's own parcel form.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DeliveryEstimationRemoteEntity(
    @SerializedName("data")
    val data: GetDeliveryEstimationRemoteDataEntity? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<DeliveryEstimationRemoteEntity> {
        /**
         * Reads the flag before the payload, because writeToParcel writes it first.
         * parcelableCreator from kotlinx.parcelize looks up the payload class's CREATOR at run
         * time instead of naming the field directly.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryEstimationRemoteEntity {
            return DeliveryEstimationRemoteEntity(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<GetDeliveryEstimationRemoteDataEntity>().createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryEstimationRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimationRemoteEntity> = Creator()
    }
}

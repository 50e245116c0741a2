/*
 * Wraps an optional FastDeliveryEstimationRemoteDataEntity under the JSON key data. It parcels it
 * as a presence int (0 for null, 1 otherwise) followed by the payload as written by the payload's
 * own writeToParcel.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FastDeliveryEstimationRemoteEntity(
    @SerializedName("data")
    val data: FastDeliveryEstimationRemoteDataEntity? = null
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

    class Creator : Parcelable.Creator<FastDeliveryEstimationRemoteEntity> {
        /**
         * Reads the payload through its CREATOR field directly. The flag must be read first, or
         * the payload would take the flag as its own first int.
         */
        override fun createFromParcel(parcel: Parcel): FastDeliveryEstimationRemoteEntity {
            return FastDeliveryEstimationRemoteEntity(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FastDeliveryEstimationRemoteDataEntity.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FastDeliveryEstimationRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FastDeliveryEstimationRemoteEntity> = Creator()
    }
}

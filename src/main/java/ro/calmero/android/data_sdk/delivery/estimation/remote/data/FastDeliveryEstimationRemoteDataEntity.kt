/*
 * Holds a map from string keys to optional delivery intervals, which Gson reads from the JSON key
 * estimates, and parcels it entry by entry. The layout is a presence int for the map, then its
 * size, then for each entry the key string, a presence int for the value and, when the value is
 * present, its parcel form. createFromParcel reads the same sequence to rebuild the map.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FastDeliveryEstimationRemoteDataEntity(
    @SerializedName("estimates")
    val estimates: Map<String, DeliveryEstimationIntervalRemoteEntity?>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (estimates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(estimates.size)
            // Entries are written in the map's iteration order. A null value writes only 0, so a
            // key survives the round trip even when it has no interval.
            estimates.forEach { (key, value) ->
                dest.writeString(key)
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    value.writeToParcel(dest, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<FastDeliveryEstimationRemoteDataEntity> {
        override fun createFromParcel(parcel: Parcel): FastDeliveryEstimationRemoteDataEntity {
            return FastDeliveryEstimationRemoteDataEntity(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // LinkedHashMap keeps the entries in the order they were read. readString()!!
                    // throws if a key comes back null, so the parcel must hold exactly the layout
                    // written above.
                    LinkedHashMap<String, DeliveryEstimationIntervalRemoteEntity?>().apply {
                        repeat(times = parcel.readInt()) {
                            put(
                                parcel.readString()!!,
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    DeliveryEstimationIntervalRemoteEntity.CREATOR.createFromParcel(parcel)
                                }
                            )
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FastDeliveryEstimationRemoteDataEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FastDeliveryEstimationRemoteDataEntity> = Creator()
    }
}

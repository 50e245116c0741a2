/*
 * Holds one delivery estimate as parsed by Gson from the JSON keys in the @SerializedName tags,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must stay in lockstep: fields go in constructor order, each nested
 * Parcelable is preceded by a 1/0 presence flag, and PickupPoint and Vendor use Java
 * serialization.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ro.calmero.android.data_sdk.delivery.location.remote.data.LocalityRemoteEntity
import ro.calmero.android.data_sdk.delivery.location.remote.data.RegionRemoteEntity
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.holders.Vendor

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor;
 * estimationIntervals is filled from either the "estimates" or the "intervals" key.
 */
data class DeliveryEstimateRemoteEntity(
    @SerializedName("locality")
    val locality: LocalityRemoteEntity? = null,

    @SerializedName("region")
    val region: RegionRemoteEntity? = null,

    @SerializedName("delivery_point")
    val pickupPoint: PickupPoint? = null,

    @SerializedName("has_weekend")
    val hasWeekend: Int = 0,

    @SerializedName("weekend_delivery_label")
    val weekendDeliveryLabel: String? = null,

    @SerializedName("vendor")
    val vendor: Vendor? = null,

    @SerializedName(value = "estimates", alternate = ["intervals"])
    val estimationIntervals: DeliveryEstimationIntervalsRemoteEntity? = null,

    @SerializedName("preferred_delivery_method")
    val preferredDeliveryMethod: String? = null,

    @SerializedName("high_demand")
    val highDemand: Boolean = false,

    @SerializedName("recommended_delivery_point")
    val pickupRecommendation: PickupRecommendationRemoteEntity? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 1 means a LocalityRemoteEntity follows; flag 0 means null, and nothing more is
        // written for this field.
        if (locality != null) {
            dest.writeInt(1)
            locality.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (region != null) {
            dest.writeInt(1)
            region.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Written with Java serialization, so the reader uses readSerializable with a nullable
        // cast.
        dest.writeSerializable(pickupPoint)
        dest.writeInt(hasWeekend)
        dest.writeString(weekendDeliveryLabel)
        dest.writeSerializable(vendor)
        if (estimationIntervals != null) {
            dest.writeInt(1)
            estimationIntervals.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(preferredDeliveryMethod)
        // The reader treats any non-zero value as true.
        dest.writeInt(if (highDemand) 1 else 0)
        if (pickupRecommendation != null) {
            dest.writeInt(1)
            pickupRecommendation.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeliveryEstimateRemoteEntity> {
        override fun createFromParcel(parcel: Parcel): DeliveryEstimateRemoteEntity {
            // Arguments are positional, so they must follow the write order; for example, the
            // fourth value is read as hasWeekend only because pickupPoint was read just before it.
            return DeliveryEstimateRemoteEntity(
                if (parcel.readInt() == 0) null else LocalityRemoteEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RegionRemoteEntity.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as PickupPoint?,
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Vendor?,
                if (parcel.readInt() == 0) null else DeliveryEstimationIntervalsRemoteEntity.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) PickupRecommendationRemoteEntity.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DeliveryEstimateRemoteEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryEstimateRemoteEntity> = Creator()
    }
}

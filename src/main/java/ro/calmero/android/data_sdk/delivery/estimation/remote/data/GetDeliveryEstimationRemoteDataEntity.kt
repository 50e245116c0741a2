/*
 * Holds a delivery-estimate response that Gson fills by matching each @SerializedName key;
 * @Parcelize generates the Parcelable code so it can travel in an Intent or Bundle.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys absent
 * from the JSON leave false or null.
 */
@Parcelize
data class GetDeliveryEstimationRemoteDataEntity(
    @SerializedName(value = "is_error") val isError: Boolean = false,
    @SerializedName(value = "has_tax") val hasTax: Boolean = false,
    @SerializedName(value = "has_cost") val hasCost: Boolean = false,
    @SerializedName(value = "estimates") val estimates: DeliveryEstimatesRemoteEntity? = null,
    @SerializedName(value = "deliveries_sort") val sortOrder: List<String>? = null,
    @SerializedName(value = "has_easybox") val hasEasybox: Boolean = false,
): Parcelable

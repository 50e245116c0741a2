/*
 * Top-level wrapper whose single "personalization" key holds the benefit entry, or null when
 * absent.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName

data class PersonalizedBenefitsNotificationRemoteEntity(
    @SerializedName("personalization") val personalization: PersonalizedBenefitRemoteEntity? = null
)

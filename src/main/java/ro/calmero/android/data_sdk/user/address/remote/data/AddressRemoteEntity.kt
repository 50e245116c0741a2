/*
 * Gson form of a server address; every field is nullable, and postal_code maps to postalCode.
 */
package ro.calmero.android.data_sdk.user.address.remote.data

import com.google.gson.annotations.SerializedName

data class AddressRemoteEntity(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("locality")
    val locality: String? = null,
    @SerializedName("street")
    val street: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null,
)

/*
 * Server profile as Gson parses it; each field comes from the same-named JSON key and stays null
 * when absent.
 */
package ro.calmero.android.data_sdk.user.user.remote.data

import com.google.gson.annotations.SerializedName

data class UserRemoteEntity(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
)

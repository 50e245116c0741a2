package ro.calmero.android.cleancode.user_v2._address.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A saved delivery or billing address of the user, as the account's address form has it; id is null until saved.
 */
data class Address(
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
    val postalCode: String? = null
) : Serializable {

    fun toFields(): Map<String?, Any?> =
        mapOf("name" to name, "phone" to phone, "locality" to locality, "street" to street, "postal_code" to postalCode)
}

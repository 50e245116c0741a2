/*
 * Holds the first name, last name and personal identity code found under form_fields, each
 * nullable, and is Serializable so it can travel with EasyCareInfoData.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EasyCareInfoFormFields(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("personal_identity_code")
    val personalIdentityCode: String? = null,
): Serializable

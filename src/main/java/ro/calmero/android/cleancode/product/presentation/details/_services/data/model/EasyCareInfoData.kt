/*
 * Holds the data part of an EasyCare info reply as Gson maps it: nested form field values plus
 * three info texts, each left null when the JSON lacks it.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EasyCareInfoData(
    @SerializedName("form_fields")
    val formFields: EasyCareInfoFormFields? = null,
    @SerializedName("deductible_info")
    val deductibleInfo: String? = null,
    @SerializedName("check_info")
    val checkInfo: String? = null,
    @SerializedName("personal_identity_code_info")
    val personalIdentityCodeInfo: String? = null,
): Serializable

/*
 * Gson wire shape of a company that maps snake_case JSON keys to properties. Every field is
 * nullable with a null default, so a key missing from the JSON leaves that property null.
 */
package ro.calmero.android.data_sdk.user.company.remote.data

import com.google.gson.annotations.SerializedName

data class CompanyRemoteEntity(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("fiscal_code")
    val fiscalCode: String? = null,
    @SerializedName("registration_number")
    val registrationNumber: String? = null,
    @SerializedName("bank")
    val bank: String? = null,
    @SerializedName("iban")
    val iban: String? = null,
)

/*
 * Plain value holder for one company's identity, fiscal and bank details.
 */
package ro.calmero.android.data_sdk.user.company.local.data

data class CompanyLocalEntity(
    val id: Int,
    val name: String,
    val fiscalCode: String,
    val registrationNumber: String,
    val bank: String,
    val iban: String,
)

package ro.calmero.android.data_sdk.user.company.domain

import java.io.Serializable

/**
 * A company that was not saved yet has id 0.
 */
data class Company(
    val id: Int = 0,
    val name: String = "",
    val fiscalCode: String = "",
    val registrationNumber: String = "",
    val bank: String = "",
    val iban: String = "",
) : Serializable

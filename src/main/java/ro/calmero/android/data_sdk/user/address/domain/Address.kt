package ro.calmero.android.data_sdk.user.address.domain

import java.io.Serializable

/**
 * An address that was not saved yet has id 0.
 */
data class Address(
    val id: Int = 0,
    val name: String = "",
    val phone: String = "",
    val locality: String = "",
    val street: String = "",
    val postalCode: String = "",
) : Serializable

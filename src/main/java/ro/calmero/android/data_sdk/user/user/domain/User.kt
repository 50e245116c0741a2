package ro.calmero.android.data_sdk.user.user.domain

import java.io.Serializable

/**
 * An empty email means nobody is logged in.
 */
data class User(
    val id: Int = 0,
    val email: String = "",
    val name: String = "",
    val phone: String = "",
) : Serializable

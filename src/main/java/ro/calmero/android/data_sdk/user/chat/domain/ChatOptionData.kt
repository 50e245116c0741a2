package ro.calmero.android.data_sdk.user.chat.domain

import java.io.Serializable

/**
 * Whether the customer chat can be opened now, and where.
 */
data class ChatOptionData(
    val isEnabled: Boolean = false,
    val url: String = "",
) : Serializable

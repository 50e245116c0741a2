package ro.calmero.android.data_sdk.user.formfield.domain

import java.io.Serializable

/**
 * One field of an account form; a filled-in value must match pattern (empty: anything).
 */
data class FormField(
    val name: String = "",
    val label: String = "",
    val required: Boolean = false,
    val pattern: String = "",
) : Serializable

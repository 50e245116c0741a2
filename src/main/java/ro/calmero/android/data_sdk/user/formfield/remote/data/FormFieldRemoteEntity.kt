/*
 * Gson shape of a form field. Every key is nullable with a null default, and the domain mapper
 * replaces the nulls.
 */
package ro.calmero.android.data_sdk.user.formfield.remote.data

import com.google.gson.annotations.SerializedName

data class FormFieldRemoteEntity(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("required")
    val required: Boolean? = null,
    @SerializedName("pattern")
    val pattern: String? = null,
)

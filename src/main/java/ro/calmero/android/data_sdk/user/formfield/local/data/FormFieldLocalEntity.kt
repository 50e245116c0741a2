/*
 * One stored form field, where position keeps the field order within its form type.
 */
package ro.calmero.android.data_sdk.user.formfield.local.data

data class FormFieldLocalEntity(
    val formType: String,
    val name: String,
    val label: String,
    val required: Boolean,
    val pattern: String,
    val position: Int,
)

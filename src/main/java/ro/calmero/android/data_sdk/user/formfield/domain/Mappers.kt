/*
 * Converts form fields between the Gson, domain and Room shapes.
 */
package ro.calmero.android.data_sdk.user.formfield.domain

import ro.calmero.android.data_sdk.user.formfield.local.data.FormFieldLocalEntity
import ro.calmero.android.data_sdk.user.formfield.remote.data.FormFieldRemoteEntity

/**
 * Absent remote values become empty strings and false, so the domain model never holds null.
 */
internal fun FormFieldRemoteEntity.toDomain() = FormField(
    name = name.orEmpty(),
    label = label.orEmpty(),
    required = required ?: false,
    pattern = pattern.orEmpty(),
)

internal fun FormFieldLocalEntity.toDomain() = FormField(name, label, required, pattern)

/**
 * formType and position are not in the domain model, so the caller supplies them to complete the
 * row.
 */
internal fun FormField.toLocal(formType: String, position: Int) =
    FormFieldLocalEntity(formType, name, label, required, pattern, position)

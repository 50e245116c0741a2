/*
 * Contract for the form-field cache. It reads by request, which carries the TTL, replaces the rows
 * of one form type, and clears everything.
 */
package ro.calmero.android.data_sdk.user.formfield.local

import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.formfield.local.data.FormFieldLocalEntity

interface FormFieldLocalDS {
    suspend fun getFormFields(request: FormFieldRequest): Result<List<FormFieldLocalEntity>>
    suspend fun saveFormFields(formType: String, fields: List<FormFieldLocalEntity>)
    suspend fun cleanup()
}

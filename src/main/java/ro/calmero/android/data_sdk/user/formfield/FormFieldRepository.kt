/*
 * Contract for form-field reads: the fields of one form type as domain models inside an
 * ApiResponse, plus a cleanup that clears the stored fields.
 */
package ro.calmero.android.data_sdk.user.formfield

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.formfield.domain.FormField
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest

interface FormFieldRepository {
    suspend fun getFormFields(request: FormFieldRequest): Result<ApiResponse<List<FormField>>>
    suspend fun cleanup()
}

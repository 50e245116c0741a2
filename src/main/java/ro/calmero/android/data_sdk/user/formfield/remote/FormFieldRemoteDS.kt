/*
 * Network source for form fields, which returns the raw remote entities inside an ApiResponse
 * wrapped in a Result.
 */
package ro.calmero.android.data_sdk.user.formfield.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.formfield.remote.data.FormFieldRemoteEntity

interface FormFieldRemoteDS {
    suspend fun getFormFields(request: FormFieldRequest): Result<ApiResponse<List<FormFieldRemoteEntity>>>
}

/*
 * Retrofit endpoint listing the fields of one form. The form type is sent as the type query
 * parameter, for example type=company.
 */
package ro.calmero.android.data_sdk.user.formfield.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.formfield.remote.data.FormFieldRemoteEntity

interface FormFieldApiService {

    @GET("account/form-fields")
    suspend fun getFormFields(@Query("type") formType: String): ApiResponse<List<FormFieldRemoteEntity>>
}

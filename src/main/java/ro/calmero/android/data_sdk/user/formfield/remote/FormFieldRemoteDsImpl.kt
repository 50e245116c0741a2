/*
 * Fetches one form's fields by passing only the request's form type to the Retrofit service, with
 * makeApiCall supplying the Result wrapper the interface declares.
 */
package ro.calmero.android.data_sdk.user.formfield.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest

@Singleton
class FormFieldRemoteDsImpl @Inject constructor(
    private val formFieldApiService: FormFieldApiService,
) : FormFieldRemoteDS {

    override suspend fun getFormFields(request: FormFieldRequest) =
        makeApiCall { formFieldApiService.getFormFields(request.formType) }
}

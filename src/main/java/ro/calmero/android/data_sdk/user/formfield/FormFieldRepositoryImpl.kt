/*
 * Serves form fields by handing fetchWithFallback the local cache, the network source, mappers
 * from each to domain FormField lists and a save hook. A successful network fetch is written back
 * per form type, so later reads can use the cached rows.
 */
package ro.calmero.android.data_sdk.user.formfield

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk._common.mapData
import ro.calmero.android.data_sdk.user.formfield.domain.FormField
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.formfield.domain.toDomain
import ro.calmero.android.data_sdk.user.formfield.domain.toLocal
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldLocalDS
import ro.calmero.android.data_sdk.user.formfield.remote.FormFieldRemoteDS

@Singleton
class FormFieldRepositoryImpl @Inject constructor(
    private val localDS: FormFieldLocalDS,
    private val remoteDS: FormFieldRemoteDS,
) : FormFieldRepository {

    /**
     * Local rows are wrapped in a new ApiResponse that holds only the data. On save, each list
     * index becomes the stored position, so the DAO's ORDER BY position keeps the server's order:
     * the third field, for example, is saved with position 2. A null data list saves an empty
     * list, which deletes that form type's rows.
     */
    override suspend fun getFormFields(request: FormFieldRequest): Result<ApiResponse<List<FormField>>> =
        fetchWithFallback(
            fetchLocal = { localDS.getFormFields(request) },
            fetchRemote = { remoteDS.getFormFields(request) },
            mapRemoteToResponse = { response -> response.mapData { list -> list.map { it.toDomain() } } },
            mapLocalToResponse = { local -> ApiResponse(local.map { it.toDomain() }) },
            onRemoteSuccess = { response ->
                localDS.saveFormFields(
                    request.formType,
                    response.data.orEmpty().mapIndexed { index, field -> field.toLocal(request.formType, index) },
                )
            },
        )

    /**
     * Delegates to the local source, which empties the whole table for every form type.
     */
    override suspend fun cleanup() {
        localDS.cleanup()
    }
}

/*
 * Adapts UserDataSource's callback getUser to EmagUseCase. The response value holds the bare
 * UserDetailsResponse, so callers can no longer tell whether it came from memory, the preferences
 * or the network.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.utils.BaseEmagResponseValue
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.EmagUseCase
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode._common.utils.RequestValuesWithForceUpdate
import ro.calmero.android.cleancode.user.data.source.UserDataSource
import ro.calmero.android.responses.UserDetailsResponse

/**
 * The user as the server describes it; without forceUpdate the kept copy serves when there is one.
 */
class GetUserTask(private val userRepository: UserDataSource) : EmagUseCase<GetUserTask.RequestValues, GetUserTask.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        // isForceUpdate comes from RequestValuesWithForceUpdate; true always fetches and false may
        // return a kept copy.
        userRepository.getUser(requestValues.isForceUpdate, object : LoadDataCallback<DataSourceResponse<UserDetailsResponse>> {
            override fun onDataLoaded(data: DataSourceResponse<UserDetailsResponse>) {
                // data.data drops the source marker and keeps only the UserDetailsResponse.
                useCaseCallback.onSuccess(ResponseValue(data.data))
            }

            override fun onDataNotAvailable(failReason: Throwable?) {
                // The reason may be null, for instance when the answer had no body.
                useCaseCallback.onError(failReason)
            }
        })
    }

    /**
     * The flag is handed to the base class, which exposes it as isForceUpdate.
     */
    class RequestValues(forceUpdate: Boolean) : RequestValuesWithForceUpdate(forceUpdate)

    /**
     * Carries the UserDetailsResponse through the shared base response value.
     */
    class ResponseValue(response: UserDetailsResponse) : BaseEmagResponseValue<UserDetailsResponse>(response)
}

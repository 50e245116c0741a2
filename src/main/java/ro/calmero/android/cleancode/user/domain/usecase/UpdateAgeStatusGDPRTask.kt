/*
 * Sends a new age status value to the user repository and turns the repository's callback into
 * this use case's callback. The repository answer reaches onDataLoaded or onDataNotAvailable, and
 * each of them forwards one outcome to useCaseCallback.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.responses.UpdateUserDetailsResponse

class UpdateAgeStatusGDPRTask(private val userRepository: UserRepository) : UseCase<UpdateAgeStatusGDPRTask.RequestValues, UseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues) {
        userRepository.updateAgeStatusGDPR(requestValues.ageStatusGDPR, object :
                LoadDataCallback<DataSourceResponse<UpdateUserDetailsResponse>> {
            override fun onDataLoaded(dataSourceResponse: DataSourceResponse<UpdateUserDetailsResponse>) {
                // The loaded response is never read, so any answer that reaches onDataLoaded
                // becomes a success carrying an empty ResponseValue.
                useCaseCallback.onSuccess(object : UseCase.ResponseValue {})
            }

            override fun onDataNotAvailable(failReason: Throwable?) {
                // failReason is nullable and is passed on unchanged, so onError may receive null.
                useCaseCallback.onError(failReason)
            }
        })
    }

    class RequestValues(internal val ageStatusGDPR: Int) : UseCase.RequestValues
}

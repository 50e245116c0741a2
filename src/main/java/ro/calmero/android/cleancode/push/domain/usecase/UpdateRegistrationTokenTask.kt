/*
 * Saves the device's push token on the server with a single call and completes or fails from the
 * reply.
 */
package ro.calmero.android.cleancode.push.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.network.ApiService

/**
 * Sends the device's push token to the signed-in user's account.
 */
class UpdateRegistrationTokenTask(private val apiService: ApiService) : CompletableUseCase<UpdateRegistrationTokenTask.Params>() {

    /**
     * A null params passes a null token on. The call completes only when the reply body passes
     * isRequestSuccessful. Any other body fails the Completable with InvalidResponseDataException.
     */
    override fun buildUseCaseCompletable(params: Params?): Completable =
        apiService.updateUserPushToken(params?.token).flatMapCompletable {
            if (it.body().isRequestSuccessful()) Completable.complete()
            else Completable.error(InvalidResponseDataException("Push token not saved"))
        }

    data class Params(val token: String)
}

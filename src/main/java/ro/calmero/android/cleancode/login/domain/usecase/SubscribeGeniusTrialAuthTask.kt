/*
 * Builds a Completable that asks the login data source to subscribe with the given request body
 * and app ID.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource
import ro.calmero.android.cleancode.login.domain.model.SubscribeGeniusTrialAuthRequestBody

class SubscribeGeniusTrialAuthTask(
    private val repo: UserLoginDataSource
) : CompletableUseCase<SubscribeGeniusTrialAuthTask.Params>() {
    /**
     * Null params are not rejected here, so both body and appId are passed on as null.
     */
    override fun buildUseCaseCompletable(params: Params?): Completable =
        repo.subscribeGeniusTrialAuth(params?.body, params?.appId)

    data class Params(val body: SubscribeGeniusTrialAuthRequestBody, val appId: String?)
}

/*
 * Hands UserDataSource.clearCache to a CompletableUseCase; params are ignored and the clear runs
 * only when the base class subscribes the returned Completable.
 */
package ro.calmero.android.cleancode.user.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.user.data.source.UserDataSource

/**
 * Forgets the kept copy of the user.
 */
class ClearUserCacheTask(private val userRepository: UserDataSource) : CompletableUseCase<Unit>() {

    override fun buildUseCaseCompletable(params: Unit?): Completable = userRepository.clearCache()
}

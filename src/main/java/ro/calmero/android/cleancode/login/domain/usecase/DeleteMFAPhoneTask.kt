/*
 * Completable use case that ignores its parameter and returns the data source's deleteMFAPhone
 * Completable with no checks or mapping added.
 */
package ro.calmero.android.cleancode.login.domain.usecase

import io.reactivex.Completable

import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.login.data.source.UserLoginDataSource

class DeleteMFAPhoneTask(private val repo: UserLoginDataSource)
    : CompletableUseCase<Any?>() {
    override fun buildUseCaseCompletable(params: Any?): Completable = repo.deleteMFAPhone()
}

/*
 * Use case that records one notification id through the data source's history call.
 */
package ro.calmero.android.cleancode.inappnotification.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsDataSource

/**
 * Keeps a dismissed notification's id, so the notification is not offered again.
 */
class SaveInAppNotificationToHistoryTask(
    private val repository: InAppNotificationsDataSource
) : CompletableUseCase<SaveInAppNotificationToHistoryTask.Params>() {

    /**
     * With null params nothing is written and the Completable completes at once, so callers see
     * success either way.
     */
    override fun buildUseCaseCompletable(params: Params?): Completable =
        params?.let { repository.addAppNotificationToHistory(it.notificationId) } ?: Completable.complete()

    data class Params(val notificationId: Int)
}

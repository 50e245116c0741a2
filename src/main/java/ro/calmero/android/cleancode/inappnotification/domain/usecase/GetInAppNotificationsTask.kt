/*
 * Use case that fetches a page's notifications, applies the inherited checks and maps every entity
 * to an item. For each item it asks the data source, by id, whether that notification was
 * dismissed.
 */
package ro.calmero.android.cleancode.inappnotification.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsDataSource
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.model.InappNotificationData

/**
 * All in-app notifications of a page, each marked as dismissed when the user closed it before.
 */
class GetInAppNotificationsTask(
    private val repository: InAppNotificationsDataSource,
    responseChecks: ResponseChecks? = null,
    failureChecks: FailureChecks? = null
) : SingleUseCaseWithChecks<DataSourceResponse<InappNotificationData>, GetInAppNotificationsTask.Params>(responseChecks, failureChecks) {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<InappNotificationData>> =
        repository.getAppNotifications(params?.optionsMap.orEmpty()).doChecks().map { response ->
            val notifications = response.data.data?.notifications?.map {
                // isNotificationDismissed runs synchronously on the thread doing the map; with
                // three notifications it is called three times.
                InAppNotificationItem.from(it).copy(isDismissed = repository.isNotificationDismissed(it.id))
            }
            DataSourceResponse(InappNotificationData(notifications), response.dataSourceType)
        }

    data class Params(val optionsMap: Map<String, Any>)
}

/*
 * Use case that fetches a page's notifications, runs the inherited response and failure checks,
 * and keeps the first one by position. The mapper turns that entity, or null when the list is
 * empty or missing, into the item. The source type of the answer is carried over unchanged.
 */
package ro.calmero.android.cleancode.inappnotification.domain.usecase

import io.reactivex.Scheduler
import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCaseWithChecks
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.inappnotification.data.mapper.InAppNotificationsEntityMapper
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsDataSource
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem

/**
 * The first in-app notification of a page that the user has not dismissed; data is null when there is none.
 */
class GetFirstInAppNotificationTask(
    private val repository: InAppNotificationsDataSource,
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?,
    postExecutionThread: Scheduler
) : SingleUseCaseWithChecks<DataSourceResponse<InAppNotificationItem?>, GetFirstInAppNotificationTask.Params>(
    responseChecks = responseChecks,
    failureChecks = failureChecks,
    postExecutionThread = postExecutionThread
) {
    /**
     * Null params become an empty option map rather than an error. The checks run before the map,
     * so a response they reject never reaches the mapping.
     */
    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<InAppNotificationItem?>> =
        repository.getAppNotifications(params?.options.orEmpty()).doChecks().map { response ->
            DataSourceResponse(
                InAppNotificationsEntityMapper.fromEntity(response.data.data?.notifications?.firstOrNull()),
                response.dataSourceType
            )
        }

    /**
     * The options are passed unchanged to the data source.
     */
    data class Params(val options: Map<String, Any>)
}

/*
 * Source contract for in-app notifications. It fetches a page's notifications by an option map,
 * and it records and queries which notification ids the user has already handled.
 */
package ro.calmero.android.cleancode.inappnotification.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse

interface InAppNotificationsDataSource {
    fun getRemoteAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>>

    fun getAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>>

    fun getSavedAppNotificationIds(): Single<List<Int>>

    fun addAppNotificationToHistory(notificationId: Int): Completable

    /**
     * Synchronous, unlike the other calls; GetInAppNotificationsTask calls it inside its map step,
     * once per notification.
     */
    fun isNotificationDismissed(id: Int): Boolean
}

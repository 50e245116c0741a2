/*
 * Combines a local store of saved notification ids with a remote fetch so that only notifications
 * not yet recorded locally are returned. getAppNotifications first reads the saved ids, then
 * fetches from the remote source and filters that result by id. The other methods pass straight
 * through to a single source. One shared instance is created lazily, and the sources given on the
 * first getInstance call are kept, so arguments passed on later calls are ignored.
 */
package ro.calmero.android.cleancode.inappnotification.data.source

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse

class InAppNotificationsRepository private constructor(
    private val localDataSource: InAppNotificationsDataSource,
    private val remoteDataSource: InAppNotificationsDataSource
) : InAppNotificationsDataSource {

    override fun getRemoteAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>> {
        return remoteDataSource.getRemoteAppNotifications(options)
    }

    override fun getAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>> {
        // Drops remote notifications whose ids are already saved locally
        return getSavedAppNotificationIds().flatMap { localIds ->
            getRemoteAppNotifications(options).map {
                // If the response data, its nested data or the notification list is null,
                // filteredData is null and orEmpty yields an empty list; with saved ids [3] and
                // remote ids [1, 3, 5], the result is [1, 5].
                val filteredData =
                    it.data?.data?.notifications?.filter { notification ->
                        !localIds.contains(notification.id)
                    }
                // copy keeps the other fields of the wrapper and replaces only its payload with
                // the filtered list.
                it.copy(data = createResponse(filteredData.orEmpty()))
            }
        }
    }

    private fun createResponse(notifications: List<InAppNotificationEntity>) =
        InAppNotificationsResponse(
            data = InAppNotificationsResponse.InAppNotificationData(notifications = notifications)
        )

    override fun getSavedAppNotificationIds(): Single<List<Int>> {
        return localDataSource.getSavedAppNotificationIds()
    }

    override fun addAppNotificationToHistory(notificationId: Int): Completable {
        return localDataSource.addAppNotificationToHistory(notificationId)
    }

    override fun isNotificationDismissed(id: Int): Boolean {
        return localDataSource.isNotificationDismissed(id)
    }

    companion object {
        @Volatile
        private var instance: InAppNotificationsDataSource? = null

        @JvmStatic
        fun getInstance(
            localDataSource: InAppNotificationsDataSource,
            remoteDataSource: InAppNotificationsDataSource
        ): InAppNotificationsDataSource {
            // Double-checked locking: @Volatile makes a published instance visible to other
            // threads, and the second null check inside the lock stops two racing threads from
            // each building a repository.
            return instance
                ?: synchronized(this) {
                    instance
                        ?: InAppNotificationsRepository(localDataSource, remoteDataSource).also {
                            instance = it
                        }
                }
        }
    }
}

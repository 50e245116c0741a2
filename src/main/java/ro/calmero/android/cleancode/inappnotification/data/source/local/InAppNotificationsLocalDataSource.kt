/*
 * Keeps the ids of notifications added to history in an in-memory set, so they last only as long
 * as the process and the single shared instance. The repository reads these ids to filter remote
 * results and to answer dismissal checks. The fetch operations are not supported here and throw
 * when called.
 */
package ro.calmero.android.cleancode.inappnotification.data.source.local

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsDataSource

class InAppNotificationsLocalDataSource private constructor() : InAppNotificationsDataSource {

    /**
     * Being a set, adding the same id twice stores it once.
     */
    private val notificationIds = mutableSetOf<Int>()

    override fun getRemoteAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>> {
        throw UnsupportedOperationException("Not implemented!")
    }

    override fun getAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>> {
        throw UnsupportedOperationException("Not implemented!")
    }

    override fun getSavedAppNotificationIds(): Single<List<Int>> {
        // Single.just takes its value when this method is called, so the list is a snapshot from
        // call time, not from subscription time.
        return Single.just(notificationIds.toList())
    }

    override fun addAppNotificationToHistory(notificationId: Int): Completable =
        Completable.defer {
            notificationIds.add(notificationId)
            Completable.complete()
        }

    override fun isNotificationDismissed(id: Int): Boolean {
        return notificationIds.contains(id)
    }

    companion object {
        @Volatile
        private var instance: InAppNotificationsDataSource? = null

        @JvmStatic
        fun getInstance(): InAppNotificationsDataSource {
            // Uses the same double-checked locking as the repository, so only one instance and one
            // id set exist.
            return instance
                ?: synchronized(this) {
                instance ?: InAppNotificationsLocalDataSource().also {
                    instance = it
                }
            }
        }
    }
}

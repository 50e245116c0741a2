/*
 * Fetches notifications through the API service, turns a response with no body into an error, and
 * wraps the result with mapToDataSourceResponse. Only this fetch is supported. The other methods
 * throw UnsupportedOperationException as soon as they are called, before any Single or Completable
 * is built. One instance is created lazily, and it keeps the ApiService from the first getInstance
 * call.
 */
package ro.calmero.android.cleancode.inappnotification.data.source.remote

import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.extensions.mapToDataSourceResponse
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.exception.InvalidResponseDataException
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationsResponse
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsDataSource
import ro.calmero.android.cleancode.network.ApiService

/**
 * Remote data source that fetches in app notifications from the API
 */
class InAppNotificationsRemoteDataSource private constructor(
    private val apiService: ApiService
) : InAppNotificationsDataSource {

    override fun getRemoteAppNotifications(options: Map<String, Any>): Single<DataSourceResponse<InAppNotificationsResponse>> {
        // An exception thrown inside map is delivered as the Single's error, so a body-less
        // response never reaches mapToDataSourceResponse as data.
        return apiService.getAppNotifications(options)
            .map { it.body() ?: throw InvalidResponseDataException("Response without a body") }
            .mapToDataSourceResponse()
    }

    /**
     * Nothing is a subtype of every type, so it can narrow the interface's Single return type; it
     * tells callers that this method never returns normally.
     */
    override fun getAppNotifications(options: Map<String, Any>): Nothing {
        throw UnsupportedOperationException("Not implemented!")
    }

    override fun getSavedAppNotificationIds(): Single<List<Int>> {
        throw UnsupportedOperationException("Not implemented!")
    }

    override fun addAppNotificationToHistory(notificationId: Int): Completable {
        throw UnsupportedOperationException("Not implemented!")
    }

    override fun isNotificationDismissed(id: Int): Boolean {
        throw UnsupportedOperationException("Not implemented!")
    }

    companion object {

        @Volatile
        private var instance: InAppNotificationsDataSource? = null

        @JvmStatic
        fun getInstance(apiService: ApiService): InAppNotificationsDataSource {
            // A second null check inside the lock keeps racing threads from creating two
            // instances.
            return instance ?: synchronized(this) {
                instance ?: InAppNotificationsRemoteDataSource(apiService).also {
                    instance = it
                }
            }
        }
    }
}

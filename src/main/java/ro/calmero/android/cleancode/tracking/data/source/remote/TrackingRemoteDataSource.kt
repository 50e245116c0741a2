/*
 * Sends tracking data over the network through ApiService, and throws
 * UnsupportedOperationException for the two already-sent A/B test methods, which belong to the
 * local source. Video progress has no endpoint of its own: createVideoTrackingParams turns it into
 * query parameters that go through the same postLogger call used for generic logs. A/B test
 * logging and the plain push stats call hand ApiService a VoidRestApiCallback. postLogger,
 * trackVideoProgress and sendEventToPushStatsRx return the ApiService Completable to the caller.
 */
package ro.calmero.android.cleancode.tracking.data.source.remote

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode._common.utils.VoidRestApiCallback
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.tracking.data.source.TrackingDataSource
import ro.calmero.android.cleancode.tracking.domain.model.VideoAction
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData
import ro.calmero.android.cleancode.tracking.util.createVideoTrackingParams

class TrackingRemoteDataSource private constructor(
        private val apiService: ApiService
) : TrackingDataSource {

    companion object {

        @Volatile
        private var instance: TrackingDataSource? = null

        @JvmStatic
        fun getInstance(apiService: ApiService) = instance ?: synchronized(this) {
            instance ?: TrackingRemoteDataSource(apiService).also { instance = it }
        }
    }

    override fun getAlreadySentABTests(callback: LoadDataCallback<DataSourceResponse<Map<String, String>>>) {
        throw UnsupportedOperationException("Not for remote")
    }

    override fun saveAlreadySentABTests(newABTestsMap: Map<String, String>) {
        throw UnsupportedOperationException("Not for remote")
    }

    override fun logABTest(abTests: Map<String, String>) = apiService.logABTest(abTests, VoidRestApiCallback(), false)

    override fun postLogger(queryParams: Map<String, String>, headers: Map<String, String>)  = apiService.postLogger(queryParams, headers)

    override fun trackVideoProgress(videoTrackingData: VideoTrackingData, videoAction: VideoAction, videoProgress: Long?, videoLocation: VideoLocation, playTimeStamp: Long): Completable =
            apiService.postLogger(createVideoTrackingParams(videoTrackingData.productId, videoTrackingData.categoryId,
                    videoTrackingData.brandId, videoAction, videoProgress, videoLocation, playTimeStamp), mapOf())

    override fun sendEventToPushStatsRx(ref: String?, referer: String?): Completable =
            apiService.pushStatsNotifications(referer, ref)

    override fun sendEventToPushStats(ref: String?, referer: String?) {
        // This call returns nothing to the caller, and any response goes only to the
        // VoidRestApiCallback.
        apiService.pushStatsNotifications(referer, ref, VoidRestApiCallback(), false)
    }
}

/*
 * Routes each tracking operation to one of two data sources. Lookups and saves of already-sent A/B
 * tests go to the local source. A/B test logging, logger posts, video progress tracking and push
 * statistics go to the remote source. The repository keeps no state beyond the single shared
 * instance held in the companion object, and every method passes its arguments and result through
 * unchanged.
 */
package ro.calmero.android.cleancode.tracking.data.source

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.tracking.domain.model.VideoAction
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData

class TrackingRepository private constructor(
        private val localDS: TrackingDataSource, private val remoteDS: TrackingDataSource) : TrackingDataSource {

    companion object {
        /**
         * Volatile lets threads that read the instance outside the lock see a value written inside
         * it.
         */
        @Volatile
        private var instance: TrackingDataSource? = null

        @JvmStatic
        fun getInstance(localDS: TrackingDataSource, remoteDS: TrackingDataSource) =
                instance ?: synchronized(this) {
                    instance
                            ?: TrackingRepository(
                                    localDS,
                                    remoteDS
                            ).also { instance = it }
                }
    }

    override fun getAlreadySentABTests(callback: LoadDataCallback<DataSourceResponse<Map<String, String>>>) = localDS.getAlreadySentABTests(callback)

    override fun saveAlreadySentABTests(newABTestsMap: Map<String, String>) = localDS.saveAlreadySentABTests(newABTestsMap)

    override fun logABTest(abTests: Map<String, String>) = remoteDS.logABTest(abTests)

    override fun postLogger(queryParams: Map<String, String>, headers: Map<String, String>) = remoteDS.postLogger(queryParams, headers)

    override fun trackVideoProgress(videoTrackingData: VideoTrackingData, videoAction: VideoAction, videoProgress: Long?, videoLocation: VideoLocation, playTimeStamp: Long) =
            remoteDS.trackVideoProgress(videoTrackingData, videoAction, videoProgress, videoLocation, playTimeStamp)

    override fun sendEventToPushStatsRx(ref: String?, referer: String?): Completable =
            remoteDS.sendEventToPushStatsRx(ref, referer)

    override fun sendEventToPushStats(ref: String?, referer: String?) =
            remoteDS.sendEventToPushStats(ref, referer)
}

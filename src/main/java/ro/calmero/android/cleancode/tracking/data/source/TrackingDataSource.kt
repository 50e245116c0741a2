/*
 * A contract for the tracking backend. It remembers which A/B test values were already sent, logs
 * them, posts logger queries, records video progress and sends push statistics events. Push
 * statistics come both as a Completable and as a call with no result.
 */
package ro.calmero.android.cleancode.tracking.data.source

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.tracking.domain.model.VideoAction
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData

interface TrackingDataSource {

    /**
     * This is the one member whose result arrives through a callback rather than as a return
     * value.
     */
    fun getAlreadySentABTests(callback: LoadDataCallback<DataSourceResponse<Map<String, String>>>)

    fun saveAlreadySentABTests(newABTestsMap: Map<String, String>)

    fun logABTest(abTests: Map<String, String>)

    fun postLogger(queryParams: Map<String, String>, headers: Map<String, String>): Completable

    fun trackVideoProgress(
        videoTrackingData: VideoTrackingData,
        videoAction: VideoAction,
        videoProgress: Long?,
        videoLocation: VideoLocation,
        playTimeStamp: Long
    ): Completable

    fun sendEventToPushStatsRx(ref: String?, referer: String?): Completable

    fun sendEventToPushStats(ref: String?, referer: String?)
}

/*
 * Persists the A/B tests already reported as one JSON object string in SharedPreferences and
 * answers reads synchronously through the callback. Only the two already-sent A/B test methods
 * work here. Every network-style operation throws UnsupportedOperationException, so callers must
 * route those to the remote source, as TrackingRepository does. The private extension functions at
 * the bottom convert between the map and JSON for the save and read paths.
 */
package ro.calmero.android.cleancode.tracking.data.source.local

import android.content.SharedPreferences
import io.reactivex.Completable
import org.json.JSONObject
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.tracking.data.source.TrackingDataSource
import ro.calmero.android.cleancode.tracking.domain.model.VideoAction
import ro.calmero.android.cleancode.tracking.domain.model.VideoLocation
import ro.calmero.android.cleancode.tracking.domain.model.VideoTrackingData

class TrackingLocalDataSource private constructor(
        private val sharedPreferences: SharedPreferences): TrackingDataSource {

    companion object {

        /**
         * The whole map lives under this single key, so each save replaces the previous map
         * instead of merging into it.
         */
        private const val KEY_ALREADY_SENT_AB_TESTS = "already_sent_ab_tests"

        @Volatile
        private var INSTANCE: TrackingLocalDataSource? = null

        @JvmStatic
        fun getInstance(sharedPreferences: SharedPreferences): TrackingLocalDataSource {
            // This is the same double-checked singleton as the repository, so only the
            // SharedPreferences passed on the first call is ever used.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TrackingLocalDataSource(
                        sharedPreferences
                ).also { INSTANCE = it }
            }
        }
    }

    override fun getAlreadySentABTests(callback: LoadDataCallback<DataSourceResponse<Map<String, String>>>) {
        val abTestsMapJson = sharedPreferences.readMap(KEY_ALREADY_SENT_AB_TESTS)
        // The callback runs on the caller's thread before this method returns, tagged LOCAL, and
        // receives an empty map if nothing was saved yet.
        callback.onDataLoaded(DataSourceResponse(abTestsMapJson, DataSourceResponse.DataSourceType.LOCAL))
    }

    override fun saveAlreadySentABTests(newABTestsMap: Map<String, String>) = sharedPreferences.saveMap(KEY_ALREADY_SENT_AB_TESTS, newABTestsMap)

    override fun postLogger(queryParams: Map<String, String>, headers: Map<String, String>): Completable {
        throw UnsupportedOperationException("Not for local")
    }

    override fun logABTest(abTests: Map<String, String>) {
        throw UnsupportedOperationException("Not for local")
    }

    override fun trackVideoProgress(videoTrackingData: VideoTrackingData, videoAction: VideoAction, videoProgress: Long?, videoLocation: VideoLocation, playTimeStamp: Long): Completable {
        throw UnsupportedOperationException("Not for local")
    }

    override fun sendEventToPushStatsRx(ref: String?, referer: String?): Completable {
        throw UnsupportedOperationException("Not for local")
    }

    override fun sendEventToPushStats(ref: String?, referer: String?) {
        throw UnsupportedOperationException("Not for local")
    }

    }

// The map is stored as a JSON object string under the given key
private fun SharedPreferences.saveMap(key: String, map: Map<String, String>) = with(edit()) {
    putString(key, JSONObject(map).toString())
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // readMap right after this sees the new map.
    apply()
}

private fun SharedPreferences.readMap(key: String): Map<String, String> {
    // If the key was never written, the elvis returns an empty map before any JSONObject is built.
    // A stored string that is not valid JSON makes the constructor throw JSONException.
    return with(JSONObject(this.getString(key, null)?: return mapOf())) {
        // Each JSON key becomes a map key paired with its value. For example, a stored
        // {"exp1":"A","exp2":"B"} yields mapOf("exp1" to "A", "exp2" to "B").
        keys().asSequence().toList().associateBy({ it }, { getString(it) })
    }
}

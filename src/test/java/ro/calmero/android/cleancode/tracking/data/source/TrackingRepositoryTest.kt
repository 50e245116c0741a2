/*
 * Drives the tracking repository as Injection provides it, reading the already-sent A/B test map
 * through a callback that stores whatever data it is handed. It reads once on an empty store,
 * saves twice, and reads again. The class rule keeps one ShopServerRule running for the whole
 * class. The assertions show that a later save replaces the stored map instead of merging keys
 * into it.
 */
package ro.calmero.android.cleancode.tracking.data.source

import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.tracking.data.source.local.TrackingLocalDataSource
import ro.calmero.android.cleancode.tracking.data.source.remote.TrackingRemoteDataSource
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

@RunWith(RobolectricTestRunner::class)
class TrackingRepositoryTest {

    @Test
    fun sentABTestsAreKeptLocallyAndReplacedAsAWhole() {
        // built as the app builds it, on this test's preferences and server (the app keeps the first one it builds)
        dropLegacyInstances(TrackingRepository::class.java, TrackingLocalDataSource::class.java, TrackingRemoteDataSource::class.java)
        val repo = Injection.provideTrackingRepository()
        // read stays null until onDataLoaded runs. Asserting an empty map straight after the call
        // proves the callback delivered data before returning, not a failure and not later.
        var read: Map<String, String>? = null
        val callback = object : LoadDataCallback<DataSourceResponse<Map<String, String>>> {
            override fun onDataLoaded(data: DataSourceResponse<Map<String, String>>) { read = data.data }
            override fun onDataNotAvailable(failReason: Throwable?) = Unit
        }

        repo.getAlreadySentABTests(callback)
        assertEquals(emptyMap<String, String>(), read)

        repo.saveAlreadySentABTests(mapOf("t1" to "v1", "t2" to "v2"))
        // Worked case: saving {t1=v1, t2=v2} and then {t2=v3} reads back only {t2=v3}. t1 is gone,
        // so the stored map is the last one saved, not a union of the two.
        repo.saveAlreadySentABTests(mapOf("t2" to "v3"))
        repo.getAlreadySentABTests(callback)
        assertEquals(mapOf("t2" to "v3"), read)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

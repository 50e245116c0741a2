package ro.calmero.android.cleancode.tracking.data.source

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.tracking.data.source.local.TrackingLocalDataSource

@RunWith(RobolectricTestRunner::class)
class TrackingRepositoryTest {

    @Test
    fun sentABTestsAreKeptLocallyAndReplacedAsAWhole() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tracking", Context.MODE_PRIVATE)
        val local = TrackingLocalDataSource.getInstance(prefs)
        val repo = TrackingRepository.getInstance(local, local)
        var read: Map<String, String>? = null
        val callback = object : LoadDataCallback<DataSourceResponse<Map<String, String>>> {
            override fun onDataLoaded(data: DataSourceResponse<Map<String, String>>) { read = data.data }
            override fun onDataNotAvailable(failReason: Throwable?) = Unit
        }

        repo.getAlreadySentABTests(callback)
        assertEquals(emptyMap<String, String>(), read)

        repo.saveAlreadySentABTests(mapOf("t1" to "v1", "t2" to "v2"))
        repo.saveAlreadySentABTests(mapOf("t2" to "v3"))
        repo.getAlreadySentABTests(callback)
        assertEquals(mapOf("t2" to "v3"), read)
    }
}

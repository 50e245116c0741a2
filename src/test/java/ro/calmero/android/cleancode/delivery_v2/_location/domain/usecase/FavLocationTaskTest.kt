/*
 * Round-trips the saved delivery location through three location use cases resolved from Koin,
 * blocking on each Completable and Single. It starts from an empty saved locality, saves a
 * locality with its region, replaces only the region, and then saves nulls to clear everything
 * again.
 */
package ro.calmero.android.cleancode.delivery_v2._location.domain.usecase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region

/** The delivery location the home screen saves and reads back, through the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class FavLocationTaskTest {

    @Test
    fun theSavedLocationAndRegionAreReadBackAndANullOneClearsIt() {
        val koin = KoinContextHandler.get()
        val region = Region(1, "Bucuresti")
        val locality = Locality(10, "Sector 1", region)
        // Precondition: nothing is saved when the test starts, so a locality left behind by
        // another test would fail this check.
        assertNull(koin.get<GetFavLocationTask>().buildUseCaseSingle().blockingGet().data.locality)

        koin.get<SetFavLocationTask>().buildUseCaseCompletable(SetFavLocationTask.Params(locality, region)).blockingAwait()
        val location = koin.get<GetFavLocationTask>().buildUseCaseSingle().blockingGet().data
        assertEquals(locality, location.locality)
        assertEquals(region, location.region)

        // a region chosen on its own replaces the saved one and keeps the locality
        koin.get<SetFavRegionTask>().buildUseCaseCompletable(SetFavRegionTask.Params(Region(2, "Cluj"))).blockingAwait()
        // Putting the locality and the new region in one list compares both in a single assertion,
        // which depends on the equals of Locality and Region.
        assertEquals(listOf(locality, Region(2, "Cluj")), koin.get<GetFavLocationTask>().buildUseCaseSingle().blockingGet().data.let { listOf(it.locality, it.region) })

        // Saving null for both leaves the next test with the empty state that the first check
        // expects.
        koin.get<SetFavLocationTask>().buildUseCaseCompletable(SetFavLocationTask.Params(null, null)).blockingAwait()
        assertNull(koin.get<GetFavLocationTask>().buildUseCaseSingle().blockingGet().data.locality)
    }
}

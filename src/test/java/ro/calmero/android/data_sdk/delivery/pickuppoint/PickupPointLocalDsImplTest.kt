package ro.calmero.android.data_sdk.delivery.pickuppoint

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayModule
import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.GetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.SetFavPickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.DailyInterval
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.PickupPoint
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models.WeeklySchedule
import ro.calmero.android.data_sdk.delivery.pickuppoint.domain.toDomain

@RunWith(RobolectricTestRunner::class)
class PickupPointLocalDsImplTest {

    @Test
    fun favouritePickupPointIsStoredInRoomAndTheLatestOneIsReadBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = DeliveryGatewayModule.provideDeliveryDatabase(context)
        val localDS = PickupPointModule.providePickupPointLocalDS(db.pickupPointDao(), DataStoreHelper(context, "pickup_point_test"))
        // Fills in a nested locality and region and a schedule for only two days, one without a
        // start time, so the round trip has both nested and nullable fields.
        val first = PickupPoint(
            id = "12",
            name = "Locker Central",
            locality = Locality(3, "Cluj-Napoca", 8, Region(1, "Cluj", 20), "Cluj", "400001"),
            weeklySchedule = WeeklySchedule(monday = DailyInterval("09:00", "18:00"), sunday = DailyInterval(null, "12:00")),
            isActive = true,
        )

        // When no favourite has been stored, the answer is a failure, not a null value.
        assertTrue(localDS.getFavPickupPoint(GetFavPickupPoint).isFailure)
        localDS.setFavPickupPoint(SetFavPickupPoint(first)).getOrThrow()
        // A different id and isBusy value, so reading back the first point would be caught.
        localDS.setFavPickupPoint(SetFavPickupPoint(first.copy(id = "13", isBusy = true))).getOrThrow()

        assertEquals(first.copy(id = "13", isBusy = true), localDS.getFavPickupPoint(GetFavPickupPoint).getOrThrow().toDomain())
        db.close()
    }
}

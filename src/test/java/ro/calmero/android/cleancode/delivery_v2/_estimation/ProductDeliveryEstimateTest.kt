/*
 * Runs the product page's delivery estimation use cases from the Koin graph against a test server
 * shared by the class, blocking on each RxJava Single. The device location for fixed coordinates
 * feeds the nearest pickup point lookup, and both then feed the estimate request. The estimate's
 * default interval for that point is turned into a label by the interval mapper. Offer ids choose
 * the cases: one that fits a locker, one that does not, and one that is out of stock.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.util.DeliveryEstimationSourceType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDefaultIntervalForPickupPoint
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationOfferIdsType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsBuyback
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsCourierType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsLocalitiesType
import ro.calmero.android.cleancode.delivery_v2._estimation.util.getDeliveryEstimationParamsPickupPointType
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetDeviceLocationTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetFavPickupPointTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetNearestPickupPointTask
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** The product page's delivery estimate chain (location, pickup points, estimate, wording) through the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class ProductDeliveryEstimateTest {

    /**
     * A getter, so every use reads the current Koin context instead of one captured when the test
     * object was built.
     */
    private val koin get() = KoinContextHandler.get()

    @Before
    fun useThisServer() = dropLegacyInstances()

    /**
     * The coordinates are fixed, so the locality and region come entirely from the server's
     * answer.
     */
    private fun deviceLocation(): Location =
        koin.get<GetDeviceLocationTask>().buildUseCaseSingle(GetDeviceLocationTask.Params(44.45, 26.127)).blockingGet().data

    /**
     * runCatching turns any failure into null: a missing locality or region id, or an error from
     * the Single. Callers therefore see null both when no point exists and when the lookup fails.
     */
    private fun nearest(location: Location, offerId: Int): PickupPoint? = runCatching {
        // Passes two null parameters to the task's factory.
        koin.get<GetNearestPickupPointTask> { parametersOf(null, null) }.buildUseCaseSingle(GetNearestPickupPointTask.Params(
            location.locality!!.id, location.region!!.id, location.latitude, location.longitude,
            Offer(id = offerId).getDeliveryEstimationOfferIdsType())).blockingGet().data.data?.pickupPoint
    }.getOrNull()

    /**
     * Not wrapped in runCatching, so an error from this Single fails the test; refusals arrive
     * instead as data with isError set, as the checks below expect.
     */
    private fun estimate(location: Location, point: PickupPoint?, offerId: Int): GetNewDeliveryEstimationResponse =
        koin.get<GetNewDeliveryEstimationTask> { parametersOf(null, null) }.buildUseCaseSingle(GetNewDeliveryEstimationTask.Params(
            getDeliveryEstimationParamsCourierType() + getDeliveryEstimationParamsBuyback(false),
            getDeliveryEstimationParamsLocalitiesType(location.locality),
            getDeliveryEstimationParamsPickupPointType(point),
            Offer(id = offerId).getDeliveryEstimationOfferIdsType(),
            DeliveryEstimationSourceType.Product)).blockingGet().data

    @Test
    fun aProductsDeliveryIsEstimatedToTheNearestPickupPointAndWorded() {
        // the server places this machine in Bucuresti; the device's coordinates pick the point nearest to them
        val location = deviceLocation()
        assertEquals("Bucuresti" to "Bucuresti", location.locality?.name to location.region?.name)
        val point = nearest(location, 101)!!
        assertEquals("Easybox Obor", point.name)

        val estimate = estimate(location, point, 101)
        assertEquals("Delivery", estimate.data?.fastestDelivery?.processedPrefix)
        // The interval for this point must exist, and the mapper's wording of it must be a real
        // date rather than the fallback text.
        val interval = estimate.getDefaultIntervalForPickupPoint(point)!!
        val label = koin.get<DeliveryEstimationIntervalMapper>().map(interval, point).toString()
        assertNotEquals("Delivery date to be confirmed", label)
    }

    @Test
    fun aProductThatCantGoToThePickupPointFallsBackAndOneOutOfStockIsNotEstimated() {
        val location = deviceLocation()
        val locker = nearest(location, 101)!!
        // a television fits no locker: the estimate has no interval for it, and Bucuresti has no other point
        val tv = estimate(location, locker, 301)
        // The estimate still has a fastest delivery, only no interval for the locker. With no
        // other point found, nearest gives null, and a null point gives no default interval
        // either.
        assertNotNull(tv.data?.fastestDelivery)
        assertNull(tv.getDefaultIntervalForPickupPoint(locker))
        assertNull(nearest(location, 301))
        assertNull(estimate(location, null, 101).getDefaultIntervalForPickupPoint(null))

        // Offer 103 is answered as an error with no fastest delivery.
        val soldOut = estimate(location, locker, 103)
        assertEquals(true, soldOut.data?.isError)
        assertNull(soldOut.data?.fastestDelivery)
        // nor is a delivery to nowhere
        assertEquals(true, estimate(Location(), null, 101).data?.isError)
    }

    @Test
    fun aGuestHasNoFavouritePickupPoint() {
        // This class stores no token, so the request is made as a guest and comes back with null
        // data.
        assertNull(koin.get<GetFavPickupPointTask>().buildUseCaseSingle(GetFavPickupPointTask.Params()).blockingGet().data)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

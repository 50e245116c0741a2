package ro.calmero.android.data_sdk.delivery.estimation

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.data_sdk.delivery.DeliveryTestServer
import ro.calmero.android.data_sdk.delivery.estimation.domain.NewDeliveryEstimationRequest
import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationRemoteDsImpl

@RunWith(RobolectricTestRunner::class)
class EstimationRepositoryImplTest {

    @Test
    fun newEstimationIsAskedAgainWhenTheServerReportsAnError() = runBlocking {
        DeliveryTestServer().use { server ->
            server.respond = { request ->
                if ("request_no=1" in request) {
                    200 to """{"data":{"data":{"is_error":true}}}"""
                } else {
                    200 to """{"data":{"data":{"is_error":false,"message":"Tomorrow",
                        "fastest_delivery":{"start":"2026-12-17","cost":{"total":9.99}}}}}"""
                }
            }
            val repository = EstimationRepositoryImpl(EstimationRemoteDsImpl(EstimationModule.provideEstimationApiService()))

            val data = repository.getNewDeliveryEstimation(
                NewDeliveryEstimationRequest(retryDelayTime = 0, source = "pdp", requestNo = 1, params = mapOf("offer_id" to "3"))
            ).getOrThrow().data?.data!!

            assertEquals(listOf("request_no=1", "request_no=2"), server.requests.map { Regex("request_no=\\d").find(it)!!.value })
            assertTrue(server.requests.all { it.startsWith("GET /delivery-estimate?") && "source=pdp" in it && "offer_id=3" in it })
            assertEquals("Tomorrow", data.message)
            assertEquals(9.99, data.fastestDelivery?.cost?.total ?: 0.0, 0.0)
        }
    }
}

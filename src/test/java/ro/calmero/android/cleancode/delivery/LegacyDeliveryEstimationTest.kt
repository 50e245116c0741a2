/*
 * Exercises the older delivery estimation layers against one test server that is shared by the
 * whole class. The remote data source is called directly with a callback, the repository-backed
 * task is run with a use-case callback, and the locality-saving task is given parsed localities
 * together with an in-memory location source that records every save. Each helper reads its result
 * right after the call returns, so the code depends on these callbacks firing before the call
 * returns.
 */
package ro.calmero.android.cleancode.delivery

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.usecase.UseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.utils.LoadDataCallback
import ro.calmero.android.cleancode.delivery.estimation.data.source.DeliveryEstimationRepository
import ro.calmero.android.cleancode.delivery.estimation.data.source.remote.DeliveryEstimationRemoteDataSource
import ro.calmero.android.cleancode.delivery.estimation.domain.usecase.GetDeliveryEstimationsTask
import ro.calmero.android.cleancode.delivery.location.data.source.DeliveryLocationDataSource
import ro.calmero.android.cleancode.delivery.location.domain.usecase.SaveLocalityTask
import ro.calmero.android.cleancode.localities.data.model.PostalCode
import ro.calmero.android.holders.Locality
import ro.calmero.android.holders.Region
import ro.calmero.android.responses.ProductDeliveryEstimatesResponse
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** The legacy delivery estimation stack (task, repository, remote source, ApiService) on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LegacyDeliveryEstimationTest {

    /**
     * Dropped and rebuilt on every call, so each request uses a data source wired to the API
     * service that Injection provides at that moment.
     */
    private fun remote(): DeliveryEstimationRemoteDataSource {
        // both keep the first instance they build, on an older server
        dropLegacyInstances(DeliveryEstimationRemoteDataSource::class.java, DeliveryEstimationRepository::class.java)
        return DeliveryEstimationRemoteDataSource.getInstance(Injection.provideApiService())
    }

    private fun productEstimate(productId: String, locality: String): Pair<ProductDeliveryEstimatesResponse?, Throwable?> {
        // The callback fills this with either data or a throwable; result!! throws if neither
        // callback ran before getProductDeliveryEstimates returned.
        var result: Pair<ProductDeliveryEstimatesResponse?, Throwable?>? = null
        remote().getProductDeliveryEstimates(productId, locality,
            object : LoadDataCallback<DataSourceResponse<ProductDeliveryEstimatesResponse>> {
                // A loaded answer can still carry a non-success code with null data, as the
                // unknown locality below shows.
                override fun onDataLoaded(data: DataSourceResponse<ProductDeliveryEstimatesResponse>) { result = data.data to null }
                override fun onDataNotAvailable(throwable: Throwable?) { result = null to throwable }
            })
        return result!!
    }

    @Test
    fun aProductsDeliveryToALocalityIsEstimatedAndAnUnknownLocalityIsNot() {
        // first!! requires that an answer was delivered, and data!! requires that the answer
        // carries an estimate.
        val estimate = productEstimate("3", "Cluj-Napoca").first!!.data!!
        assertEquals("Cluj-Napoca", estimate.locality?.name)
        assertEquals("Cluj", estimate.region?.name)
        assertNotNull(estimate.estimate)
        assertEquals("Easybox Centru", estimate.showroom?.name)

        // the server's refusal reaches the caller as an answer with its code and no estimate
        val refused = productEstimate("3", "Atlantis").first!!
        // Comparing a pair checks the code and the missing data in one assertion: 404 with null
        // data.
        assertEquals(404 to null, refused.code to refused.data)
    }

    @Test
    fun theCartsDeliveryEstimationReachesTheTasksCaller() {
        // The repository singleton is built on the freshly rebuilt remote source, so the task
        // reaches this class's server.
        val task = GetDeliveryEstimationsTask(DeliveryEstimationRepository.getInstance(remote()))
        var answer: Any? = null
        task.useCaseCallback = object : UseCase.UseCaseCallback<GetDeliveryEstimationsTask.ResponseValue> {
            override fun onSuccess(response: GetDeliveryEstimationsTask.ResponseValue) { answer = response }
            override fun onError(failReason: Throwable?) { answer = failReason }
        }
        task.requestValues = GetDeliveryEstimationsTask.RequestValues(GetDeliveryEstimationsTask.FIRST_REQUEST_COUNTER_NUMBER,
            "cart", mapOf("offer_id" to "3"), emptyMap(), mapOf("locality_id" to "3"), emptyMap())
        // answer is read right after run returns, so the assertion can only pass if the callback
        // fired within run; an error would leave a Throwable there and fail the check.
        task.run()
        assertTrue(answer is GetDeliveryEstimationsTask.ResponseValue)
    }

    @Test
    fun aLocalityWithoutANameIsRefusedAndNotSaved() {
        val saved = mutableListOf<Locality>()
        // Records saved localities and ignores regions and postal codes.
        val source = object : DeliveryLocationDataSource {
            override fun saveLocalityOffline(locality: Locality) { saved += locality }
            override fun saveRegionOffline(region: Region) {}
            override fun savePostalCodeOffline(postalCode: PostalCode) {}
        }
        val results = mutableListOf<Any?>()
        // An empty JSON object gives a Locality with no name, and the second gives one named Iasi;
        // each input gets its own task and callback, which append to results in order.
        for (json in listOf("{}", """{"name":"Iasi"}""")) {
            SaveLocalityTask(source).apply {
                useCaseCallback = object : UseCase.UseCaseCallback<SaveLocalityTask.ResponseValue> {
                    override fun onSuccess(response: SaveLocalityTask.ResponseValue) { results += response }
                    override fun onError(failReason: Throwable?) { results += failReason }
                }
                requestValues = SaveLocalityTask.RequestValues(Gson().fromJson(json, Locality::class.java))
            }.run()
        }
        // The nameless locality comes back through onError as IllegalArgumentException and never
        // reaches the source, so saved holds only the second one.
        assertTrue(results[0] is IllegalArgumentException)
        assertTrue(results[1] is SaveLocalityTask.ResponseValue)
        assertEquals(listOf("Iasi"), saved.map { it.name })
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

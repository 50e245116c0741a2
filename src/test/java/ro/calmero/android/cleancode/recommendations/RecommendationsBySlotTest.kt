/*
 * Runs the recommendations-by-slot use case against the shop server rule after each test resets
 * the session. It then maps the returned slot with RecommendationsEntityMapper and checks each
 * product's favourite flag and tracker. A second test builds ProductRecommendationItem values by
 * hand and compares the tracker of an ad with that of a plain item.
 */
package ro.calmero.android.cleancode.recommendations

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.provideGetRecommendationsBySlotTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.recommendations.data.model.response.GetRecommendationsBySlotResponse
import ro.calmero.android.cleancode.recommendations.domain.usecase.GetRecommendationsBySlotTask
import ro.calmero.android.cleancode.recommendations_v2.data.mapper.RecommendationsEntityMapper
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class RecommendationsBySlotTest {

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }

    // the calls go out as a guest, as the server calls this test makes, whatever session an earlier test left
    @Before
    fun dropOldServiceAndSession() {
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        TokenStoreImpl.getJwtTokenInstance().store(null, "")
    }

    @Test
    fun aProductPageSlotGetsItsRowWithTheUsersFavouritesAndAnEmptySlotNone() {
        // A favourite is added on the server first, so the answer's favProductPnks includes
        // HEADSET1.
        server.call("POST", "favorites/products", null, """{"products":["HEADSET1"]}""")
        var answer: DataSourceResponse<GetRecommendationsBySlotResponse>? = null
        // Asks for slot 101 at positions 3 and 4. The observer stores the response, and waitUntil
        // below holds the test until it arrives.
        provideGetRecommendationsBySlotTask(null, null).execute(
            KtDisposableSingleObserver(onSuccess = { answer = it }),
            GetRecommendationsBySlotTask.Params("101", null, null, mapOf("positions[0]" to "3", "positions[1]" to "4"), null)
        )
        waitUntil { answer != null }

        val rows = answer!!.data.data!!
        // Only position 3 comes back; position 4 yields no row.
        assertEquals(setOf(3), rows.keys)
        // The favourite part number keys from the same answer are passed in, and each product's
        // isFavorite is set from that list, giving false for CHARGER1 and true for HEADSET1.
        val row = RecommendationsEntityMapper.fromEntity(rows[3], 2, DefaultViewType.NewATC, favoritesPnk = answer!!.data.favProductPnks)!!
        assertEquals(listOf("CHARGER1" to false, "HEADSET1" to true), row.recProducts.map { it.product.partNumberKey to it.isFavorite })
        assertEquals("accessories", row.recProducts[0].basicRecommendationTracker().simpleListSource)
    }

    @Test
    fun onlyAnAdRecommendationCarriesTheAdIdsInItsTracker() {
        // The product's aid and the item's adIdRight are the values an ad tracker should carry.
        val product = Product(id = 7, partNumberKey = "P7", aid = "ad-1")
        val ad = ProductRecommendationItem(product, 0, isAd = true, recId = "r1", adIdRight = "ad-r")
        // copy keeps every field except isAd, so the two trackers differ only through that flag.
        val plain = ad.copy(isAd = false)

        // The ad's tracker takes aid from the product and aidr from adIdRight, with oid "0" and
        // the list source recommendations. The plain item's tracker leaves all three ids null and
        // carries its recId instead.
        assertEquals(listOf("ad-1", "ad-r", "0", "recommendations"), ad.basicRecommendationTracker().run { listOf(aid, aidr, oid, simpleListSource) })
        assertEquals(listOf(null, null, null, "r1"), plain.basicRecommendationTracker().run { listOf(aid, aidr, oid, recId) })
    }
}

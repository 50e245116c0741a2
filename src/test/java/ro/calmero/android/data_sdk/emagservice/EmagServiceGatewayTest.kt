/*
 * Uses the product page's Genius and wallet gateway against the shop server, signed in. One test
 * reads wallet data by product id: a full instalment layout, a product without a wallet, and an
 * unknown id. The other checks that a Genius modal waits for a set number of views and shows once.
 * After that it stays hidden within its interval, even after the gateway's cleanup.
 */
package ro.calmero.android.data_sdk.emagservice

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.hasWallet

/** The Genius and wallet gateway as the product page gets it from the Hilt component. */
@RunWith(RobolectricTestRunner::class)
class EmagServiceGatewayTest : AppGatewayTest() {
    private val gateway get() = productPage.emagServiceGatewayApi

    @Test
    fun theWalletOfAProductSplitsItsPriceIntoInstalments() = runBlocking {
        session("token-ana")

        // SourceOfTruth is passed here, while product 1001 uses the request's default TTL.
        val wallet = gateway.getWalletDataByProduct(GetWalletRequest(1004, TTL.SourceOfTruth)).getOrThrow()
        val cheap = gateway.getWalletDataByProduct(GetWalletRequest(1001)).getOrThrow()
        val unknown = gateway.getWalletDataByProduct(GetWalletRequest(7))

        val bank = wallet.recommendedPaymentMethods.last()
        // The first method splits the price into 2 instalments and the last, the bank's, into 12.
        assertEquals(listOf(2, 12), wallet.recommendedPaymentMethods.map { it.installmentLayout.size })
        // The bank's 12 instalments add up to 2499.0 within 0.001, which allows for rounding in
        // each instalment.
        assertEquals(2499.0, bank.installmentLayout.sumOf { it.amount }, 0.001)
        assertEquals("0% dobanda", bank.promo?.label)
        assertEquals("Buget insuficient", wallet.layout?.revolving?.budgetNotification?.label)
        assertTrue(wallet.layout?.revolving?.groupPaymentMethods == true)
        assertFalse(cheap.hasWallet())
        assertNull(cheap.layout)
        // An unknown product surfaces as the raw HttpException with status 404, not as a mapped
        // error.
        assertEquals(404, (unknown.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun aGeniusModalWaitsForItsViewsAndShowsOncePerIntervalAcrossDevices() = runBlocking {
        session("token-ana")
        val request = CheckGeniusRequest(viewCount = 2, ttl = TTL.Custom(TimeUnit.DAYS.toMillis(7)))

        // With viewCount = 2, the first check counts a view, the second shows the modal and the
        // third is blocked by the seven-day interval.
        val checks = List(3) { gateway.canDisplayGeniusFamilyModal(request) }
        gateway.cleanup()
        // After cleanup both checks stay false, so the once-per-interval state outlives the
        // gateway's local cleanup.
        val afterCleanup = List(2) { gateway.canDisplayGeniusFamilyModal(request) }
        // The offer modal is counted apart from the family modal, so it shows on its own second
        // check.
        val offer = List(2) { gateway.canDisplayGeniusOfferModal(request) }

        assertEquals(listOf(false, true, false), checks)
        assertEquals(listOf(false, false), afterCleanup)
        assertEquals(listOf(false, true), offer)
    }
}

/*
 * Runs the voucher campaign, add-voucher and campaign-progress tasks as the app's Koin graph
 * supplies them, against a shop server started once for the class. Before each test the server is
 * installed with a lambda that reads the companion's session, so each test only sets session
 * before its first call. Campaign results come back as ApiResult and are cast to Success and
 * unwrapped. Failures come back on Rx singles, and their single error is cast to HttpException so
 * the server's message can be searched for in the error body.
 */
package ro.calmero.android.cleancode.vouchers.domain.usecase

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource.VoucherCampaignPageSource
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.useShopServer

/** The voucher campaign of the offers a listing shows, as the listing gets it from the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class GetVoucherCampaignTaskTest {

    // after the app is created: the calls go to this server as the session below
    @Before
    fun useServer() = useShopServer(server.server) { session }

    /**
     * A getter, not a stored value, so each use reads the Koin context that is current at that
     * moment.
     */
    private val koin get() = KoinContextHandler.get()

    @Test
    fun theCampaignOfTheOffersBrandIsFoundAndSavingItsVoucherShowsAsSaved() = runBlocking {
        // The server lambda reads session when a call is made, so it is set before the task runs.
        session = "token-mihai"
        val task = koin.get<GetVoucherCampaignTask> { parametersOf(AlwaysEnabledModuleAvailability) }
        // Of the ids 401 and 101, only 101 has a campaign (401 alone gives a null id below), so
        // the listing finds vcr-nova through 101.
        val campaign = (task.execute(VoucherCampaignPageSource.ProductListing, listOf(401, 101)) as ApiResult.Success).data.data!!
        assertEquals("vcr-nova", campaign.id)
        assertEquals(false, campaign.notification?.isSaved)

        // blockingGet waits for the add to finish, so the next lookup sees NOVA100 as saved.
        koin.get<VouchersDataSource>().addVoucher("NOVA100").blockingGet()
        val again = (task.execute(VoucherCampaignPageSource.ProductDetails, listOf(101)) as ApiResult.Success).data.data!!
        assertEquals(true, again.notification?.isSaved)
        // A product with no campaign still gives a Success, but the campaign in it has a null id.
        assertNull((task.execute(VoucherCampaignPageSource.ProductDetails, listOf(401)) as ApiResult.Success).data.data!!.id)
    }

    @Test
    fun anExpiredOrUnknownCodeIsRefusedWithTheServersMessage() {
        session = "token-mihai"
        // Each pair holds a code and a fragment of the error text the server is expected to send
        // for it.
        for ((code, message) in listOf("SPRING50" to "expired on", "NOPE" to "does not exist")) {
            // await blocks until the single terminates, and single() requires exactly one error.
            val error = koin.get<VouchersDataSource>().addVoucher(code).test().await().errors().single() as HttpException
            assertTrue(error.response()!!.errorBody()!!.string().contains(message))
        }
    }

    @Test
    fun aVoucherSavedFromTheProductPageIsKeptOnceInTheAccount() {
        session = "token-ioana"
        val task = koin.get<AddVoucherTask> { parametersOf(null) }
        // Each save sends the same params, so the second call repeats the first.
        fun save() = task.buildUseCaseSingle(AddVoucherTask.Params("WELCOME10", null, VoucherSourceArea.ResealedWidget, "101")).test().await()
        assertEquals("10 lei off your order", save().values().single().data!!.title)
        // The repeated save of WELCOME10 is refused, so the account keeps the voucher once.
        val error = save().errors().single() as HttpException
        assertTrue(error.response()!!.errorBody()!!.string().contains("already in your account"))
    }

    @Test
    fun aCampaignsProgressIsTheCartsValueOfItsBrandUpToItsVouchersMinimum() {
        session = "token-radu"
        val task = koin.get<GetVoucherCampaignProgressTask>()
        // Unwraps the nested progress; each !! fails the test if a level is missing.
        fun progress() = task.buildUseCaseSingle(GetVoucherCampaignProgressTask.Params("NOVA100")).blockingGet().data!!.state!!
        // Adds one product by its part number key to the cart of the current session.
        fun add(pnk: String) = server.call("POST", "cart/products", session, """{"products":[{"part_number_key":"$pnk"}]}""")
        add("CHARGER1")
        // The laptop adds nothing to the campaign. This gives threshold 1000, completed 79 from
        // the charger, remaining 1000 − 79 = 921 and one slot in all.
        add("LAPTOP1")
        // only the Nova charger counts towards the 1000 lei the voucher asks for
        assertEquals(listOf(1000.0, 79.0, 921.0, 1), progress().let { listOf(it.state!!.threshold, it.state!!.completed, it.state!!.remaining, it.slots!!.all) })
        add("PHONE1")
        // After the phone is added, remaining is exactly 0, compared with no tolerance.
        assertEquals(0.0, progress().state!!.remaining, 0.0)

        val error = task.buildUseCaseSingle(GetVoucherCampaignProgressTask.Params("NOPE")).test().await().errors().single() as HttpException
        assertTrue(error.response()!!.errorBody()!!.string().contains("no voucher campaign"))
    }

    companion object {
        @get:ClassRule @JvmStatic val server = ShopServerRule()
        /**
         * Shared by every test in the class and read by the server lambda at call time.
         */
        private var session = ""
    }
}

/*
 * Runs the order gateway from the home component against the shop server and, for deep links,
 * through the voucher screens under Robolectric. The voucher and benefit tests call the server,
 * stop it, and read again to show the answer comes from Room. cleanup then empties Room, so the
 * next read fails. The deep-link tests open a link through DeepLinkHandler and build the activity
 * Robolectric recorded as started, then poll with waitUntil until the list or the details sheet
 * shows. Refusals are parsed from the HTTP error body by refusal and compared with the server's
 * message.
 */
package ro.calmero.android.data_sdk.order

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.AppGatewayTest
import ro.calmero.android.R
import ro.calmero.android.cleancode.vouchers_v2.presentation.ActivityVouchersV2
import ro.calmero.android.cleancode.vouchers_v2.presentation.VouchersV2Adapter
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsBottomSheetDialog
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.ARGB
import ro.calmero.android.testutil.waitUntil

/** The order gateway as the home tab gets it from the Hilt component, with its Room database, against the stand-in shop server. */
@RunWith(RobolectricTestRunner::class)
class OrderGatewayTest : AppGatewayTest() {
    /**
     * Read from the home component on every use.
     */
    private val gateway get() = home.orderGatewayApi

    @Test
    fun voucherIsSavedAppliedAndRemovedAndTheListIsKeptInRoom() = runBlocking {
        // The code is sent in lower case and the series comes back as WELCOME10.
        val added = gateway.addVoucher(AddVoucherRequest("welcome10")).getOrThrow().data!!
        // An order value of 150.0 is above the 100 lei minimum named in the refusal test, so the
        // 10.0 discount applies.
        val applied = gateway.applyVoucher(ApplyVoucherRequest(added.hash, orderValue = 150.0)).getOrThrow().data!!
        // Takes only the first emission of the shared flow, which must already show the voucher as
        // applied.
        val listed = gateway.getVouchersSharedFlow(GetVouchersRequest()).first()
        val removed = gateway.removeVoucher(RemoveVoucherRequest(added.hash)).getOrThrow().data!!
        server.stop()
        // The server is stopped, so this list is read from Room.
        val offline = gateway.getVouchers(GetVouchersRequest()).getOrThrow()

        assertEquals("WELCOME10", added.series)
        assertEquals(10.0, applied.discount, 0.0)
        assertTrue(listed.single().isApplied)
        assertFalse(removed.voucher.isApplied)
        // After removal the voucher stays in the list but is marked as not applied.
        assertEquals(listOf(added.id to false), offline.map { it.id to it.isApplied })
        // read back from Room, the voucher keeps the discount text the list shows
        assertEquals("-10 lei", offline.single().discountInfo)
    }

    @Test
    fun personalisedBenefitIsKeptInRoomUntilCleanup() = runBlocking {
        val fromServer = gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow().data!!
        server.stop()
        // The server is stopped, so this benefit comes from Room.
        val fromRoom = gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow().data!!
        gateway.cleanup()

        assertEquals("Save WELCOME10 for 10 lei off", fromServer.title)
        assertEquals(ARGB(255, 0, 120, 215), fromRoom.additionalLabelBadgeColor)
        // Room keeps every field except the three banner fields, which come back null.
        assertEquals(fromServer.copy(bannerImageUrl = null, bannerButtonText = null, bannerDeeplink = null), fromRoom)
        // After cleanup, with no server and an empty Room, the read fails.
        assertTrue(gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).isFailure)
    }

    @Test
    fun personalisedBenefitsLinkOpensTheVouchersList() {
        // Only the fetch is wrapped in runBlocking. Opening the link and reading the started
        // intent are plain calls.
        val benefit = runBlocking { gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow().data!! }
        val app = RuntimeEnvironment.getApplication()
        // open returns true when it handles the link. The intent it starts is then read from the
        // shadow application.
        assertTrue(DeepLinkHandler.open(app, benefit.deeplink))
        assertEquals(ActivityVouchersV2::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aLinkThatAddsAVoucherSavesItAndListsIt() {
        val app = RuntimeEnvironment.getApplication()
        // A web link that carries the voucher code in its path.
        assertTrue(DeepLinkHandler.open(app, "https://www.shop.example/user/voucher/add/WELCOME10"))
        // Builds the activity from the recorded intent, so it sees the link's data. setup takes it
        // to resumed and visible.
        val screen = Robolectric.buildActivity(ActivityVouchersV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The fragment in android.R.id.content must have a RecyclerView as its root view, or the
        // cast fails the test.
        val list = screen.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as RecyclerView
        // Polls until the adapter holds a voucher with this title. That title shows the code from
        // the link was saved and listed.
        waitUntil { (list.adapter as VouchersV2Adapter).items.any { (it as? VoucherListingUIModel.VoucherUIModel)?.title == "10 lei off your order" } }
    }

    @Test
    fun aVoucherLinkOpensItsDetails() {
        // The saved voucher's id goes into the link below.
        val id = runBlocking { gateway.addVoucher(AddVoucherRequest("WELCOME10")).getOrThrow().data!!.id }
        val app = RuntimeEnvironment.getApplication()
        assertTrue(DeepLinkHandler.open(app, "emag://voucher?id=$id"))
        val screen = Robolectric.buildActivity(ActivityVouchersV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.supportFragmentManager.findFragmentById(android.R.id.content)!!
        // Waits until the details sheet is among the list fragment's children and its view has
        // been created.
        waitUntil { list.childFragmentManager.fragments.any { it is VoucherDetailsBottomSheetDialog && it.view != null } }
        // its close button shows
        val sheet = list.childFragmentManager.fragments.first { it is VoucherDetailsBottomSheetDialog }
        // A non-null drawable on ivClose means the close icon was set.
        assertTrue(sheet.requireView().requireViewById<ImageView>(R.id.ivClose).drawable != null)
    }

    @Test
    fun showroomReservationIsAnsweredWithItsId() = runBlocking {
        val reservation = gateway.reserveProductInShowroom(GetShowroomReservationRequest(42, "showroom-103"))

        // Only the R prefix of the returned order id is checked.
        assertTrue(reservation.getOrThrow().data!!.orderId.startsWith("R"))
    }

    @Test
    fun vouchersAreRefusedWithTheServersMessage() = runBlocking {
        // WELCOME10 is saved first. The 99.0 apply below is then refused on the order value, which
        // is under the 100 lei minimum the message names.
        gateway.addVoucher(AddVoucherRequest("WELCOME10")).getOrThrow()

        assertEquals("The voucher SPRING50 expired on 2024-03-31", refusal(gateway.addVoucher(AddVoucherRequest("SPRING50"))))
        assertEquals("The voucher code NOPE does not exist", refusal(gateway.addVoucher(AddVoucherRequest("NOPE"))))
        assertEquals(
            "The voucher WELCOME10 applies to orders of at least 100 lei",
            refusal(gateway.applyVoucherSeries(ApplyVoucherRequest("WELCOME10", orderValue = 99.0))),
        )
        assertEquals(
            "This voucher is not applied to your order",
            refusal(gateway.removeVoucher(RemoveVoucherRequest("v1-unknown"))),
        )
    }

    @Test
    fun googlePayIsNotReady() = runBlocking {
        // Both calls get an empty JSON object as their request.
        val ready = gateway.isGooglePayReadyToPay(GooglePayReadyToPayRequestExternal("{}"))
        val payment = gateway.loadGooglePaymentData(LoadGoogleExternalPaymentDataRequest("{}"))

        assertEquals(false, ready.getOrThrow())
        // Loading payment data returns an object with its exception set rather than a failed
        // Result.
        assertNotNull(payment.exception)
    }

    /**
     * Expects a failed Result holding an HttpException with an error body, or the cast and !! fail
     * the test. string() reads the body to its end.
     */
    private fun refusal(result: Result<*>): String {
        val body = (result.exceptionOrNull() as HttpException).response()!!.errorBody()!!.string()
        // single requires the error body to carry exactly one message.
        return Gson().fromJson(body, ErrorAnswer::class.java).messages.single().message
    }

    /**
     * The shape of the error JSON: a messages array of objects with type and message, filled by
     * Gson by field name.
     */
    private class ErrorAnswer(val messages: List<Message>) {
        class Message(val type: String, val message: String)
    }

}

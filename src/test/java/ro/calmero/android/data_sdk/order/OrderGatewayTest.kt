package ro.calmero.android.data_sdk.order

import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import ro.calmero.android.core.CoreModule
import ro.calmero.android.core.environment.EnvironmentProvider
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentModule
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentRepositoryImpl
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDSImpl
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsRepositoryImpl
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDsImpl
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationModule
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationRepositoryImpl
import ro.calmero.android.data_sdk.order.showroomreservation.domain.GetShowroomReservationRequest
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDsImpl
import ro.calmero.android.data_sdk.order.voucher.VoucherModule
import ro.calmero.android.data_sdk.order.voucher.VoucherRepositoryImpl
import ro.calmero.android.data_sdk.order.voucher.domain.AddVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.ApplyVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.RemoveVoucherRequest
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDsImpl
import ro.calmero.android.holders.ARGB
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

/**
 * The order gateway built as the Hilt component builds it, against the stand-in shop server and a
 * real Room database.
 */
@RunWith(RobolectricTestRunner::class)
class OrderGatewayTest {
    private lateinit var server: ShopServer
    private lateinit var db: OrderGatewayDB
    private lateinit var gateway: OrderGateway

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        server = ShopServer.start(0)
        useShopServer(server)
        db = OrderGatewayModule.provideOrderDataBase(context)
        val dataStore = CoreModule.provideDataStore(context)
        val testEnvironment = object : EnvironmentProvider { override fun isProduction() = false }
        gateway = OrderGateway(
            VoucherRepositoryImpl(
                VoucherModule.provideVoucherLocalDS(VoucherModule.provideVoucherDao(db), dataStore),
                VoucherRemoteDsImpl(VoucherModule.provideVoucherApiService()),
            ),
            ExternalPaymentRepositoryImpl(
                ExternalPaymentRemoteDSImpl(ExternalPaymentModule.provideGooglePaymentsClient(context, testEnvironment))
            ),
            ShowroomReservationRepositoryImpl(
                ShowroomReservationRemoteDsImpl(ShowroomReservationModule.provideShowroomReservationApiService())
            ),
            PersonalizedBenefitsRepositoryImpl(
                PersonalizedBenefitsModule.providePersonalizedBenefitsLocalDS(
                    PersonalizedBenefitsModule.providePersonalizedBenefitsDao(db), dataStore
                ),
                PersonalizedBenefitsRemoteDsImpl(PersonalizedBenefitsModule.PersonalizedBenefitsApiService()),
            ),
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun voucherIsSavedAppliedAndRemovedAndTheListIsKeptInRoom() = runBlocking {
        val added = gateway.addVoucher(AddVoucherRequest("welcome10")).getOrThrow().data!!
        val applied = gateway.applyVoucher(ApplyVoucherRequest(added.hash, orderValue = 150.0)).getOrThrow().data!!
        val listed = gateway.getVouchersSharedFlow(GetVouchersRequest()).first()
        val removed = gateway.removeVoucher(RemoveVoucherRequest(added.hash)).getOrThrow().data!!
        server.stop()
        val offline = gateway.getVouchers(GetVouchersRequest()).getOrThrow()

        assertEquals("WELCOME10", added.series)
        assertEquals(10.0, applied.discount, 0.0)
        assertTrue(listed.single().isApplied)
        assertFalse(removed.voucher.isApplied)
        assertEquals(listOf(added.id to false), offline.map { it.id to it.isApplied })
    }

    @Test
    fun personalisedBenefitIsKeptInRoomUntilCleanup() = runBlocking {
        val fromServer = gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow().data!!
        server.stop()
        val fromRoom = gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).getOrThrow().data!!
        gateway.cleanup()

        assertEquals("Save WELCOME10 for 10 lei off", fromServer.title)
        assertEquals(ARGB(255, 0, 120, 215), fromRoom.additionalLabelBadgeColor)
        assertEquals(fromServer.copy(bannerImageUrl = null, bannerButtonText = null, bannerDeeplink = null), fromRoom)
        assertTrue(gateway.getPersonalizedBenefits(GetPersonalizedBenefitsRequest()).isFailure)
    }

    @Test
    fun showroomReservationIsAnsweredWithItsId() = runBlocking {
        val reservation = gateway.reserveProductInShowroom(GetShowroomReservationRequest(42, "showroom-103"))

        assertTrue(reservation.getOrThrow().data!!.orderId.startsWith("R"))
    }

    @Test
    fun vouchersAreRefusedWithTheServersMessage() = runBlocking {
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
        val ready = gateway.isGooglePayReadyToPay(GooglePayReadyToPayRequestExternal("{}"))
        val payment = gateway.loadGooglePaymentData(LoadGoogleExternalPaymentDataRequest("{}"))

        assertEquals(false, ready.getOrThrow())
        assertNotNull(payment.exception)
    }

    private fun refusal(result: Result<*>): String {
        val body = (result.exceptionOrNull() as HttpException).response()!!.errorBody()!!.string()
        return Gson().fromJson(body, ErrorAnswer::class.java).messages.single().message
    }

    private class ErrorAnswer(val messages: List<Message>) {
        class Message(val type: String, val message: String)
    }

}

/*
 * Builds an OrderGateway by hand from the order SDK's module providers and repository classes, and
 * drives the vouchers list view model, the details view model and the list adapter with it. setUp
 * starts a shop server on a free port for each test, routes calls as token-ana, opens the order
 * database, and gives the voucher and benefit local sources a DataStore file of their own.
 * tearDown closes the database and stops the server. The view models report through LiveData.
 * awaitValue idles the main looper and polls until a value passes a check, failing after 200 tries
 * of 25 ms, about 5 seconds.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation

import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode.vouchers.presentation.VoucherArgs
import ro.calmero.android.cleancode.vouchers_v2.presentation.details.VoucherDetailsVM
import ro.calmero.android.cleancode.vouchers_v2.uiModels.VoucherListingUIModel
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.environment.EnvironmentProvider
import ro.calmero.android.data_sdk.order.OrderGateway
import ro.calmero.android.data_sdk.order.OrderGatewayDB
import ro.calmero.android.data_sdk.order.OrderGatewayModule
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentModule
import ro.calmero.android.data_sdk.order.externalpayment.ExternalPaymentRepositoryImpl
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDSImpl
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsModule
import ro.calmero.android.data_sdk.order.personalization.PersonalizedBenefitsRepositoryImpl
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDsImpl
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationModule
import ro.calmero.android.data_sdk.order.showroomreservation.ShowroomReservationRepositoryImpl
import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationRemoteDsImpl
import ro.calmero.android.data_sdk.order.voucher.VoucherModule
import ro.calmero.android.data_sdk.order.voucher.VoucherRepositoryImpl
import ro.calmero.android.data_sdk.order.voucher.remote.VoucherRemoteDsImpl
import ro.calmero.android.testutil.useShopServer
import shopserver.ShopServer

/** The voucher screens' view models with the order gateway as the Hilt component builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VouchersV2VMTest {
    private lateinit var server: ShopServer
    private lateinit var db: OrderGatewayDB
    private lateinit var gateway: OrderGateway

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Port 0 lets the system pick a free port.
        server = ShopServer.start(0)
        // Every call goes out as the fixed session token-ana.
        useShopServer(server) { "token-ana" }
        db = OrderGatewayModule.provideOrderDataBase(context)
        // a file of its own: the app's DataStore (built by its component) may be active on the default one
        val dataStore = DataStoreHelper(context, "vouchers_v2_test")
        // The payments client is built for a non-production environment.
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
        // Each test gets a fresh database and server, released here.
        db.close()
        server.stop()
    }

    @Test
    fun aVoucherAddedByCodeIsListedAndItsDetailsOpen() {
        val list = FragmentVouchersV2VM(VoucherArgs(), gateway)
        // The list holds the add row before any voucher is added, so this wait only confirms the
        // first load.
        awaitValue(list.vouchers) { it.isNotEmpty() }
        // Padded, lower-case input still ends up as the voucher WELCOME10, as the series check
        // below shows.
        list.addVoucher(" welcome10 ")
        val rows = awaitValue(list.vouchers) { rows -> rows.any { it is VoucherListingUIModel.VoucherUIModel } }
        // The add row comes first, so the new voucher is at index 1.
        val voucher = rows[1] as VoucherListingUIModel.VoucherUIModel
        // The details are loaded by the id of the voucher the list shows.
        val details = VoucherDetailsVM(gateway).apply { loadVoucher(voucher.id) }
        val shown = awaitValue(details.voucher) { it != null }!!

        assertEquals(VoucherListingUIModel.AddVoucherUIModel(isInSelectionMode = false), rows[0])
        assertEquals(listOf("10 lei off your order", "-10 lei", "2099-12-31T23:59:59+0000"),
            listOf(voucher.title, voucher.discountInfo, voucher.validation?.validUntil?.date))
        // A disclaimer row follows the voucher.
        assertEquals(VoucherListingUIModel.VouchersDisclaimerUIModel("Vouchers can't be exchanged for money."), rows[2])
        assertEquals(listOf("WELCOME10", "For orders of at least 100 lei", "2099-12-31T23:59:59+0000"),
            listOf(shown.series, shown.info, shown.validation.validUntil?.date))
        // The loading flag is cleared once the voucher has arrived.
        assertEquals(false, details.loading.value)
    }

    @Test
    fun aRefusedCodeGivesTheServersMessageAndAnUnknownVoucherNoDetails() {
        val list = FragmentVouchersV2VM(VoucherArgs(), gateway)
        awaitValue(list.vouchers) { it.isNotEmpty() }
        list.addVoucher("SPRING50")
        // No voucher has id 999.
        val details = VoucherDetailsVM(gateway).apply { loadVoucher(999) }

        // The list's error LiveData carries the server's refusal text.
        assertEquals("The voucher SPRING50 expired on 2024-03-31", awaitValue(list.error) { it != null })
        // The test waits for loading to end first, since a null voucher during loading would prove
        // nothing.
        awaitValue(details.loading) { !it }
        assertNull(details.voucher.value)
    }

    @Test
    fun theGiftCardRowShownInTheAddRowsPlaceDoesNotAddAVoucher() {
        var adds = 0
        // adds counts how many times the add callback fires.
        val adapter = VouchersV2Adapter(onAddClick = { adds++ }, onVoucherClick = {})
        adapter.items = listOf(VoucherListingUIModel.AddVoucherUIModel(false), VoucherListingUIModel.VoucherGiftCardUIModel("Gift cards", "", "", ""))
        // the list scrolled: the add row's holder shows the gift card row
        val holder = adapter.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // While bound to the add row, the click counts once.
        holder.itemView.performClick()
        adapter.bindViewHolder(holder, 1)
        // After rebinding to the gift card row, the click must not add, so adds stays 1.
        holder.itemView.performClick()
        assertEquals(1, adds)
    }

    private fun <T> awaitValue(data: LiveData<T>, done: (T) -> Boolean): T {
        // 200 tries of 25 ms each.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // return leaves awaitValue from inside the inline let as soon as the value passes
            // done.
            data.value?.takeIf(done)?.let { return it }
            Thread.sleep(25)
        }
        // The last value seen is put in the failure message.
        throw AssertionError("no value: ${data.value}")
    }
}

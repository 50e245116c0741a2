/*
 * Builds an AccountVouchersPresenter whose UseCaseHandler runs both executors on the calling
 * thread, so each presenter call completes before the next line. A fake view records the vouchers
 * shown, the footer text and how often the add dialog closed. The notifications callback collects
 * server error messages into shown. Init sets UTC, the Android context, the remote-config start,
 * BaseHost, fresh voucher sources and a token. After restores the time zone, stops the server and
 * clears the host.
 */
package ro.calmero.android.cleancode.voucher.presentation

import java.util.TimeZone
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.usecase.UseCaseHandler
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.holders.Notifications
import ro.calmero.android.holders.Voucher
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.utils.VoucherUtils
import shopserver.ShopServer

/** The account vouchers screen's presenter over the legacy voucher tasks, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountVouchersPresenterTest {

    private val server = ShopServer.start(0)
    /**
     * Error messages in arrival order; the second test compares them as a list.
     */
    private val shown = mutableListOf<String>()
    private var vouchers: List<Voucher>? = null
    private var footer: String? = null
    /**
     * Counts closings of the add dialog; in the second test only the one successful add out of
     * four closes it.
     */
    private var dismissed = 0

    private val view = object : ContractAccountVouchers.View {
        override fun dismissAddAccountVoucherDialog() { dismissed++ }
        override fun showAccountVouchers(list: List<Voucher>?) { vouchers = list }
        override fun showLoadingIndicator() {}
        override fun hideLoadingIndicator() {}
        override fun showOrHideEmptyState() {}
        override fun showFooterMessage(disclaimer: String?) { footer = disclaimer }
        override fun showAddAccountVoucherError(errorMessage: String?) {}
        override fun showVoucherDetails(voucherCode: String?) {}
        override fun isActive() = true
        override fun setPresenter(presenter: ContractAccountVouchers.Presenter?) {}
    }

    private val notifications = object : CheckNotificationsCallback {
        override fun checkForCriticalNotifications(response: BaseResponseEmag) {}
        override fun checkForNotifications(notifications: Notifications) {
            shown += notifications.error.orEmpty().map { it.message }
        }
    }

    private val presenter: AccountVouchersPresenter
    /**
     * Declared before init, so it captures the default zone before init switches to UTC. After
     * puts it back so later tests don't see shifted dates.
     */
    private val zone = TimeZone.getDefault()

    init {
        // UTC sets the zone the date is rendered in, which "31.12.2099 - 23:59" depends on.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        // the legacy stack and the voucher sources keep the first instance they build, on an older server
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        VoucherRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // An Executor that runs each task at once on the caller's thread.
        val now = Executor { it.run() }
        presenter = AccountVouchersPresenter(
            UseCaseHandler(now, now), Injection.provideGetVouchersTask(), Injection.provideAddVoucherTask(),
            view, notifications, object : NetworkErrorsCallback {
                override fun onNetworkNotAvailable() {}
                override fun onWeakConnection(message: String) {}
            }
        )
    }

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.stop()
        BaseHost.host = null
    }

    @Test
    fun aVoucherAddedByCodeClosesTheDialogAndIsListed() {
        // start loads the list and the footer: no vouchers yet, and the disclaimer text.
        presenter.start()
        assertEquals(0, vouchers!!.size)
        assertEquals("Vouchers can't be exchanged for money.", footer)

        // The lowercase code is accepted here, as the uppercase one is in the next test.
        presenter.addAccountVoucher("welcome10")

        assertEquals(1, dismissed)
        assertEquals(listOf("10 lei off your order"), vouchers!!.map { it.title })
        // the row's date line, in the form the adapter asks for
        assertEquals("Expires on 31.12.2099 - 23:59", VoucherUtils.getVoucherFormattedDate(
            RuntimeEnvironment.getApplication(), vouchers!![0], VoucherUtils.VOUCHER_DISPLAY_DATE_FORMAT))
    }

    @Test
    fun expiredUnknownAndRepeatedCodesAreRefusedWithTheServersMessage() {
        // Worked order: the first "WELCOME10" succeeds and closes the dialog once. "SPRING50" is
        // expired, "NOSUCH" is unknown, and the second "WELCOME10" is a repeat, giving three
        // messages in that order while dismissed stays at 1.
        presenter.addAccountVoucher("WELCOME10")
        presenter.addAccountVoucher("SPRING50")
        presenter.addAccountVoucher("NOSUCH")
        presenter.addAccountVoucher("WELCOME10")

        assertEquals(1, dismissed)
        assertEquals(
            listOf(
                "The voucher SPRING50 expired on 2024-03-31",
                "The voucher code NOSUCH does not exist",
                "The voucher WELCOME10 is already in your account"
            ),
            shown
        )
        // single() throws unless exactly one voucher is listed, so the repeated code added no
        // duplicate.
        assertTrue(vouchers!!.single().title == "10 lei off your order")
    }
}

/*
 * Binds the cart's coins voucher pill and the cart voucher carousel row directly, with the
 * Robolectric application as context and no activity. The pill test walks one view through null,
 * applied, unapplied and auto-applied vouchers. It checks the visibility of the pill and its apply
 * button and where the label's text comes from. The carousel test creates a row through the
 * holder's Delegator and binds it fully, then with a payload. It then checks that the apply click
 * hands the fully bound voucher to the callback.
 */
package ro.calmero.android.cleancode.vouchers.presentation

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.R
import ro.calmero.android.cleancode.vouchers.presentation.widget.cart.VoucherWidgetListCartViewHolder
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherNotification
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherNotificationCampaign
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity

/** The cart's coin voucher pill and voucher carousel rows. */
@RunWith(RobolectricTestRunner::class)
class VoucherPillsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCartPillShowsAnUnappliedOrAutoAppliedVoucherOnlyAndOffersToApplyAnUnappliedOne() {
        val pill = CoinsVoucherCartPillView(context)
        val label = pill.requireViewById<TextView>(R.id.tvLabel)
        val apply = pill.requireViewById<View>(R.id.btnApply)
        val campaign = VoucherNotificationCampaign(title = "20 coins, 5 lei off")

        // A null voucher and a manually applied one both hide the pill.
        pill.bind(null)
        assertEquals(View.GONE, pill.visibility)
        pill.bind(Voucher(notificationCampaign = campaign, isApplied = true))
        assertEquals(View.GONE, pill.visibility)

        // An unapplied voucher shows the pill with the apply button, labelled with the campaign's
        // title.
        pill.bind(Voucher(notificationCampaign = campaign))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(pill.visibility, apply.visibility))
        assertEquals("20 coins, 5 lei off", label.text.toString())

        // An auto-applied voucher is shown without the apply button, labelled with the
        // notification's info instead of the campaign title.
        pill.bind(Voucher(notificationCampaign = campaign, isApplied = true, isAutoApplied = true,
            notification = VoucherNotification(info = "5 lei off applied")))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(pill.visibility, apply.visibility))
        assertEquals("5 lei off applied", label.text.toString())
    }

    @Test
    fun aCarouselVoucherIsAppliedFromItsButtonAndAPayloadRebindKeepsTheRow() {
        val applied = mutableListOf<String?>()
        // The callback records the title of each voucher it receives and ignores its second
        // argument.
        val delegator = VoucherWidgetListCartViewHolder.Delegator({ voucher, _ -> applied += voucher.title })
        val row = delegator.create(FrameLayout(context))
        delegator.bind(row, VoucherRemoteEntity(title = "10 lei off", info = "over 100 lei"), emptyList())
        // A non-empty payload list makes this a partial rebind, and the row keeps the first
        // voucher's title.
        delegator.bind(row, VoucherRemoteEntity(title = "other"), listOf("PAYLOAD"))

        assertEquals("10 lei off", row.binding.tvVoucherTitle.text.toString())
        // The click after the payload bind still hands on "10 lei off", the voucher from the full
        // bind.
        row.binding.btnApplyVoucher.performClick()
        assertEquals(listOf<String?>("10 lei off"), applied)
    }
}

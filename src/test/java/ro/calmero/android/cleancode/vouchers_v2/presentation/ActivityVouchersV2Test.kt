/*
 * Drives the vouchers activity end to end. It signs in with a fresh JWT, opens the screen, taps
 * the first row to open the add dialog, types a code and confirms, then waits for the new
 * voucher's row. The default time zone is set to UTC so the expiry renders the same on every
 * machine. Both the zone and the token are restored in finally. Rows are read by forcing a measure
 * and layout of the RecyclerView and collecting each child's non-empty texts.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.vouchers.presentation.dialog.AddVoucherDialog
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The vouchers screen that the vouchers link opens, as the app's component builds it, against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class ActivityVouchersV2Test {

    @Test
    fun aCodeTypedInTheAddDialogListsItsVoucherValidUntilItsDate() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            dropLegacyInstances()
            // The nanoTime suffix makes this session's token differ from any token used earlier.
            TokenStoreImpl.getJwtTokenInstance().store("token-v2-" + System.nanoTime(), "")
            val screen = Robolectric.buildActivity(ActivityVouchersV2::class.java,
                Intent(RuntimeEnvironment.getApplication(), ActivityVouchersV2::class.java)).setup().get()
                .supportFragmentManager.findFragmentById(android.R.id.content)!!
            val list = screen.requireView() as RecyclerView
            // The list is measured and laid out at 1080 by 4000 before each read, so its children
            // exist and all rows fit. A spec of 0 means unspecified.
            val rows = {
                list.measure(0, 0)
                list.layout(0, 0, 1080, 4000)
                (0 until list.childCount).map { texts(list.getChildAt(it)).filter(String::isNotEmpty) }
            }
            waitUntil { rows().isNotEmpty() }
            // The first row opens the add dialog, which the next wait looks for by its tag.
            list.getChildAt(0).performClick()
            waitUntil { screen.childFragmentManager.findFragmentByTag("AddVoucherDialog") != null }
            // The dialog's views live in its window, not in the fragment's view, so they are
            // reached through the decor view.
            val dialog = (screen.childFragmentManager.findFragmentByTag("AddVoucherDialog") as AddVoucherDialog).requireDialog().window!!.decorView
            dialog.requireViewById<EditText>(R.id.etVoucher).setText("WELCOME10")
            dialog.requireViewById<TextView>(R.id.tvAdd).performClick()

            // Once the voucher is added the list has three rows, and the voucher is the second.
            waitUntil { rows().size == 3 }
            // Under UTC the server's expiry shows as 31.12.2099 - 23:59. In another zone the date
            // and time would shift.
            assertEquals(listOf("10 lei off your order", "For orders of at least 100 lei", "-10 lei",
                "Valid until 31.12.2099 - 23:59", "See details"), rows()[1])
        } finally {
            TimeZone.setDefault(zone)
            TokenStoreImpl.getJwtTokenInstance().store(null, "")
        }
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

package ro.calmero.android.activities

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The details of a voucher of the account, as the account vouchers screen opens them, and picking one for the order. */
@RunWith(RobolectricTestRunner::class)
class VoucherDetailsActivityTest {

    /** Saves the voucher of code to the account of session on the server, as adding it in the app would; its id. */
    private fun save(code: String, session: String): String {
        val answer = Gson().fromJson(server.call("POST", "account/vouchers", session, """{"voucher_code":"$code"}"""), Map::class.java)
        return ((answer["data"] as Map<*, *>)["id"] as Double).toInt().toString()
    }

    @Test
    fun theVouchersDetailsAreLoadedAndTitled() {
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        VoucherRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store("token-details", "")
        val id = save("WELCOME10", "token-details")

        val intent = VoucherDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), id)
        val screen = Robolectric.buildActivity(VoucherDetailsActivity::class.java, intent).setup().get()
        val details = screen.requireViewById<RecyclerView>(R.id.voucher_details_recycler_view)
        waitUntil { (details.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, details.adapter?.itemCount)
        // a voucher of type "voucher" is titled as a gift card, as the screen words it
        assertEquals("Gift card details", screen.getToolbar()?.title)
    }

    @Test
    fun thePickedVoucherIsAppliedToTheCartAndTheScreenClosesWithIt() {
        dropLegacyInstances(VoucherRemoteDataSource::class.java)
        VoucherRepository.destroyInstance()
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store("token-select", "")
        save("WELCOME10", "token-select")
        save("COINS25", "token-select")

        // as the checkout's vouchers section opens it
        val screen = Robolectric.buildActivity(SelectVoucherActivity::class.java,
            SelectVoucherActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.select_voucher_recycler_view)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "25 lei from your coins" in texts(it) }
        waitUntil { row() != null }
        val (x, y) = row()!!.let { it.left + it.width / 2f to it.top + it.height / 2f }
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        screen.getToolbar()!!.menu.performIdentifierAction(R.id.action_save, 0)

        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // the coins voucher, and only it, is applied to the order on the server
        val applied = Regex("\"series\":\"(\\w+)\"[^}]*\"applied\":true").findAll(server.call("GET", "account/vouchers", "token-select"))
        assertEquals(listOf("COINS25"), applied.map { it.groupValues[1] }.toList())
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

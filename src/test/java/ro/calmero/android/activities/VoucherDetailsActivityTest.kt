package ro.calmero.android.activities

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.app.EmagApp
import ro.calmero.android.cleancode.voucher.data.source.VoucherRepository
import ro.calmero.android.cleancode.voucher.data.source.remote.VoucherRemoteDataSource
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer
import java.net.HttpURLConnection
import java.net.URL

/** The details of a voucher of the account, as the account vouchers screen opens them. */
@RunWith(RobolectricTestRunner::class)
class VoucherDetailsActivityTest {

    /** Saves the voucher of code to the account of session on the server, as adding it in the app would; its id. */
    private fun save(code: String, session: String): String {
        val post = URL(server.url("mapi") + "account/vouchers").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("X-Tokens", session)
        post.setRequestProperty("Content-Type", "application/json")
        post.outputStream.use { it.write("""{"voucher_code":"$code"}""".toByteArray()) }
        val answer = Gson().fromJson(post.inputStream.reader().readText(), Map::class.java)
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

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ShopServer.start(0)
            System.setProperty(EmagApp.SHOP_HOST, server.url("mapi").removeSuffix("mapi/"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(EmagApp.SHOP_HOST)
            server.stop()
        }
    }
}

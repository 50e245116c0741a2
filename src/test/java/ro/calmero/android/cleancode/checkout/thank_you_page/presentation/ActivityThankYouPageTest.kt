package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.os.Looper
import android.widget.TextView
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
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.responses.CartProcessResponse
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/** The thank-you page tells an order whose payment did not go through apart from a placed one. */
@RunWith(RobolectricTestRunner::class)
class ActivityThankYouPageTest {

    private fun title(args: ThankYouPageArgs): String {
        val page = Robolectric.buildActivity(ActivityThankYouPage::class.java,
            ActivityThankYouPage.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page.requireViewById<TextView>(R.id.tvThankYouTitle).text.toString()
    }

    @Test
    fun aCardPaymentThatFailedLeavesTheOrderUnpaid() {
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-mihai", "")
        val order = CartProcessResponse.CartProcessData(isSuccess = true, order = CartProcessResponse.Order(id = 7))
        assertEquals("Your order is registered, but the payment did not go through",
            title(ThankYouPageArgs(order, "card", isNewCardSelected = true, isPaymentSuccessful = false)))
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

/*
 * Robolectric tests that start the thank-you activity either from args built in the test or from
 * the intent that a real checkout run starts, then read its views. The title helper and the
 * reservation test start the page directly. The cards test first places an order through
 * ActivityCheckout and its payment cards list, then builds the page from that activity's next
 * started intent. All three tests share one server through the class rule. Each test hands the
 * listed classes to dropLegacyInstances and then stores its own token, so its requests go out
 * under that token.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.checkout_new.data.source.CheckoutRemoteDataSource
import ro.calmero.android.cleancode.checkout_new.domain.model.CartInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItem
import ro.calmero.android.cleancode.checkout_new.presentation.ActivityCheckout
import ro.calmero.android.cleancode.checkout_new.presentation.CheckoutArgs
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.domain.model.ShowroomDeliveryInfo
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.holders.PickupPoint
import ro.calmero.android.responses.CartProcessResponse
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/**
 * The thank-you page tells an order whose payment did not go through apart from a placed one, draws the cards that the
 * config orders, and shows a showroom reservation's number and showroom.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityThankYouPageTest {

    /**
     * Builds the page through create, start and resume, then runs the main looper's queued work,
     * so anything posted while the page sets itself up has reached the title before it is read.
     */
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
        // The order process itself succeeded, with order 7, yet the expected title follows
        // isPaymentSuccessful being false, not the isSuccess flag.
        val order = CartProcessResponse.CartProcessData(isSuccess = true, order = CartProcessResponse.Order(id = 7))
        assertEquals("Your order is registered, but the payment did not go through",
            title(ThankYouPageArgs(order, "card", isNewCardSelected = true, isPaymentSuccessful = false)))
    }

    @Test
    fun thePageDrawsTheCardsInTheConfigsOrderAndTheGeniusTrialStarts() {
        // ioana's phone is verified by her two-step sign-in; she pays with a saved card and is no Genius member
        dropLegacyInstances(UserRepository::class.java, CartNewRepository::class.java, CartRemoteDataSource::class.java,
            CheckoutRemoteDataSource::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ioana", "")
        // A saved card is added for this token before the checkout opens, so the cards list below
        // holds two rows: the saved card first, then the new card.
        UserPaymentTokensRepository(Injection.provideApiService()).addPaymentToken("7001", null).blockingGet()
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("HEADSET1"))), null)
        }
        // The configured order names five cards, but the wait below expects four. The save-card
        // entry is left out because a saved card pays, and the banner card's first text is the
        // configured banner content.
        remoteConfig(mapOf("thank_you_page_cards_order" to """["verified_phone", "banner", "upsell_genius", "feedback", "save_card"]""",
            "thank_you_page_banner_content" to "Free returns within 30 days"))
        // The finally block puts the remote config back to an empty map even when a wait or
        // assertion fails, so later tests do not see these two keys.
        try {
            val checkout = Robolectric.buildActivity(ActivityCheckout::class.java, ActivityCheckout.getStartIntent(RuntimeEnvironment.getApplication(),
                CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle())).setup().get()
            val cards = checkout.requireViewById<LinearLayout>(R.id.llPaymentCards)
            waitUntil { cards.childCount == 2 }
            // Clicking row 0 chooses the saved card to pay with.
            cards.getChildAt(0).performClick()
            checkout.requireViewById<Button>(R.id.btnPlaceOrder).performClick()
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
            // line can still take it and hand it to the thank-you page.
            waitUntil { shadowOf(checkout).peekNextStartedActivity() != null }
            val page = Robolectric.buildActivity(ActivityThankYouPage::class.java, shadowOf(checkout).nextStartedActivity).setup().get()
            // Only visible children count, each by its first text, so cards that the layout holds
            // but hides do not change the expected order.
            val shown = page.requireViewById<LinearLayout>(R.id.llThankYouCards)
            // a saved card paid: nothing to save
            waitUntil { shown.children.filter { it.isVisible }.map { texts(it).first() }.toList() == listOf(
                "We will send news of your order by SMS to 0744000333", "Free returns within 30 days",
                "Try Genius free for 30 days, paid later with the card you paid with", "How was your shopping?") }

            // Starting the trial is checked in two ways: the page text changes, and the server's
            // account record for this token then reports the membership flag as true.
            page.requireViewById<Button>(R.id.btnThankYouGeniusTrial).performClick()
            waitUntil { page.requireViewById<TextView>(R.id.tvThankYouGenius).text.toString() == "Your Genius trial has started" }
            assertEquals(true, server.call("GET", "account/user", "token-ioana").contains("\"is_genius_member\":true"))
            // Answering the feedback card with "not good" is expected to replace its text with the
            // thank-you reply.
            page.requireViewById<Button>(R.id.btnThankYouFeedbackNotGood).performClick()
            waitUntil { page.requireViewById<TextView>(R.id.tvThankYouFeedback).text.toString() == "Thank you! We will do better." }
        } finally {
            remoteConfig(emptyMap())
        }
    }

    @Test
    fun aShowroomReservationShowsItsNumberAndItsShowroom() {
        dropLegacyInstances(UserRepository::class.java)
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // The reservation is made on the server first, so the page shows a number the server
        // issued. The regex takes the first R followed by digits from the response, and !! fails
        // the test if there is none.
        val number = Regex("R\\d+").find(server.call("POST", "showroom-reservations", "token-ana", """{"offer_id":301,"common_key":"showroom-103"}"""))!!.value
        // Only isPaymentSuccessful and the showroom info are set. The expected title is the
        // registered one, while the order and showroom lines come from the reservation's number
        // and the pickup point's name.
        val page = Robolectric.buildActivity(ActivityThankYouPage::class.java, ActivityThankYouPage.getStartIntent(RuntimeEnvironment.getApplication(),
            ThankYouPageArgs(isPaymentSuccessful = true, showroomDeliveryInfo = ShowroomDeliveryInfo(number,
                PickupPoint(name = "Showroom Pipera", commonKey = "showroom-103"))))).setup().get()
        assertEquals(listOf("Your order is registered", "Reservation number $number", "Waiting for you at Showroom Pipera"),
            listOf(R.id.tvThankYouTitle, R.id.tvThankYouOrder, R.id.tvThankYouShowroom).map { page.requireViewById<TextView>(it).text.toString() })
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

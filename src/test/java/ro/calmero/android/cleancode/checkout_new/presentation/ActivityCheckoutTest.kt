/*
 * Robolectric tests that drive ActivityCheckout through whole orders. Each test puts a product in
 * the cart through provideNewCartRepository and builds the checkout, either from CheckoutArgs or
 * from the intent the cart tab starts. It then waits for the payment methods or cards to load,
 * acts on them and presses the place-order button. startedBy collects the intent the activity
 * started, which later steps check by class name, read back through ThankYouPageArgs or build into
 * ActivityThankYouPage. signIn runs before each test, while the class rule's server lives for the
 * whole class.
 */
package ro.calmero.android.cleancode.checkout_new.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.model.ATCProductRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ActivityThankYouPage
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageArgs
import ro.calmero.android.cleancode.checkout_new.data.source.CheckoutRemoteDataSource
import ro.calmero.android.cleancode.checkout_new.domain.model.CartInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutDeliveryItem
import ro.calmero.android.cleancode.checkout_new.presentation.payment.components.ViewCheckoutPaymentInstallments
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.openCartTab
import ro.calmero.android.testutil.waitUntil

/** From the cart to the checkout's payment step (a saved card with its instalments, the new card kept by its switch, a bank's instalment offer), placing the order, and the thank-you page, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ActivityCheckoutTest {

    /**
     * Runs before each test: the listed classes go to dropLegacyInstances and CartRepository's
     * instance is destroyed, both before the token is stored.
     */
    @Before
    fun signIn() {
        dropLegacyInstances(CartNewRepository::class.java, CartRemoteDataSource::class.java, CheckoutRemoteDataSource::class.java,
            UserRepository::class.java)
        CartRepository.destroyInstance()
        // The nano-time token differs from test to test. A test that stores no named token, like
        // the refused-order and bank-offer tests, therefore sends a token no other test uses.
        // Tests that store a named token replace this one.
        TokenStoreImpl.getSapiTokenInstance().store("token-" + System.nanoTime(), "")
    }

    @Test
    fun placingTheOrderTurnsTheCartIntoAnOrderAndShowsTheThankYouPage() {
        // the cart leads only a signed-in user to the checkout
        TokenStoreImpl.getSapiTokenInstance().store("token-ioana", "")
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("HEADSET1"))), null)
        }
        // openCartTab returns an Activity, so the intent that the continue button starts can be
        // collected with startedBy and checked by its component's class name.
        val tabs = openCartTab()
        val proceed = tabs.requireViewById<Button>(R.id.btnCartContinue)
        waitUntil { proceed.isShown }
        proceed.performClick()
        val checkoutIntent = startedBy(tabs)
        assertEquals(ActivityCheckout::class.java.name, checkoutIntent.component?.className)

        val checkout = Robolectric.buildActivity(ActivityCheckout::class.java, checkoutIntent).setup().get()
        val methods = checkout.requireViewById<RadioGroup>(R.id.rgPaymentMethods)
        // Two radio children mean the methods have loaded. The tags, not the labels, name each
        // method.
        waitUntil { methods.childCount == 2 }
        // the shop also offers Google Pay, which this device can't pay with: the other methods show
        assertEquals(listOf("numerar", "card"), (0 until methods.childCount).map { methods.getChildAt(it).tag })
        // 149.90 and the delivery of a part under the free-delivery value
        assertEquals("165.89 Lei", checkout.requireViewById<TextView>(R.id.tvCheckoutTotal).text.toString())
        checkout.requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        val thankYouIntent = startedBy(checkout)
        assertEquals(ActivityThankYouPage::class.java.name, thankYouIntent.component?.className)

        // the cart became the order
        val cart = runBlocking { provideNewCartRepository().getCart("cart", true, "cart") } as ApiResult.Success
        assertEquals(0, cart.data.data?.totalProducts)
        val thankYou = Robolectric.buildActivity(ActivityThankYouPage::class.java, thankYouIntent).setup().get()
        // Idling the main looper runs the work the page posted during setup before its title is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your order is placed", thankYou.requireViewById<TextView>(R.id.tvThankYouTitle).text.toString())
        // The number comes from the server, so only the prefix is checked.
        assertEquals(true, thankYou.requireViewById<TextView>(R.id.tvThankYouOrder).text.startsWith("Order number "))
    }

    @Test
    fun aNewCardThatPaidIsSavedFromTheThankYouPage() {
        // the page offers to save the card to a signed-in account
        TokenStoreImpl.getSapiTokenInstance().store("token-mihai", "")
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("HEADSET1"))), null)
        }
        val checkout = Robolectric.buildActivity(ActivityCheckout::class.java, ActivityCheckout.getStartIntent(RuntimeEnvironment.getApplication(),
            CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle())).setup().get()
        val methods = checkout.requireViewById<RadioGroup>(R.id.rgPaymentMethods)
        waitUntil { methods.childCount == 2 }
        // check is given the id of the single child tagged card. single throws if no child or more
        // than one carries that tag, which fails the test.
        methods.check((0 until methods.childCount).map { methods.getChildAt(it) }.single { it.tag == "card" }.id)
        checkout.requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        val thankYou = Robolectric.buildActivity(ActivityThankYouPage::class.java, startedBy(checkout)).setup().get()
        val save = thankYou.requireViewById<Button>(R.id.btnThankYouSaveCard)
        // The save button is clicked only once it is shown.
        waitUntil { save.isShown }
        save.performClick()
        waitUntil { thankYou.requireViewById<TextView>(R.id.tvThankYouSaveCard).text.toString() == "Your card is saved" }
        // After saving, the button is hidden and the server returns exactly one card for this
        // token.
        assertEquals(false, save.isShown)
        assertEquals(1, UserPaymentTokensRepository(Injection.provideApiService()).getUserCards().blockingGet().size)
    }

    @Test
    fun aNewCardKeptByItsSwitchIsSavedAndTheNextOrderListsItByItsLastDigitsAndExpiry() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ioana", "")
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("HEADSET1"))), null)
        }
        val checkout = checkout()
        val cards = checkout.requireViewById<LinearLayout>(R.id.llPaymentCards)
        // no saved card yet: the new card alone, its switch showing once it is chosen
        waitUntil { cards.childCount == 1 }
        cards.getChildAt(0).performClick()
        val keep = cards.getChildAt(0).requireViewById<SwitchCompat>(R.id.swSaveCard)
        assertEquals(true, keep.isShown)
        // Turning the switch on before placing the order is what the page then reports: the card
        // shows as saved without its save button being pressed.
        keep.isChecked = true
        checkout.requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        val thanks = startedBy(checkout)
        // The order id is read from the args in the intent before the page is built. The !! calls
        // fail the test if the args carry no order.
        val order = ThankYouPageArgs.fromBundle(thanks.extras).cartProcessData!!.order!!.id
        val thankYou = Robolectric.buildActivity(ActivityThankYouPage::class.java, thanks).setup().get()
        waitUntil { thankYou.requireViewById<TextView>(R.id.tvThankYouSaveCard).text.toString() == "Your card is saved" }
        assertEquals(false, thankYou.requireViewById<View>(R.id.btnThankYouSaveCard).isShown)

        // the next checkout (the cart is empty again) lists it by its last digits and expiry
        val rows = checkout().requireViewById<LinearLayout>(R.id.llPaymentCards)
        waitUntil { rows.childCount == 2 }
        // The saved card's series is expected to end in the order id's last four digits,
        // zero-padded. Id 7 gives "visa **** 0007", and id 123456 gives "visa **** 3456". Its
        // expiry is one year from today, in MM/yy form.
        assertEquals(listOf("Card 1", "visa **** %04d".format(order % 10000),
            "Valid until " + LocalDate.now().plusYears(1).format(DateTimeFormatter.ofPattern("MM/yy"))),
            listOf(R.id.tvCardName, R.id.tvCardSeries, R.id.tvCardExpirationDate).map { rows.getChildAt(0).requireViewById<TextView>(it).text.toString() })
        // The new card stays as the last row, after the saved one.
        assertEquals("New card", rows.getChildAt(1).requireViewById<TextView>(R.id.tvCardName).text.toString())
    }

    /**
     * Opens a checkout with a default delivery item and empty cart info; each call builds a new
     * activity.
     */
    private fun checkout(): ActivityCheckout =
        Robolectric.buildActivity(ActivityCheckout::class.java, ActivityCheckout.getStartIntent(RuntimeEnvironment.getApplication(),
            CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle())).setup().get()

    @Test
    fun anOrderThatTheShopRefusesLeavesTheUserOnThePaymentStep() {
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("HEADSET1"))), null)
        }
        val checkout = Robolectric.buildActivity(ActivityCheckout::class.java, ActivityCheckout.getStartIntent(RuntimeEnvironment.getApplication(),
            CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle())).setup().get()
        // Waiting for two methods lets the checkout finish loading before the cart is changed
        // behind it.
        waitUntil { checkout.requireViewById<RadioGroup>(R.id.rgPaymentMethods).childCount == 2 }
        // the cart was emptied elsewhere in the meantime
        runBlocking {
            // The cart is expected to hold one vendor cart with one line and one product, and that
            // product is the one deleted. single() and !! fail the test for any other shape.
            val cart = provideNewCartRepository().getCart("cart", true, "cart") as ApiResult.Success
            val line = cart.data.data!!._vendorCart!!.single().vendorLines!!.single()
            provideNewCartRepository().deleteCartVendorLine(line.id, line.products!!.single().itemId!!)
        }
        val place = checkout.requireViewById<Button>(R.id.btnPlaceOrder)
        place.performClick()
        // A refused order shows a toast, the place button becomes enabled again, and no activity
        // is started, which nextStartedActivity returning null confirms.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Your order could not be placed" }
        waitUntil { place.isEnabled }
        assertEquals(null, shadowOf(checkout).nextStartedActivity)
    }

    @Test
    fun aSavedCardPaysTheOrderInInstalments() {
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // Adding a payment token before the checkout opens gives this account one saved card,
        // listed before the new card.
        UserPaymentTokensRepository(Injection.provideApiService()).addPaymentToken("7001", null).blockingGet()
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("PHONE1"))), null)
        }
        val checkout = Robolectric.buildActivity(ActivityCheckout::class.java, ActivityCheckout.getStartIntent(RuntimeEnvironment.getApplication(),
            CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle())).setup().get()
        val cards = checkout.requireViewById<LinearLayout>(R.id.llPaymentCards)
        // the saved card, then the new card
        waitUntil { cards.childCount == 2 }
        val card = cards.getChildAt(0)
        assertEquals("Card 1", card.requireViewById<TextView>(R.id.tvCardName).text.toString())
        card.performClick()
        val methods = checkout.requireViewById<RadioGroup>(R.id.rgPaymentMethods)
        // Choosing a card row also checks the card radio button, found through the group's checked
        // id and compared by its tag.
        assertEquals("card", methods.findViewById<View>(methods.checkedRadioButtonId)?.tag)
        // 1999.99 in 3 instalments
        val installments = card.requireViewById<MaterialAutoCompleteTextView>(R.id.tvInstallments)
        assertEquals(true, installments.isShown)
        // The listener is called directly at position 1, with a null parent and view. By the
        // comment above, position 1 is 3 instalments: 1999.99 / 3 = 666.663, so the shown value
        // starts with 666.66.
        installments.onItemClickListener.onItemClick(null, null, 1, 0)
        assertEquals(true, card.requireViewById<TextView>(R.id.tvInstallmentValue).text.startsWith("666.66"))
        checkout.requireViewById<Button>(R.id.btnPlaceOrder).performClick()
        val thankYou = startedBy(checkout)
        assertEquals(ActivityThankYouPage::class.java.name, thankYou.component?.className)
        // a saved card: the thank-you page has no new card to offer to save
        assertEquals(false, ThankYouPageArgs.fromBundle(thankYou.extras).isNewCardSelected)
    }

    @Test
    fun aBankOfferPaysTheOrderInInstalmentsOnceItsChoicesAreComplete() {
        runBlocking {
            provideNewCartRepository().addProductsToCart(AddProductsToCartRequestBody(listOf(ATCProductRequest("PHONE1"))), null)
        }
        val checkout = Robolectric.buildActivity(ActivityCheckout::class.java, ActivityCheckout.getStartIntent(RuntimeEnvironment.getApplication(),
            CheckoutArgs(selectedDeliveryMethod = CheckoutDeliveryItem(), cartInfo = CartInfo()).toBundle())).setup().get()
        val methods = checkout.requireViewById<RadioGroup>(R.id.rgPaymentMethods)
        // The phone order lists three methods, one more than the headset orders above. Checking
        // the one tagged rate shows the instalments view.
        waitUntil { methods.childCount == 3 }
        methods.check((0 until methods.childCount).map { methods.getChildAt(it) }.single { it.tag == "rate" }.id)
        val installments = checkout.requireViewById<ViewCheckoutPaymentInstallments>(R.id.vCheckoutInstallments)
        assertEquals(true, installments.isShown)
        val place = checkout.requireViewById<Button>(R.id.btnPlaceOrder)
        // Each press of place below is refused with a toast until the next choice is made. The
        // order is: number of instalments, then the financing terms, then the personal code field.
        place.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Choose the number of instalments" }
        // 12 of 6, 12 and 24: both banks offer it
        installments.requireViewById<MaterialAutoCompleteTextView>(R.id.tvInstallments).onItemClickListener.onItemClick(null, null, 1, 0)
        val offers = installments.requireViewById<RadioGroup>(R.id.rgInstallmentOptions)
        assertEquals(2, offers.childCount)
        (offers.getChildAt(0) as RadioButton).isChecked = true
        place.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Accept the financing terms" }
        installments.requireViewById<CheckBox>(R.id.cbInstallmentsTermsAndConditions).isChecked = true
        place.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Enter your personal numeric code" }
        (installments.requireViewById<ViewGroup>(R.id.llDynamicFields).getChildAt(0) as EditText).setText("1900101123456")
        place.performClick()
        assertEquals(ActivityThankYouPage::class.java.name, startedBy(checkout).component?.className)
    }

    /**
     * Waits until the activity has started another one and returns that intent.
     * nextStartedActivity takes the intent off the queue, so it is kept in a local variable.
     * Checking intent != null first stops a repeated check from reading the emptied queue and
     * getting null. Each call therefore uses up one started intent.
     */
    private fun startedBy(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil { intent != null || shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Same class-rule setup: one server for every test in this class, so data saved under a named
     * token stays for the later tests.
     */
    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

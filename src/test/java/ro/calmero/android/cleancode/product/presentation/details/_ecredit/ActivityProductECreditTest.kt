/*
 * Exercises the eCredit instalments screen against the shop server, signed in with a per-test
 * token. The screen is reached three ways: an eCredit campaign's product page starting it by
 * itself, a start intent built from product details fetched through the API service, and the
 * wallet row of a product page. Rows are read after a forced layout through rows and lenders, and
 * spinner choices go through choose. A plan's add to cart is checked both in the server's cart and
 * in the result the screen finishes with.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.cart.data.source.CartRepository
import ro.calmero.android.cleancode.cart_new.data.CartNewRepository
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.ActivityProductECredit
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.product.presentation.details._wallet.domain.ProductDetailsItemWallet
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.holders.Product
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.texts
import ro.calmero.android.testutil.waitUntil

/** The eCredit screen: the lenders' plans for one number of instalments, the card instalments, a plan's add to cart. */
@RunWith(RobolectricTestRunner::class)
class ActivityProductECreditTest {

    /**
     * JUnit makes a new instance for each test, so no two tests sign in with the same token.
     */
    private val token = "token-" + System.nanoTime()

    @Before
    fun signIn() {
        // Legacy instances and the cart repository are cleared before the token is stored, so the
        // test's sources start fresh rather than being kept from an earlier test.
        dropLegacyInstances(ProductRemoteDataSource::class.java, CartNewRepository::class.java, CartRemoteDataSource::class.java)
        CartRepository.destroyInstance()
        TokenStoreImpl.getSapiTokenInstance().store(token, "")
    }

    @After
    fun signOut() = TokenStoreImpl.getSapiTokenInstance().store(null, "")

    @Test
    fun anEcreditCampaignPageOpensThePlansAndALendersPlanGoesToTheCart() {
        // Only the part number is given; with isEcreditCampaign the page starts the eCredit screen
        // without any tap.
        val args = ProductArgs.create(Product(partNumberKey = "PHONE1"), isEcreditCampaign = true,
            destinationType = ProductDetailsDestinationType.Standalone)
        val page = Robolectric.buildActivity(ActivityProductDetails::class.java,
            ActivityProductDetails.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
        // peekNextStartedActivity looks without taking, so the intent is still queued for
        // nextStartedActivity just below.
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(ActivityProductECredit::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(ActivityProductECredit::class.java, intent).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvProductEcredit)
        // the offer's best plan is the lowest monthly amount: 36 instalments, which only one lender gives
        assertEquals(listOf("Rapid Credit", "36 instalments x 74.22 Lei"), lenders(list))

        // Entry 1 of the lenders' spinner is a 12-instalment plan, and both lenders offer it, so
        // both rows appear.
        choose(list, "Pay in instalments", 1)
        assertEquals(listOf("Nova Credit", "12 instalments x 178.54 Lei", "Rapid Credit", "12 instalments x 185.17 Lei"), lenders(list))

        // The first lender's add to cart must put the phone in the server's cart, matched by the
        // quoted part number in the cart JSON, and then finish the screen.
        rows(list).first { texts(it).contains("Nova Credit") }.requireViewById<View>(R.id.btnAddToCart).performClick()
        waitUntil { read("cart").contains("\"PHONE1\"") }
        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The instalment extra must be present and equal 1; the -1 default only shows when it is
        // missing.
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra(ActivityProductECredit.ECREDIT_EXTRA_INSTALLMENT, -1))
    }

    @Test
    fun thePlanAskedForIsShownAndTheCardPlanFollowsTheChoice() {
        // Fetched through the API service and blocked on, so the screen starts with a full product
        // and its offer without going through the product page.
        val phone = Injection.provideApiService().getProductDetails("PHONE1", null, null, null).blockingGet().body()!!.data!!
        val app = RuntimeEnvironment.getApplication()
        // The last argument is 0 here and -1 for the charger below; with 0, only the 6-instalment
        // plan of one lender is shown.
        val screen = Robolectric.buildActivity(ActivityProductECredit::class.java,
            ActivityProductECredit.getStartIntent(app, phone.offer, phone, 0)).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvProductEcredit)
        assertEquals(listOf("Nova Credit", "6 instalments x 345.99 Lei"), lenders(list))
        // the card row starts on the card's best plan, the longest
        val card = rows(list).first { texts(it).contains("Instalments by card") }
        // Both card amounts fit a 1999.99 price split into equal parts: 1999.99 / 12 ≈ 166.67
        // before the pick, and 1999.99 / 3 ≈ 666.66 after entry 0 is chosen.
        assertEquals(true, texts(card).contains("166.67 Lei"))
        choose(list, "Instalments by card", 0)
        assertEquals(true, texts(rows(list).first { texts(it).contains("Instalments by card") }).contains("666.66 Lei"))

        // an offer under the lenders' and the cards' thresholds has no plans
        val charger = Injection.provideApiService().getProductDetails("CHARGER1", null, null, null).blockingGet().body()!!.data!!
        val none = Robolectric.buildActivity(ActivityProductECredit::class.java,
            ActivityProductECredit.getStartIntent(app, charger.offer, charger, -1)).setup().get()
        // Not even a card row remains: the adapter has no items.
        assertEquals(0, none.requireViewById<RecyclerView>(R.id.rvProductEcredit).adapter!!.itemCount)
    }

    @Test
    fun theWalletRowAddsTheProductAndOpensItsWalletInstalments() {
        val flag = "is_two_wallet_installments_pd_enabled"
        val defaults = getRemoteConfigDefaultValues()
        // The flag goes on top of the defaults, and setDefaultsAsync returns before it applies,
        // hence the wait until the remote config adapter reads true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + (flag to true))
        try {
            waitUntil { RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(flag) }
            // opened from a list, the product comes with its offer
            val phone = Injection.provideApiService().getProductDetails("PHONE1", null, null, null).blockingGet().body()!!.data!!
            // Here the whole fetched product, offer included, goes to the page, unlike the first
            // test's bare part number.
            val args = ProductArgs.create(phone, destinationType = ProductDetailsDestinationType.Standalone)
            val page = Robolectric.buildActivity(ActivityProductDetails::class.java,
                ActivityProductDetails.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
            val list = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
            val rows = list.adapter as AdapterProductDetailsContent
            // The wallet row appears among the adapter's items once its data is in, so the wait is
            // on the items rather than on views.
            waitUntil { rows.items.any { it is ProductDetailsItemWallet } }
            val position = rows.items.indexOfFirst { it is ProductDetailsItemWallet }
            // Scrolling to the row and then laying out through rows creates its view holder, so
            // findViewHolderForAdapterPosition finds it.
            list.scrollToPosition(position)
            rows(list)
            val wallet = list.findViewHolderForAdapterPosition(position)!!.itemView
            // the wallet's two ways for this price: two instalments, and twelve through the bank (the best)
            assertEquals(true, texts(wallet).containsAll(listOf("Plata in 2 rate", "Rate fara dobanda")))
            wallet.requireViewById<View>(R.id.viewWalletInstallment).performClick()

            waitUntil { shadowOf(page).peekNextStartedActivity() != null }
            // The phone is already in the cart when the eCredit screen has been started, so adding
            // comes before opening.
            assertEquals(true, read("cart").contains("\"PHONE1\""))
            val screen = Robolectric.buildActivity(ActivityProductECredit::class.java, shadowOf(page).nextStartedActivity).setup().get()
            val shown = rows(screen.requireViewById(R.id.rvProductEcredit))
            assertEquals(true, texts(shown.first()).contains("Plateste din portofel"))
            // the offer's card instalments too (the screen gets a copy of the offer)
            assertEquals(true, shown.any { texts(it).contains("Instalments by card") })
        } finally {
            // Reset in finally so a failed assertion still leaves the flag off, and the wait makes
            // sure later tests read it as false.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
            waitUntil { !RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(flag) }
        }
    }

    /** Picks the spinner's entry at position in the row titled title, as a tap on it does. */
    private fun choose(list: RecyclerView, title: String, position: Int) {
        // The spinner comes from the first row whose texts include the title.
        val spinner = rows(list).first { texts(it).contains(title) }.requireViewById<Spinner>(R.id.spinnerEcreditInstallment)
        // The spinner's listener is called directly with a null view and id 0; it must already be
        // set, or the !! fails the test.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, 0)
    }

    /** The lenders' rows: each lender's name and its plan. */
    private fun lenders(list: RecyclerView): List<String> = rows(list).filter { it.findViewById<View>(R.id.tvBankName) != null }
        .flatMap { listOf(it.requireViewById<TextView>(R.id.tvBankName).text.toString(), it.requireViewById<TextView>(R.id.tvInstallmentValue).text.toString()) }

    /**
     * Lays out at 1080 by 5000 first so the children exist, then returns only the rows attached
     * within that height, in screen order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }


    /**
     * A GET on the shared server, sent with this test's token.
     */
    private fun read(path: String): String = server.call("GET", path, token)

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

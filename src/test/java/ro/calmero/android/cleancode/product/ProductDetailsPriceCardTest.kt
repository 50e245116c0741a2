/*
 * Tests the product page's price card in Robolectric against a test shop server that all tests in
 * the class share. Each test sets remote-config flags, and in one case a user token. It then opens
 * a product page and polls until the card's rows show the expected texts. Next it clicks views and
 * checks what the server stored or which activity was started. Every lookup goes through shown,
 * which lays out the details list and searches it for a visible view by id, so only rows the
 * RecyclerView has bound can be found.
 */
package ro.calmero.android.cleancode.product

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.view.ActivityProductECredit
import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.cleancode.remoteconfig.getRemoteConfigDefaultValues
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.cleancode.tracking.data.source.TrackingRepository
import ro.calmero.android.cleancode.tracking.data.source.remote.TrackingRemoteDataSource
import ro.calmero.android.cleancode.user.data.source.UserRepository
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.call
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.dropNetworkClient
import ro.calmero.android.testutil.openProductPage
import ro.calmero.android.testutil.remoteConfig
import ro.calmero.android.testutil.waitOffLooper
import ro.calmero.android.testutil.waitUntil
import shopserver.TrackingArea

/** The product page's price card: the user's coins voucher, the product's voucher (saved, it leads to the campaign's products) and the best instalments; the price's info, the resealed offers and the benefit's label. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsPriceCardTest {

    @Before
    fun onThisServer() {
        // Drops the instances held for these classes before each test, so this test does not reuse
        // ones an earlier test built.
        dropLegacyInstances(ProductRemoteDataSource::class.java, UserRepository::class.java,
            TrackingRepository::class.java, TrackingRemoteDataSource::class.java)
        dropNetworkClient() // an earlier test's client would send its own session
    }

    @After
    fun asGuest() {
        // A null token makes the next test start as a guest. Remote config goes back to its
        // defaults because both tests switch flags on.
        TokenStoreImpl.getSapiTokenInstance().store(null, "")
        remoteConfig(getRemoteConfigDefaultValues())
    }

    @Test
    fun theCardShowsTheCoinsVoucherSavesTheProductsVoucherAndOpensTheInstalments() {
        remoteConfig(mapOf("is_voucher_pd_enabled" to true))
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
        // Gives this user a coins voucher on the server before the page opens, so the card has one
        // to show.
        server.call("POST", "account/vouchers", "token-ana", """{"voucher_code":"COINS25"}""")
        val page = openProductPage("PHONE1")
        val list = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // The action reads Save voucher because this user has not saved the product's voucher yet.
        waitUntil { text(list, R.id.tvCoinsVoucher) == "Your coins voucher" && text(list, R.id.tvUserVoucherTitle) == "100 lei off Nova products"
            && text(list, R.id.tvUserVoucherAction) == "Save voucher" }
        shown(list, R.id.viewUserVoucher)!!.performClick()
        // The save is checked on the server's list of this user's vouchers, not on the screen.
        waitUntil { server.call("GET", "account/vouchers", "token-ana").contains("NOVA100") }
        // saved, on a new visit the voucher leads to the campaign's products
        val again = openProductPage("PHONE1")
        val rows = again.requireViewById<RecyclerView>(R.id.rvProductDetails)
        // With the voucher saved, the action text changes and the click navigates instead of
        // saving.
        waitUntil { text(rows, R.id.tvUserVoucherAction) == "See the Nova products" }
        shown(rows, R.id.viewUserVoucher)!!.performClick()
        waitUntil { shadowOf(again).peekNextStartedActivity() != null }
        val products = shadowOf(again).nextStartedActivity
        assertEquals(BottomDestination.ProductListing.name to "nova", products.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION) to
            ProductListingArgs.fromBundle(products.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)).query)

        // where the wallet answers no instalments of its own, the card names the offer's best one, which opens the eCredit screen
        val card = (list.adapter as AdapterProductDetailsContent).items.filterIsInstance<ProductDetailsItemPriceCard>().single()
        (page.supportFragmentManager.findFragmentById(R.id.flContainer) as FragmentProductDetails).updateItemOfSameType(
            ProductDetailsItemPriceCard.create(ProductDomainLayer.create(card.product, card.displayOffer), isVendorRatingEnabled = false,
                isECreditEnabled = true, productWallet = ProductWallet(), isNewOtherOffersButtonEnabled = false,
                isEcreditSingleLineDisplayedEnabled = false, isTwoWalletInstallmentsPDEnabled = true, isResealedOffersButtonEnabled = false,
                personalizedBenefit = null, userCoinVoucher = null, voucherUIModel = null, isPersonalizationVouchersEnabled = false))
        // shown lays the list out again, which binds the replaced card before its instalments view
        // is looked up.
        shown(list, R.id.tvInstallments)!!.performClick()
        assertEquals(ActivityProductECredit::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun theCardShowsThePricesInfoTheResealedOffersAndTheBenefitsLabel() {
        remoteConfig(mapOf("is_resealed_under_price_pd_enabled" to true, "is_new_personalization_vouchers_enabled" to true,
            "is_voucher_pd_enabled" to true))
        val page = openProductPage("LAPTOP1")
        val list = page.requireViewById<RecyclerView>(R.id.rvProductDetails)
        waitUntil { shown(list, R.id.ivPriceInfo) != null && text(list, R.id.tvPersLabel) == "Save WELCOME10 for 10 lei off" }
        shown(list, R.id.ivPriceInfo)!!.performClick()
        assertEquals("The lowest price of the last 30 days before the discount",
            ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString())
        // the label seen is reported
        val seen = { TrackingArea.received(server.server).any { "personalized_product_badge" in it } }
        waitOffLooper(5000, seen)
        assertEquals(true, seen())
        shown(list, R.id.tvResealedOffers)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ActivityOtherOffers::class.java.name, opened.component?.className)
        assertEquals(OtherOffersType.Resealed, OtherOffersArgs.fromBundle(opened.extras).offersType)
    }

    /** The shown view of this id among the rows laid out. */
    private fun shown(list: RecyclerView, id: Int): View? {
        // A zero spec measures unspecified. The 1080 by 5000 px layout binds only the rows within
        // that height, so a view in a row below it comes back null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Searches depth-first from the list itself, so when two bound rows hold the id, the one
        // earlier in child order is returned.
        fun find(view: View): View? = if (view.id == id && view.isShown) view
            else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        return find(list)
    }

    /**
     * Returns null when no shown view has the id. A shown view of that id that is not a TextView
     * makes the cast throw.
     */
    private fun text(list: RecyclerView, id: Int) = (shown(list, id) as TextView?)?.text?.toString()

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

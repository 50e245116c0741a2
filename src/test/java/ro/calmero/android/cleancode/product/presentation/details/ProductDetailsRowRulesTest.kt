/*
 * Checks two pieces of the product page on their own: the factory that picks a resealed offer for
 * its row, and the buy-back card view with its listener. The first builds a Product with a new
 * offer and two used ones, wraps it with ProductDomainLayer and a ProductListingConfig, and
 * asserts which offer and picture the row takes and when no row is made. The second binds the card
 * twice and taps its checkbox and details button, recording every listener call to check their
 * order and arguments.
 */
package ro.calmero.android.cleancode.product.presentation.details

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemResealedOffer
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductBuyBack
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.holders.Buyback
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.OfferFlags
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Product

/** The rules the product page's resealed and buy-back rows rest on. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsRowRulesTest {

    @Test
    fun theResealedRowOffersTheCheapestResealedOfferWithTheProductsPictureButNotOnAResealedOffersPage() {
        // Each used offer is flagged isUsed: id 2 costs 900 and id 3 costs 800.
        fun used(id: Int, price: Double) = Offer(id = id, price = Price().apply { current = price }, flags = OfferFlags(isUsed = true))
        val product = Product(partNumberKey = "PHONE1", image = ImageGallery("https://static.shop.example/phone1.jpg"),
            offer = Offer(id = 1, price = Price().apply { current = 1000.0 }), usedOffers = listOf(used(2, 900.0), used(3, 800.0)))
        // The config is made for a 1080 width with Destination.Listing, reading remote config
        // through Injection.
        val config = ProductListingConfig.create(Injection.provideRemoteConfigAdapter(), 1080, ProductListingConfig.Destination.Listing)

        val row = ProductDetailsItemResealedOffer.create(ProductDomainLayer.create(product), config)!!
        val offer = row.productListingModel.original.offer
        // The row takes offer 3, at 800 the cheaper against 900. It carries the product's own
        // picture, since the used offers have none.
        assertEquals(3 to "https://static.shop.example/phone1.jpg", offer.id to offer.image?.url)
        // The second argument opens the page on used offer 2, and a resealed offer's page gets no
        // resealed row.
        assertNull(ProductDetailsItemResealedOffer.create(ProductDomainLayer.create(product, product.usedOffers!![0]), config))
        // With no used offers there is no row.
        assertNull(ProductDetailsItemResealedOffer.create(ProductDomainLayer.create(product.copy(usedOffers = null)), config))
    }

    @Test
    fun theBuyBackCardReportsItsBoxAndWhetherTheUserTickedIt() {
        // Each pair is (isChecked, fromCheckbox), kept in call order.
        val reports = mutableListOf<Pair<Boolean, Boolean>>()
        val opened = mutableListOf<String>()
        val card = ViewProductBuyBack(RuntimeEnvironment.getApplication()).apply {
            setBuyBackListener(object : ViewProductBuyBack.OnBuyBackListener {
                override fun onEnrollChecked(isChecked: Boolean, fromCheckbox: Boolean) {
                    reports += isChecked to fromCheckbox
                }

                override fun onDetailsClick(url: String) {
                    opened += url
                }
            })
        }
        // The message is empty here, which hides the subtitle as asserted next.
        card.bind(Buyback(title = "Buy-back", message = "", checkboxText = "Send your old phone", url = "https://www.shop.example/buyback"))
        assertEquals(View.GONE, card.requireViewById<TextView>(R.id.tvBuyBackSubtitle).visibility)
        card.requireViewById<CheckBox>(R.id.cbBuyBackEnroll).performClick()
        // The second bind gives no title or checkbox text, yet the check below finds the first
        // bind's texts still shown. Its url replaces the one the details button opens.
        card.bind(Buyback(message = "Up to 500 Lei", url = "https://www.shop.example/buyback/phones"))
        card.requireViewById<View>(R.id.btnBuyBackMore).performClick()

        // each bind reports the box as it stands; the user's tick says it came from the box
        assertEquals(listOf(false to false, true to true, true to false), reports)
        assertEquals("Buy-back" to "Send your old phone",
            card.requireViewById<TextView>(R.id.tvBuyBackTitle).text.toString() to card.requireViewById<CheckBox>(R.id.cbBuyBackEnroll).text.toString())
        assertEquals(listOf("https://www.shop.example/buyback/phones"), opened)
    }
}

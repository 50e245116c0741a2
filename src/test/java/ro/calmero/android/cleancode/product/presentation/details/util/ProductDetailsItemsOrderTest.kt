/*
 * Checks how sortWith arranges product page cards by the order getProductDetailsItemsOrder gives.
 * The priority card comes first, named cards follow the layout, and cards the layout does not name
 * come last in their input order. The test waits until the order list is non-empty, because the
 * remote config takes its defaults asynchronously.
 */
package ro.calmero.android.cleancode.product.presentation.details.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.testutil.waitOffLooper

/** The product page places its cards by the remote config layout, regular or fashion. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsItemsOrderTest {

    /**
     * SORT_ID is the key sortWith matches against; tag tells apart cards sharing one, to show they
     * keep their input order.
     */
    private class Card(override val SORT_ID: String, val tag: Int = 0) : DisplayableProductDetailsItem

    @Test
    fun cardsFollowTheLayoutWithThePriorityCardFirstAndUnnamedCardsLastInTheirOwnOrder() {
        val cards = listOf(
            Card("space"), Card("product_title"), Card("reviewsAndQuestions", 1), Card("brand_logo"),
            Card("SORT_ID_PRIORITY_FIRST"), Card("delivery_cutoff"), Card("reviewsAndQuestions", 2),
            Card("top_reviews"), Card("collapsed_specifications")
        )

        // Remote config takes its defaults asynchronously.
        waitOffLooper(10_000) { getProductDetailsItemsOrder(false).isNotEmpty() }

        // Traced: priority first, then brand_logo, top_reviews, product_title, both
        // reviewsAndQuestions in input order 1 then 2, then the unnamed space, delivery_cutoff and
        // collapsed_specifications as they came in.
        val regular = sortWith(cards, getProductDetailsItemsOrder(isFashionProduct = false))
        assertEquals(
            listOf("SORT_ID_PRIORITY_FIRST", "brand_logo", "top_reviews", "product_title", "reviewsAndQuestions:1",
                "reviewsAndQuestions:2", "space", "delivery_cutoff", "collapsed_specifications"),
            regular.map { if (it.tag == 0) it.SORT_ID else "${it.SORT_ID}:${it.tag}" }
        )
        // Only the fashion layout names the collapsed specifications, right after the brand logo.
        val fashion = sortWith(cards, getProductDetailsItemsOrder(isFashionProduct = true))
        // Only the first four are checked, which covers the fashion layout's placement.
        assertEquals(listOf("SORT_ID_PRIORITY_FIRST", "brand_logo", "collapsed_specifications", "top_reviews"),
            fashion.take(4).map { it.SORT_ID })
    }
}

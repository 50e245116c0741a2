/*
 * Checks the path patterns that tell deep links apart, and the ids getDeepLinkBundle puts in the
 * Bundle for each kind. It covers https links on the shop's site and links in the app's own
 * scheme. It also covers links that give no bundle: an upgrade link, the bare home page, and a
 * host that only begins with the shop's domain.
 */
package ro.calmero.android.deeplinks

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.RedirectReview

@RunWith(RobolectricTestRunner::class)
class DeepLinkBundleTest {

    /**
     * With !!, a link that gives no bundle fails at this call, not later at getString.
     */
    private fun bundle(url: String) = getDeepLinkBundle(Uri.parse(url))!!

    @Test
    fun linksAreKnownByTheirPatternsAndCarryTheirIds() {
        val web = "https://www.shop.example"
        assertTrue(isLandingDeepLink(Uri.parse("$web/laptopuri/sd/")))
        assertEquals("laptopuri", bundle("$web/laptopuri/sd/").getString(KEY_LANDING_SLUG))
        // Only the /sd/ form counts as a landing link; the /c form is a listing link.
        assertFalse(isLandingDeepLink(Uri.parse("$web/laptopuri/c")))
        assertTrue(isListingDeepLink(Uri.parse("$web/laptopuri/c")))

        assertEquals("42", bundle("$web/oferte--promo42/x").getString(KEY_PROMO_ID))
        // With three dashes before promo the link is not a promotion, unlike the two-dash link
        // whose id is 42.
        assertFalse(isPromotionDeepLink(Uri.parse("$web/x---promo42")))

        assertEquals("AB1", bundle("emag://product/AB1").getString(KEY_PART_NUMBER_KEY))
        // A product link with a resealed suffix is the resealed list, not the product details.
        assertFalse(isProductDetailsDeepLink(Uri.parse("emag://product/AB1/resealed/first")))
        assertTrue(isProductResealedListDeepLink(Uri.parse("emag://product/AB1/resealed/first")))
        assertEquals(
            RedirectReview(reviewId = "R2", shouldOpenReview = true),
            bundle("emag://product/AB1/review/R2").getSerializable(KEY_REDIRECT_REVIEW)
        )

        assertEquals("-5", bundle("emag://menu/-5").getString(KEY_MENU_ID))
        assertEquals("123", bundle("$web/history/shoppingdetails/123").getString(KEY_ORDER_ID))
        assertTrue(isLoginDeepLink(Uri.parse("emag://user/login")) && isLoginDeepLink(Uri.parse("$web/user/login")))

        assertNull(getDeepLinkBundle(Uri.parse("emag://upgrade")))
        assertNull(getDeepLinkBundle(Uri.parse("$web/")))
        assertTrue(isHomePageDeepLink(Uri.parse("$web/")) && isOneLink(Uri.parse("https://shop.onelink.me/x")))
        // A host that only starts with the shop's domain gives no bundle.
        assertNull(getDeepLinkBundle(Uri.parse("https://shop.example.evil.com/telefon/pd/DX12/")))
    }
}

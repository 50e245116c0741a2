/*
 * Builds DisplayableVendorLine rows straight from VendorLine and LineSingle values, with no server
 * involved. The tests check how a bundle's products, the error notifications and the badges end up
 * on the row. The create helper fixes every switch except the badge flag, so each test varies only
 * the line, the errors and whether badges are on.
 */
package ro.calmero.android.cleancode.cart_new.domain

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode.cart_new.utils.ProductCartConfig
import ro.calmero.android.holders.BundleInfo
import ro.calmero.android.holders.LineSingle
import ro.calmero.android.holders.UnifiedBadge
import ro.calmero.android.holders.VendorLine

/** The rules by which a cart line of the shop becomes the row the cart shows. */
@RunWith(RobolectricTestRunner::class)
class DisplayableVendorLineTest {

    /**
     * Two products shared by the tests: the bundle holds both, and the plain lines start with the
     * phone.
     */
    private val phone = LineSingle(itemId = "1", productId = "101", partNumberKey = "PHONE1", name = "Phone")
    private val case = LineSingle(itemId = "2", productId = "102", partNumberKey = "CASE1", name = "Case")

    /**
     * badges goes in as ProductCartConfig's first argument and the other three are false; of the
     * other switches only line vouchers is on.
     */
    private fun create(line: VendorLine, errors: List<ApiNotification>? = null, badges: Boolean = false) =
        DisplayableVendorLine.create(
            vendorLine = line,
            errorNotifications = errors,
            productCartConfig = ProductCartConfig(badges, false, false, false),
            isCartAccessoriesEnabled = false,
            isGeniusDealsNotificationCartEnabled = false,
            cartVendorId = null,
            isLineVouchersEnabled = true,
            isNewGrouping = false,
        )

    @Test
    fun aBundleShowsEachOfItsProductsAndOnlyTheFirstIsTheMainOne() {
        // With hasBundle true the row lists both products in their order and marks only the first
        // as main.
        val bundle = create(VendorLine(id = "7", products = listOf(phone, case), bundleInfo = BundleInfo(name = "Set", hasBundle = true)))
        assertEquals(listOf("Phone", "Case"), bundle.lineProductIncludingBundle.map { it.name })
        assertEquals(listOf(true, false), bundle.lineProductIncludingBundle.map { it.isMain })
        // a line that is no bundle shows its primary product only
        assertEquals(listOf("Phone"), create(VendorLine(id = "8", products = listOf(phone, case))).lineProductIncludingBundle.map { it.name })
    }

    @Test
    fun aLineTakesTheErrorOfItsOwnIdAndTheCommercialBadgeOnlyWhenBadgesAreOn() {
        val line = VendorLine(id = "Line7", products = listOf(phone),
            unifiedBadges = listOf(UnifiedBadge(type = "campaign", label = "Deal"), UnifiedBadge(type = "commercial", label = "New")))
        // stock_LINE7 is matched to Line7 even though it has a prefix and different letter case;
        // line8 is not matched.
        val errors = listOf(ApiNotification("line8", "Other line", null), ApiNotification("stock_LINE7", "Only 2 left", null))
        val shown = create(line, errors, badges = true)
        assertEquals("Only 2 left", shown.lineProductIncludingBundle.single().errorMessage)
        // Of the two badges only the one of type commercial becomes commercialBadge; the campaign
        // badge is not taken.
        assertEquals("New", shown.commercialBadge?.label)
        // With badges off, the same line gets no commercial badge at all.
        assertEquals(null, create(line, errors, badges = false).commercialBadge)
    }
}

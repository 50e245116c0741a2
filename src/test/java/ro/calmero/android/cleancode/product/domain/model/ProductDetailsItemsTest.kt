/*
 * Checks two factories that turn domain data into product details rows, or into null when no row
 * can be made. ProductDetailsItemBrand.create reads a Product wrapped by ProductDomainLayer.
 * ProductDetailsItemGeniusBenefits.create reads a membership flag and a GeniusBenefitsEntity.
 */
package ro.calmero.android.cleancode.product.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.data.model.GeniusBenefitsEntity
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemBrand
import ro.calmero.android.holders.Brand
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Url

/** Rows of the product details page that the page builds from the product, or leaves out. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsItemsTest {

    @Test
    fun theBrandRowNeedsALogoAndLinksToTheBrandsPage() {
        // Only the logo varies between calls, so each null result below comes from the logo alone.
        fun brandRow(logo: String?) = ProductDetailsItemBrand.create(ProductDomainLayer.create(Product(
            brand = Brand(name = "Nova", image = ImageGallery(logo), url = Url("/brand/nova", "https://www.shop.example"))
        )))
        assertNull(brandRow(null))
        assertNull(brandRow(""))
        val row = brandRow("https://static.shop.example/brands/nova.png")!!
        assertEquals("https://static.shop.example/brands/nova.png" to "https://www.shop.example/brand/nova", row.logoUrl to row.detailsUrl)
    }

    @Test
    fun theGeniusTrialIsOfferedOnlyToNonMembersWhenItHasATitleAndALink() {
        val entity = GeniusBenefitsEntity(title = "Genius", try30DaysTitle = "Try 30 days",
            try30DaysUrl = Url("/genius", "https://www.shop.example"), benefits = listOf(GeniusBenefitsEntity.Benefit("<b>Free</b> delivery")))
        val guest = ProductDetailsItemGeniusBenefits.create(false, entity)!!
        assertTrue(guest.is30DaysVisible())
        assertEquals("https://www.shop.example/genius", guest.try30DaysUrl)
        // The benefit text arrives with HTML tags, and the expected "Free delivery" shows that
        // toString drops the <b> markup.
        assertEquals(listOf("Free delivery"), guest.benefits.map { it.toString() })

        val member = ProductDetailsItemGeniusBenefits.create(true, entity)!!
        assertFalse(member.is30DaysVisible())
        assertEquals(R.color.green, member.benefitColorResId)
        // Without try30DaysUrl the trial stays hidden even for a non-member, while a null entity
        // gives no row at all.
        assertFalse(ProductDetailsItemGeniusBenefits.create(false, entity.copy(try30DaysUrl = null))!!.is30DaysVisible())
        assertNull(ProductDetailsItemGeniusBenefits.create(false, null))
    }
}

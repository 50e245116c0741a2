/*
 * Opens shop links and foreign links through DeepLinkHandler.open and reads the intents it starts
 * from Robolectric's record of started activities. Product and search links go to the bottom
 * navigation activity, with a destination name and an args Bundle as extras. Other site pages open
 * in WebViewActivity with the full URL, and some account links start their own activities. Links
 * with another host or another scheme return false and start nothing.
 */
package ro.calmero.android.deeplinks

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode.adresses_companies.addresses.listing.AddressListingActivity
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.notificationsettings.presentation.ActivityNotifications
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.ActivityAccountSavedCards
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Asserts that open accepted the link, using the URL as the message so a refused link is
     * named. It then takes the next intent that was started.
     */
    private fun open(url: String): Intent? {
        assertTrue(url, DeepLinkHandler.open(app, url))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun shopLinksOpenTheirScreensForeignOnesAreRefused() {
        // Both run before any link is opened, so the handler works with the app context set and
        // Firebase started.
        AndroidContext.instance().init(app)
        startFirebase()

        // The ?ref=home query does not reach the part number: DX12 comes from the path after /pd/.
        val product = open("https://www.shop.example/telefon/pd/DX12/?ref=home")!!
        assertEquals(BottomDestination.ProductDetails.name, product.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        // fromBundle reads back the args Bundle that the handler packed into the intent's extras.
        val args = ProductArgs.fromBundle(product.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS))
        assertEquals("DX12", args.product.partNumberKey)

        val listing = open("emag://search?q=laptop")!!
        assertEquals(BottomDestination.ProductListing.name, listing.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        assertEquals("laptop", listing.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS)!!.getString(KEY_QUERY))

        val web = open("https://www.shop.example/info/termeni")!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.shop.example/info/termeni", web.getStringExtra(WebViewActivity.EXTRA_URL))

        // the app's saved cards, addresses and notification settings screens
        assertEquals(ActivityAccountSavedCards::class.java.name, open("https://www.shop.example/user/cards")!!.component!!.className)
        assertEquals(AddressListingActivity::class.java.name, open("https://www.shop.example/user/listaddress")!!.component!!.className)
        assertEquals(ActivityNotifications::class.java.name, open("emag://account/notifications")!!.component!!.className)

        // Neither the foreign host nor the foreign scheme is accepted, and the null check below
        // confirms neither call started an activity.
        assertFalse(DeepLinkHandler.open(app, "https://other.example/telefon/pd/DX12/"))
        assertFalse(DeepLinkHandler.open(app, "other://product/DX12"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

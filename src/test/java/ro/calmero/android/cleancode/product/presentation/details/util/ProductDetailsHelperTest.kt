/*
 * Checks that ProductDetailsHelper.open picks the target screen from the destination type and
 * carries the product in the intent it starts. A standalone destination starts
 * ActivityProductDetails with the args as extras, and a bottom-navigation one starts
 * ActivityBottomNavigation with a destination name and an args bundle. That second intent is then
 * launched to confirm the bottom navigation puts FragmentProductDetails in its content with the
 * same product.
 */
package ro.calmero.android.cleancode.product.presentation.details.util

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

/**
 * Needs Robolectric for activities, intents and the main looper.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsHelperTest {

    /**
     * A bare activity used as the launcher; its shadow records each intent started instead of
     * opening it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theDestinationTypeChoosesBetweenTheBottomNavigationAndTheProductScreen() {
        val product = Product(partNumberKey = "PHONE1")
        // The referer "push" is read back from the started intent to show tracking data survives
        // the trip.
        val trackingData = TrackingData.Builder().stringReferer("push").build()

        ProductDetailsHelper.open(activity, ProductArgs.create(product = product, headerReferer = "push", trackingData = trackingData,
            destinationType = ProductDetailsDestinationType.Standalone))
        val standalone = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityProductDetails::class.java.name, standalone.component?.className)
        // The args are rebuilt from the extras, the same way the product screen reads them.
        val args = ProductArgs.fromBundle(standalone.extras)
        assertEquals("PHONE1", args.product.partNumberKey)
        assertEquals("push", args.trackingData?.stringReferer)

        // No tracking data here; only the destination type differs from the call above.
        ProductDetailsHelper.open(activity, ProductArgs.create(product = product, destinationType = ProductDetailsDestinationType.BottomNavigation))
        val inBottomNavigation = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityBottomNavigation::class.java.name, inBottomNavigation.component?.className)
        assertEquals("ProductDetails", inBottomNavigation.getStringExtra(ActivityBottomNavigation.EXTRA_DESTINATION))
        // The cast throws if the args bundle is missing.
        val bundle = inBottomNavigation.getBundleExtra(ActivityBottomNavigation.EXTRA_DESTINATION_ARGS) as Bundle
        assertEquals("PHONE1", ProductArgs.fromBundle(bundle).product.partNumberKey)
        // the bottom navigation shows the product's details
        val bottomNavigation = Robolectric.buildActivity(ActivityBottomNavigation::class.java, inBottomNavigation).setup().get()
        // Idling commits the fragment transaction the bottom navigation makes for its destination.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = bottomNavigation.supportFragmentManager.findFragmentById(R.id.bottomNavigationContent) as FragmentProductDetails
        assertEquals("PHONE1", ProductArgs.fromBundle(shown.arguments).product.partNumberKey)
    }
}

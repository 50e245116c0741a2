package ro.calmero.android.testutil

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs

/** Opens the listing tab with [args], as the app's links and screens open it; the controller also stops and starts it. */
fun listingController(args: ProductListingArgs) =
    Robolectric.buildActivity(ActivityBottomNavigation::class.java, ActivityBottomNavigation.getStartIntent(
        RuntimeEnvironment.getApplication(), BottomDestination.ProductListing, args.toBundle(), false
    )).setup()

/** Opens the listing tab with [args] (see [listingController]). */
fun openListing(args: ProductListingArgs): ActivityBottomNavigation = listingController(args).get()

/** The part number keys of the products the listing shows, once the main looper has run. */
fun pnks(list: RecyclerView): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    return (list.adapter as LiveAdapter<*>).currentList.filterIsInstance<ProductListingModel>().map { it.original.partNumberKey }
}

/** The shop's notification card heads the list. */
fun noticed(list: RecyclerView) = (list.adapter as LiveAdapter<*>).currentList.firstOrNull() is InAppNotificationItem

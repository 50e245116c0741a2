/*
 * Opens product details in one of two ways, chosen by args.destinationType. BottomNavigation shows
 * it as a destination inside the bottom navigation host, and the arguments travel as a bundle.
 * Standalone starts ActivityProductDetails with an intent built from the same arguments.
 */
package ro.calmero.android.cleancode.product.presentation.details.util

import android.content.Context
import android.content.Intent
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.product.presentation.details.view.ActivityProductDetails
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.logInCrashlytics

object ProductDetailsHelper {

    @JvmStatic
    fun open(ctx: Context, args: ProductArgs) {
        when (args.destinationType) {
            ProductDetailsDestinationType.BottomNavigation -> {
                // The context's own EmagActivity navigator is used first, and NavUtil's lookup is
                // the fallback when the context is not an EmagActivity or returns none.
                val navigator = (ctx as? EmagActivity)?.findBottomNavigator()
                    ?: NavUtil.findBottomNavigator()

                navigator.navigateUsing(ctx, BottomDestination.ProductDetails, args.toBundle())
            }

            ProductDetailsDestinationType.Standalone -> {
                val intent = ActivityProductDetails.getStartIntent(ctx, args)
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    logInCrashlytics(e)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ctx.startActivity(intent)
                }
            }
        }
    }
}

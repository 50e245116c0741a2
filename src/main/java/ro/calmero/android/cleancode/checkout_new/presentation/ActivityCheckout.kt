/*
 * Hosts the checkout flow in a navigation graph, started with arguments carried in the launching
 * intent's extras. getStartIntent packs a bundle into the intent, and onCreate hands those extras
 * to the graph.
 */
package ro.calmero.android.cleancode.checkout_new.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R

@AndroidEntryPoint
class ActivityCheckout : Hilt_ActivityCheckout() {
    /**
     * Looked up on first use, so it must not be touched before the layout holding the host view is
     * set.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.navHostFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_checkout)
        // The intent extras become the start destination's arguments, which the fragments read
        // back with CheckoutArgs.fromBundle.
        navController.setGraph(R.navigation.nav_graph_checkout, intent.extras)
    }

    // Forwards results to the fragments hosted by the navigation host
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every child of the primary navigation fragment gets every result, whatever the request
        // code, so each fragment must check requestCode itself; with no primary navigation
        // fragment nothing is forwarded.
        supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager
            ?.fragments
            ?.forEach { frag ->
                frag.onActivityResult(requestCode, resultCode, data)
            }
    }

    companion object {
        fun getStartIntent(ctx: Context, args: Bundle): Intent {
            return Intent(ctx, ActivityCheckout::class.java)
                .putExtras(args)
        }
    }
}

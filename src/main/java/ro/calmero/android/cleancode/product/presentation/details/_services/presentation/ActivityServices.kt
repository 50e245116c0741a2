/*
 * Hosts the services navigation graph and passes the bundle from the start intent as the graph's
 * start arguments.
 */
package ro.calmero.android.cleancode.product.presentation.details._services.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.NavigatingEmagActivity

/**
 * Hosts the service sign-up: the personal info form, then the terms. The terms screen ends it with
 * RESULT_OK and the chosen service.
 */
class ActivityServices : NavigatingEmagActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_services)
        // Only on a first creation; after a recreation the fragment manager restores the host it
        // already has.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_graph_services, intent.getBundleExtra(KEY_ARGS))
            // commitNow puts the host in place before onCreate returns, and
            // setPrimaryNavigationFragment gives it back presses.
            supportFragmentManager.beginTransaction()
                .replace(R.id.servicesNavHost, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    companion object {
        private const val KEY_ARGS = "keyArgs"

        /**
         * The args travel as the bundle from ServiceArgs.toBundle, which the graph's start
         * fragment receives.
         */
        fun getStartIntent(context: Context, args: ServiceArgs): Intent =
            Intent(context, ActivityServices::class.java).putExtra(KEY_ARGS, args.toBundle())
    }
}

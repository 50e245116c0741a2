/*
 * Hosts the showroom reservation screen. getStartIntent stores the arguments under KEY_ARGS, and
 * onCreate passes the intent extras unchanged to FragmentReserveInShowroom, which reads them back
 * by that key.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint

/**
 * Reserves a showroom-only offer: hosts the showrooms list of [FragmentReserveInShowroom].
 */
@AndroidEntryPoint
class ActivityReserveInShowroom : Hilt_ActivityReserveInShowroom() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation: after a recreation the fragment manager restores the
        // fragment, and replacing it again would make a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FragmentReserveInShowroom().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    companion object {
        const val KEY_ARGS = "keyArgsReserveInShowroom"

        fun getStartIntent(activity: Activity, args: ArgsReserveInShowroom): Intent =
            Intent(activity, ActivityReserveInShowroom::class.java).putExtras(bundleOf(KEY_ARGS to args))
    }
}

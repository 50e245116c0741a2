/*
 * Hosts the social login navigation graph and picks its first screen from the SocialArgs that
 * getStartIntent packs into the intent. With no email it opens the email check, otherwise the
 * password confirmation.
 */
package ro.calmero.android.cleancode.login.presentation.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.findNavController

import dagger.hilt.android.AndroidEntryPoint

import ro.calmero.android.R

@AndroidEntryPoint
class ActivitySocialLogin : Hilt_ActivitySocialLogin() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_social_login)
    }

    override fun init() {
        super.init()
        val safeArgs = SocialArgs.fromBundle(intent.extras)
        val navController = findNavController(R.id.navHostFragment)
        val graph = navController.navInflater
            .inflate(R.navigation.nav_graph_social_login)
        graph.setStartDestination(
            when {
                // Null and empty email are treated alike.
                safeArgs.email.isNullOrEmpty() -> {
                    R.id.destinationCheckEmail
                }
                else -> R.id.destinationConfirmPassword
            }
        )
        // The same SocialArgs bundle becomes the start destination's arguments, which the
        // fragments read back with SocialArgs.fromBundle.
        navController.setGraph(graph, safeArgs.toBundle())
    }

    companion object {
        fun getStartIntent(ctx: Context, args: SocialArgs) =
            Intent(ctx, ActivitySocialLogin::class.java).apply {
                putExtras(args.toBundle())
            }
    }
}

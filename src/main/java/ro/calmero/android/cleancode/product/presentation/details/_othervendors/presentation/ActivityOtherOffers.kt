/*
 * Shows the other-offers screen as a navigation graph in its own activity. Callers build the
 * launch intent through getStartIntent, which stores an OtherOffersArgs bundle as extras, and
 * onCreate hands those same extras to the graph's start destination.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.findNavController

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity

class ActivityOtherOffers : EmagActivity() {

    /**
     * The lazy delegate delays the lookup until first use in onCreate, after the layout holding
     * navHostFragment has been passed to super.onCreate; an earlier lookup would find no view.
     */
    private val navController: NavController by lazy { findNavController(R.id.navHostFragment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_other_offers)
        overridePendingTransition(R.anim.activity_bottom_up, R.anim.activity_no_anim)

        val graphInflater = navController.navInflater
        val navGraph = graphInflater.inflate(R.navigation.nav_graph_other_offers)
        // Passing intent.extras makes the start destination receive the bundle written by
        // getStartIntent, so it can rebuild the arguments with OtherOffersArgs.fromBundle.
        navController.setGraph(navGraph, intent.extras)
    }


    companion object {

        fun getStartIntent(context: Context, args: OtherOffersArgs): Intent =
            Intent(context, ActivityOtherOffers::class.java).apply {
                putExtras(args.toBundle())
            }
    }
}

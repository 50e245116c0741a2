/*
 * Hosts FragmentProductDetails in a standalone activity. getStartIntent packs ProductArgs into the
 * intent extras, and init reads them back and re-bundles them as the fragment's arguments.
 * onCreate also fits the scrim view to the system bar height.
 */
package ro.calmero.android.cleancode.product.presentation.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R
import ro.calmero.android.cleancode.edgetoedge.fitChildToSystemBarHeight

@AndroidEntryPoint
class ActivityProductDetails : Hilt_ActivityProductDetails() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_product_details)

        applyInsets()
    }

    override fun init() {
        super.init()

        val args = ProductArgs.fromBundle(intent.extras)

        val fragment = FragmentProductDetails().apply {
            arguments = args.toBundle()
        }

        // replace swaps out any fragment already in flContainer. commitNow attaches the new
        // fragment synchronously, before init returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment)
            .commitNow()
    }

    private fun applyInsets() {
        val flContent = findViewById<View>(R.id.flContent)
        val scrimView = findViewById<View>(R.id.scrimView)
        // Sizes scrimView within flContent to the system bar height for the edge-to-edge layout.
        flContent.fitChildToSystemBarHeight(scrimView)
    }

    companion object {

        @JvmStatic
        fun getStartIntent(ctx: Context, args: ProductArgs): Intent =
            Intent(ctx, ActivityProductDetails::class.java).apply {
                putExtras(args.toBundle())
            }
    }
}

/*
 * Hosts the thank-you screen. The start intent carries ThankYouPageArgs as extras, which are read
 * back lazily and passed to ThankYouPageFragment placed in flContainer. Pressing back closes the
 * screen when showroom delivery info is present, and otherwise navigates to the Home bottom
 * destination.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil

@AndroidEntryPoint
class ActivityThankYouPage : Hilt_ActivityThankYouPage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, R.layout.activity_thank_you_screen_new)
    }

    override fun init() {
        super.init()
        // commitNow runs the replacement synchronously, so the fragment is attached before init
        // returns rather than on a later main-thread pass.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, ThankYouPageFragment.newInstance(args))
            .commitNow()
    }

    override fun onBackPressed() {
        if (args.showroomDeliveryInfo != null) {
            finish()
        } else {
            findBottomNavigator().navigateUsing(this, BottomDestination.Home, NavUtil.emptyArgs(), true)
        }
    }

    /**
     * Built on first access from the intent extras; if the extras are null, fromBundle falls back
     * to default args, so showroomDeliveryInfo is null and back leads Home.
     */
    val args by lazy {
        ThankYouPageArgs.fromBundle(intent?.extras)
    }

    companion object {
        @JvmStatic
        fun getStartIntent(ctx: Context, args: ThankYouPageArgs): Intent {
            return Intent(ctx, ActivityThankYouPage::class.java)
                .apply {
                    putExtras(args.toBundle())
                }
        }
    }
}

package ro.calmero.android.cleancode.app

import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation

/**
 * The launcher screen: it opens the bottom navigation and closes itself.
 */
@AndroidEntryPoint
class ActivityStart : Hilt_ActivityStart() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ActivityBottomNavigation::class.java))
        finish()
    }
}

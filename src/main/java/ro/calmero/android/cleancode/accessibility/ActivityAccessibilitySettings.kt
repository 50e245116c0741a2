/*
 * Hosts the accessibility settings in one fragment container, with Hilt injection supplied by its
 * base class.
 */
package ro.calmero.android.cleancode.accessibility

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import ro.calmero.android.R

@AndroidEntryPoint
class ActivityAccessibilitySettings : Hilt_ActivityAccessibilitySettings() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_settings)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, FragmentAccessibilitySettings())
                .commit()
        }
    }
}

/*
 * Sets up the screen's toolbar to lead back, after the base screen's own init has run.
 */
package ro.calmero.android.cleancode._common._base

import androidx.appcompat.widget.Toolbar
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setNavigatingToolbar

/**
 * A screen whose toolbar (id toolbar) leads back.
 */
abstract class NavigatingEmagActivity : EmagActivity() {

    override fun init() {
        super.init()
        // A layout with no toolbar view gets no navigation setup.
        findViewById<Toolbar>(R.id.toolbar)?.let { setNavigatingToolbar(it, true) }
    }
}

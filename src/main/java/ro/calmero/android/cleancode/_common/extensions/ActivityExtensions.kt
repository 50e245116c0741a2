package ro.calmero.android.cleancode._common.extensions

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

fun Activity?.isAlive(): Boolean = this != null && !isFinishing && !isDestroyed

/**
 * Makes the toolbar the action bar; with showBack, its navigation icon goes back as the Back key does, through the
 * screen's own onBackPressed.
 */
fun AppCompatActivity.setNavigatingToolbar(toolbar: Toolbar, showBack: Boolean) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    if (showBack) @Suppress("DEPRECATION") toolbar.setNavigationOnClickListener { onBackPressed() }
}

/*
 * Sets the title and subtitle text views of a view from string resource ids.
 */
package ro.calmero.android.cleancode.favorites.utils

import android.view.View
import ro.calmero.android.R
import ro.calmero.android.views.FLightTextView
import ro.calmero.android.views.FRegularTextView

fun View.radioTitleUpdate(title: Int, subtitle: Int) = run {
    // The !! makes a layout lacking either view throw rather than skip it.
    findViewById<FRegularTextView>(R.id.tvTitle)!!.setText(title)

    findViewById<FLightTextView>(R.id.tvSubtitle)!!.setText(subtitle)
}

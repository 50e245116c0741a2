package ro.calmero.android.cleancode._common.extensions

import androidx.fragment.app.Fragment

object FragmentUtils {

    fun getScreenWidth(fragment: Fragment): Int = fragment.resources.displayMetrics.widthPixels
}

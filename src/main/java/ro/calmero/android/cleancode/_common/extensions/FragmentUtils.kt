/*
 * Reads the screen width for a fragment; requireContext throws when the fragment isn't attached.
 */
package ro.calmero.android.cleancode._common.extensions

import androidx.fragment.app.Fragment
import ro.calmero.android.utils.Utils

object FragmentUtils {

    fun getScreenWidth(fragment: Fragment): Int = Utils.getScreenWidth(fragment.requireContext())
}

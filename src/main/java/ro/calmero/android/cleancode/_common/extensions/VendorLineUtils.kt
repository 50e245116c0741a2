package ro.calmero.android.cleancode._common.extensions

import android.content.Context
import ro.calmero.android.cleancode.cart.presentation.model.LineSinglePresentationModel
import ro.calmero.android.holders.BundleInfo

object VendorLineUtils {

    /** The line's product name; a product of a bundle is named after its bundle too. */
    fun getDisplayName(lineSingle: LineSinglePresentationModel, bundleInfo: BundleInfo?, context: Context): CharSequence? {
        val bundleName = bundleInfo?.takeIf { it.hasBundle }?.name
        return if (bundleName.isNullOrEmpty()) lineSingle.name else "$bundleName: ${lineSingle.name}"
    }
}

/*
 * Builds a home entry whose label joins the localized delivery_in string with the location's
 * formatted name.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.formattedName
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location

data class HomeDeliveryEstimationLocationItem(
        val label: String,
        override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem {

    companion object {
        /**
         * Returns null when the location has no locality, so no entry is built. Otherwise the
         * label is "<delivery_in text> <formatted name>" and the sort value is the default 0.
         */
        fun create(location: Location): HomeDeliveryEstimationLocationItem? {
            return if (location.locality != null) {
                val deliveryEstimationLabel = "${Pocket.getString(R.string.delivery_in)} ${formattedName(location)}"

                HomeDeliveryEstimationLocationItem(deliveryEstimationLabel)
            } else {
                null
            }
        }
    }

}

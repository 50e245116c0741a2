/*
 * Carries the title, description and link for the reviews info bottom sheet, converting them to
 * and from an Android Bundle so they can travel as fragment arguments. toBundle and fromBundle use
 * the same private keys, so the two must stay in step.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2.infopoint

import android.os.Bundle

data class ReviewsInfoPointArgs(
    val title: String,
    val description: String,
    val moreInfoLink: String,
) {
    companion object {
        private const val KEY_TITLE = "keyTirle"
        private const val KEY_DESCRIPTION = "keyDescription"
        private const val KEY_MORE_INFO_LINK = "keyMoreInfoLink"

        /**
         * Returns null only when the bundle itself is null; a missing key gives an empty string
         * rather than null.
         */
        fun fromBundle(bundle: Bundle?): ReviewsInfoPointArgs? {
            return bundle?.let {
                ReviewsInfoPointArgs(
                    title = it.getString(KEY_TITLE).orEmpty(),
                    description = it.getString(KEY_DESCRIPTION).orEmpty(),
                    moreInfoLink = it.getString(KEY_MORE_INFO_LINK).orEmpty(),
                )
            }
        }
    }

    fun toBundle() = Bundle().apply {
        putString(KEY_TITLE, title)
        putString(KEY_DESCRIPTION, description)
        putString(KEY_MORE_INFO_LINK, moreInfoLink)
    }
}

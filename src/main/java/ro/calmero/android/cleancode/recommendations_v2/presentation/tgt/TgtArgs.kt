/*
 * Carries the arguments of the tgt recommendation screen, both as a Parcelable and as a Bundle
 * keyed by fixed strings. fromBundle and toBundle use the same private key constants, so a bundle
 * written by toBundle reads back into an equal TgtArgs, and any key missing from a bundle becomes
 * null.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.tgt

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TgtArgs(
    val productIds: ArrayList<String>? = null,
    val orderIds: ArrayList<String>? = null,
    val recZone: String? = null,
    val recCampaignId: String? = null,
    val title: String? = null,
    val position: String? = null,
    val ref: String? = null,
) : Parcelable {

    companion object {
        /**
         * Reads each field by its key, so a bundle from another source only needs the keys it
         * sets.
         */
        fun fromBundle(bundle: Bundle?): TgtArgs {
            return if (bundle != null) {
                //@formatter:off
                TgtArgs(
                    recZone         = bundle.getString(keyRecZone),
                    recCampaignId   = bundle.getString(keyRecCampaignId),
                    productIds      = bundle.getStringArrayList(keyProductIds),
                    orderIds        = bundle.getStringArrayList(keyOrderIds),
                    title           = bundle.getString(keyTitle),
                    position        = bundle.getString(keyPosition),
                    ref             = bundle.getString(keyRef),
                )
                //@formatter:on
            } else {
                // A null bundle gives an instance with every field null, the same as calling the
                // constructor with no arguments.
                TgtArgs(
                    recZone         = null,
                    recCampaignId   = null,
                    productIds      = null,
                    orderIds        = null,
                    title           = null,
                    position        = null,
                    ref             = null,
                )
            }
        }

        /**
         * Renaming a key changes the bundle format: bundles written under the old name read back
         * as null for that field.
         */
        private const val keyRecZone = "recZone"
        private const val keyRecCampaignId = "recCampaignId"
        private const val keyProductIds = "productIds"
        private const val keyOrderIds = "orderIds"
        private const val keyTitle = "title"
        private const val keyPosition = "position"
        private const val keyRef = "ref"
    }

    /**
     * Null fields are still written under their keys, so every bundle holds all seven keys and
     * reading one returns null again.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            //@formatter:off
            putStringArrayList(keyProductIds,       productIds)
            putStringArrayList(keyOrderIds,         orderIds)
            putString(keyRecZone,                   recZone)
            putString(keyRecCampaignId,             recCampaignId)
            putString(keyTitle,                     title)
            putString(keyPosition,                  position)
            putString(keyRef,                       ref)
            //@formatter:on
        }
    }
}

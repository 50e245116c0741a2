package ro.calmero.android.cleancode.microsite.presentation

import android.os.Bundle
import java.io.Serializable
import ro.calmero.android.cleancode.microsite.util.CampaignType
import ro.calmero.android.deeplinks.KEY_CAMPAIGN_ID

/**
 * What the microsite (a promotion's sections) opens with: the promotion, the section to show first
 * (-1 for the first one), the kind of campaign and where the user came from.
 */
data class MicrositeArgs(
    val promoId: Int,
    val sectionId: Int,
    val campaignType: CampaignType,
    val title: String?,
    val ref: String?,
    val referer: String?,
    val listSource: String?,
    val navId: String?,
    val slug: String?,
    val url: String?,
) : Serializable {

    fun toBundle(): Bundle = Bundle().apply { putSerializable(KEY_MICROSITE_ARGS, this@MicrositeArgs) }

    companion object {
        private const val KEY_MICROSITE_ARGS = "keyMicrositeArgs"

        /** The args the loading screen hands on, else those of a microsite link (its campaign id, ref and referer). */
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): MicrositeArgs = bundle?.getSerializable(KEY_MICROSITE_ARGS) as? MicrositeArgs
            ?: MicrositeArgs(
                bundle?.getString(KEY_CAMPAIGN_ID)?.toIntOrNull() ?: 0, -1, CampaignType.DEFAULT, null,
                bundle?.getString("ref"), bundle?.getString("referer"), null, bundle?.getString("nav_id"), null, null
            )
    }
}

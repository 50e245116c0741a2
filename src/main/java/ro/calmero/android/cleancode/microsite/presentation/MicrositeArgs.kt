package ro.calmero.android.cleancode.microsite.presentation

import android.os.Bundle
import java.io.Serializable
import ro.calmero.android.cleancode.microsite.util.CampaignType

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
    }
}

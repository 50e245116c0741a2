/*
 * Maps a nullable KycDialogBenefit holder to a serializable model holding its icon and text, or to
 * null when the holder is null.
 */
package ro.calmero.android.cleancode.kyc.data

import ro.calmero.android.holders.KycDialogBenefit
import java.io.Serializable

data class KycBenefitModel(
    val icon: String? = null,
    val text: String? = null,
) : Serializable {

    companion object {

        fun create(kycBenefit: KycDialogBenefit?) = kycBenefit?.let {
            KycBenefitModel(
                icon = it.icon,
                text = it.text,
            )
        }
    }
}

/*
 * Converts a KycDialog holder into a serializable model, copying url into buttonUrl and turning
 * each benefit into a model through KycBenefitModel.create.
 */
package ro.calmero.android.cleancode.kyc.data

import ro.calmero.android.holders.KycDialog
import java.io.Serializable

data class KycDialogModel(
    val title: String? = null,
    val description: String? = null,
    val buttonText: String? = null,
    val buttonUrl: String? = null,
    val benefit: List<KycBenefitModel> = emptyList(),
) : Serializable {

    companion object {

        /**
         * A null dialog gives null; null benefit entries are dropped, and a null benefit list
         * becomes empty.
         */
        fun create(kycDialog: KycDialog?) = kycDialog?.let {
            KycDialogModel(
                title = it.title,
                description = it.description,
                buttonText = it.buttonText,
                buttonUrl = it.url,
                benefit = it.benefit?.mapNotNull { kycBenefit ->
                    KycBenefitModel.create(
                        kycBenefit
                    )
                } ?: emptyList(),
            )
        }
    }
}

package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.cleancode.product.data.model.GeniusBenefits

/**
 * The Genius trial offer on the product page, with the query the trial's page is opened with.
 */
class ProductDetailsGeniusTrialUpcell private constructor(
    val benefits: GeniusBenefits,
    val queryParams: Map<String, Any>
) : DisplayableProductDetailsItem {

    override val SORT_ID = "genius_trial"

    companion object {
        fun create(benefits: GeniusBenefits?, queryParams: Map<String, Any>): ProductDetailsGeniusTrialUpcell? =
            benefits?.takeIf { !it.title.isNullOrEmpty() }?.let { ProductDetailsGeniusTrialUpcell(it, queryParams) }
    }
}

/*
 * Turns a nullable genius-benefits entity into an immutable, serializable product-details item,
 * replacing missing strings with empty ones. The private constructor makes create the only entry
 * point, and create returns null when no entity is given.
 */
package ro.calmero.android.cleancode.product.domain.model

import androidx.annotation.ColorRes
import java.io.Serializable
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode.product.data.model.GeniusBenefitsEntity

data class ProductDetailsItemGeniusBenefits private constructor(
    val title: String = "",
    val subtitle: String = "",
    val try30DaysTitle: String = "",
    val try30DaysUrl: String = "",
    val benefits: List<CharSequence> = emptyList(),
    val isGeniusMember: Boolean = false,
    @ColorRes val benefitColorResId: Int = 0
) : DisplayableProductDetailsItem, Serializable {
    override val SORT_ID: String = "genius_benefits"

    /**
     * The 30-day trial offer shows only for non-members, and only when both its title and URL are
     * non-empty.
     */
    fun is30DaysVisible(): Boolean = !isGeniusMember && try30DaysTitle.isNotEmpty() && try30DaysUrl.isNotEmpty()

    companion object {
        fun create(isGeniusMember: Boolean, benefitsEntity: GeniusBenefitsEntity?): ProductDetailsItemGeniusBenefits? =
            benefitsEntity?.let { entity ->
                ProductDetailsItemGeniusBenefits(
                    title = entity.title.orEmpty(),
                    subtitle = entity.subtitle.orEmpty(),
                    try30DaysTitle = entity.try30DaysTitle.orEmpty(),
                    try30DaysUrl = entity.try30DaysUrl?.formattedUrl.orEmpty(),
                    benefits = entity.benefits?.map { it.benefitText.orEmpty().fromHtml() }.orEmpty(),
                    isGeniusMember = isGeniusMember,
                    benefitColorResId = if (isGeniusMember) R.color.green else R.color.primary_icon_background
                )
            }
    }
}

/*
 * Carries only the genius_benefits sort id and holds no data.
 */
package ro.calmero.android.cleancode.product.domain.model

class ProductDetailsItemGeniusBenefitsMock : DisplayableProductDetailsItem {
    override val SORT_ID: String = "genius_benefits"
}

package ro.calmero.android.cleancode.product.domain.model

/**
 * The tabs that jump to the page's sections: one for each row's sort id, in the page's order.
 */
class ProductDetailsItemSectionTabs private constructor(
    val sections: List<String>,
    override val SORT_ID: String
) : DisplayableProductDetailsItem {

    companion object {
        fun create(items: List<DisplayableProductDetailsItem>, identifier: String = "section_tabs") =
            ProductDetailsItemSectionTabs(items.map { it.SORT_ID }.distinct(), identifier)
    }
}

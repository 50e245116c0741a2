package ro.calmero.android.cleancode.product.domain.model

/**
 * One row of the product details page; SORT_ID names its place in the page's items order.
 */
interface DisplayableProductDetailsItem {
    val SORT_ID: String
}

package ro.calmero.android.adapters.product.listing

/**
 * An item that a product listing can show: products and the headers, notices and widgets between them.
 */
interface DisplayableProductListingItem

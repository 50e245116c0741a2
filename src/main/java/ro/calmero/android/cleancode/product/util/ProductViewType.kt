package ro.calmero.android.cleancode.product.util

import ro.calmero.android.holders.Category

/**
 * How a product's page is laid out, after its category's display type: fashion or the default.
 */
@Suppress("EnumEntryName")
enum class ProductViewType(val value: String) {
    default(Category.typeDefault),
    fashion(Category.typeFashion);

    companion object {
        fun from(displayType: String?) = values().firstOrNull { it.value == displayType } ?: default
    }
}

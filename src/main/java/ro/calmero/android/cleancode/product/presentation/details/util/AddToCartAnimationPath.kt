/*
 * Maps each add-to-cart animation variant to the path of a JSON animation asset, which is chosen
 * once, at construction, from a single boolean flag. Every subclass passes one of its two literal
 * paths to the shared path property, so callers only read path. DefaultCart, BlackFriday and
 * OutOfStock take isOldPath and pick the "_old" file when it is true. UnfairPrice and
 * ShowroomReservation instead take isBfPathEnabled and pick the "_bf" file.
 */
package ro.calmero.android.cleancode.product.presentation.details.util

@Suppress("MemberVisibilityCanBePrivate")
sealed class AddToCartAnimationPath(val path: String) {
    /**
     * For example, DefaultCart(true).path is product_details_add_to_cart_old.json, while
     * DefaultCart(false).path is product_details_add_to_cart.json.
     */
    class DefaultCart(isOldPath: Boolean) : AddToCartAnimationPath(
        if (isOldPath) "animations/product/details/product_details_add_to_cart_old.json"
        else "animations/product/details/product_details_add_to_cart.json"
    )

    class BlackFriday(isOldPath: Boolean) : AddToCartAnimationPath(
        if (isOldPath) "animations/product/details/product_details_add_to_cart_bf_old.json"
        else "animations/product/details/product_details_add_to_cart_bf.json"
    )

    class OutOfStock(isOldPath: Boolean) : AddToCartAnimationPath(
        if (isOldPath) "animations/product/details/product_details_out_of_stock_old.json"
        else "animations/product/details/product_details_out_of_stock.json"
    )

    /**
     * Here the flag selects the "_bf" asset rather than an "_old" one, so UnfairPrice(true)
     * resolves to product_details_add_to_cart_unfair_bf.json.
     */
    class UnfairPrice(isBfPathEnabled: Boolean) : AddToCartAnimationPath(
        if (isBfPathEnabled) "animations/product/details/product_details_add_to_cart_unfair_bf.json"
        else "animations/product/details/product_details_add_to_cart_unfair.json"
    )

    class ShowroomReservation(isBfPathEnabled: Boolean) : AddToCartAnimationPath(
        if (isBfPathEnabled) "animations/product/details/product_details_reserve_in_showroom_bf.json"
        else "animations/product/details/product_details_reserve_in_showroom.json"
    )
}

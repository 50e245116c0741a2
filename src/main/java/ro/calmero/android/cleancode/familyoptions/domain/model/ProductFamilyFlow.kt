package ro.calmero.android.cleancode.familyoptions.domain.model

/**
 * What the family options picker was opened for: to add the chosen product to the favourites or to the cart.
 */
enum class ProductFamilyFlow {
    Favorite,
    Cart
}

fun ProductFamilyFlow.isCart(): Boolean = this == ProductFamilyFlow.Cart

/*
 * JSON body that lists the products to add to the cart under the products key.
 */
package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName

data class AddProductsToCartRequestBody(
    @SerializedName("products")
    val products: List<ATCProductRequest>
)

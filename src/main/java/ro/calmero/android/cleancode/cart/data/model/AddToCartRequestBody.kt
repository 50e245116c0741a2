/*
 * Serializable request body that carries the products to add to the cart under the products key.
 */
package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AddToCartRequestBody(@SerializedName("products") val products: List<ATCProductRequest>) : Serializable

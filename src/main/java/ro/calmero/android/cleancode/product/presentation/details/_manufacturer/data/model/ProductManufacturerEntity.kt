package ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Product

/**
 * The manufacturer's other models of a product: the products of one relation (newer model or predecessors).
 */
data class ProductManufacturerEntity(
    @SerializedName("products")
    val products: List<Product>? = null
) : Serializable

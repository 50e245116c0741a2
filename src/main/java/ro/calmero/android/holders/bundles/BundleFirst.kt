package ro.calmero.android.holders.bundles

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.OfferFlags
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Product

/**
 * A pack of products sold together; packageConfig is what the cart is sent to add the pack.
 */
data class BundleFirst(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("flags")
    val flags: OfferFlags? = null,
    @SerializedName("price")
    val price: Price? = null,
    @SerializedName("price_metro")
    val priceMetro: Price? = null,
    @SerializedName("items")
    val items: List<Product>? = null,
    @SerializedName("force_images")
    val forceImages: Boolean = false,
    @SerializedName("extra_pic")
    val extra_pic: Int = 0,
    @SerializedName("package_config")
    val packageConfig: String? = null
) : Serializable

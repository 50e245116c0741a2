/*
 * Holds one line entry decoded from JSON by Gson, with gifts and warranties nested as lists of the
 * same type. Prices arrive as strings and are parsed into doubles on each read. The class is
 * Java-serializable under a fixed version id.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._buyback.data.model.BuybackV2

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. When Gson builds an
 * instance through it, absent keys keep their defaults, for example quantity -1 and allowFavorites
 * true.
 */
data class LineSingle(
    @SerializedName("item_id")
    val itemId: String? = null,

    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("part_number_key")
    val partNumberKey: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val _price: String? = null,

    @SerializedName("unit_price")
    val _unitPrice: String? = null,

    @SerializedName("pricing_info")
    val priceInfo: Price? = null,

    @SerializedName("quantity")
    val quantity: Int = -1,

    @SerializedName("block_quantity")
    val blockQuantity: Boolean = false,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("services_list")
    val services: List<ServiceItemsGroup>? = null,

    @SerializedName("gifts")
    val gifts: List<LineSingle>? = null,

    @SerializedName("warranties")
    val warranties: List<LineSingle>? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("category_id")
    val categoryId: Int? = null,

    @SerializedName("brand")
    val brand: String? = null,

    @SerializedName("brand_id")
    val brandId: Int? = null,

    @SerializedName("scm_super_category")
    val scmSuperCategory: Category? = null,

    @SerializedName("department")
    val department: Department? = null,

    @SerializedName("subdepartment")
    val subDepartment: SubDepartment? = null,

    @SerializedName("has_accessories")
    val hasAccessories: Boolean = false,

    @SerializedName("is_buyback_checked")
    val isBuybackChecked: Boolean = false,

    @SerializedName("availability")
    val availability: String? = null,

    @SerializedName("allow_favorites")
    val allowFavorites: Boolean = true,

    @SerializedName("is_donation")
    val isDonation: Boolean = false,

    @SerializedName("recycle_warranties")
    val recycleWarranty: RecycleWarranty? = null,

    @SerializedName("buyback_v2")
    val buybackV2: BuybackV2? = null,

    @SerializedName("has_buyback_v2")
    val hasBuybackV2: Boolean = false
) : Serializable {

    // Fills only id, part number key and name. Every other field keeps its default, so price reads
    // 0.0 and services is null.
    constructor(id: String, pnk: String, name: String) : this(
        itemId = id,
        partNumberKey = pnk,
        name = name
    )

    // Parsed again on every read. A null string gives 0.0, "12.50" gives 12.5, and a non-numeric
    // string throws NumberFormatException.
    val price: Double
        get() = _price?.toDouble() ?: 0.0

    // Follows the same parsing and null rule as price, applied to the unit price string.
    val unitPrice: Double
        get() = _unitPrice?.toDouble() ?: 0.0

    companion object {
        /**
         * A const in a companion compiles to a static field on LineSingle, which is where Java
         * serialization reads the version id from.
         */
        private const val serialVersionUID = 8393938379945962112L
    }
}

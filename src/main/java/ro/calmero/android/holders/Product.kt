package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.compare.presentation.model.DisplayableCompareListingItem
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.holders.product.characteristic.Characteristic

/**
 * A product as the shop's server sends it in listings and on the product page, with the offer
 * shown for it and the other sellers' offers. Every parameter has a default, so Java and Gson get
 * a no-argument constructor and missing keys keep these defaults.
 */
data class Product(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("part_number_key")
    var partNumberKey: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("url")
    val url: Url? = null,
    @SerializedName("brand")
    var brand: Brand? = null,
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("category")
    var category: Category? = null,
    @SerializedName("offer")
    var offer: Offer = Offer(),
    @SerializedName("offers")
    val multipleOffers: List<Offer>? = null,
    @SerializedName("used_offers")
    val usedOffers: List<Offer>? = null,
    @SerializedName("offers_count")
    val offersCount: Int = 0,
    @SerializedName("image")
    var image: ImageGallery? = null,
    @SerializedName("images")
    val imageGallery: List<ImageGallery>? = null,
    @SerializedName("image_360")
    val image360: Url? = null,
    @SerializedName("flags")
    val flags: ProductFlags = ProductFlags(),
    @SerializedName("campaigns")
    var campaigns: List<ProductCampaign>? = null,
    @SerializedName("cart_button_layout")
    var cartButtonLayout: CartButtonLayout? = null,
    @SerializedName("has_installation_service")
    val hasInstallationService: Boolean = false,
    @SerializedName("ref")
    var ref: String? = null,
    @SerializedName("ref_code")
    val refCode: String? = null,
    @SerializedName("aid")
    val aid: String? = null,
    @SerializedName("feedback")
    val feedback: ProductFeedback = ProductFeedback(),
    var resource: Resource? = null,
    @SerializedName("family_characteristics")
    val familyCharacteristics: FamilyCharacteristics? = null,
    @SerializedName("dsa")
    val dsa: ProductDsa? = null,
    @SerializedName("gspr")
    val gspr: ProductGspr? = null
) : Serializable, DisplayableCompareListingItem {

    /**
     * The id of the offer shown for this product.
     */
    fun getOfferId(): Int = offer.id

    /**
     * The services (extra warranty, ProtectPlus) offered with this product.
     */
    @SerializedName("services")
    val services: List<ServiceItemsGroup>? = null

    /**
     * The family this product belongs to (its colours, sizes, ...), null for a product on its own.
     */
    @SerializedName("family")
    val family: ProductFamily? = null

    /**
     * The shopping assistant's card, where the product has one.
     */
    @SerializedName("configurator")
    val configurator: ProductConfigurator? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("characteristics")
    val characteristics: List<Characteristic>? = null

    @SerializedName("documents")
    val documents: List<ProductDocument>? = null

    @SerializedName("videos")
    val videos: List<ProductVideo>? = null

    @SerializedName("fashion_reference")
    val fashionReference: FashionReference? = null

    /**
     * The service products (such as installation) that can be bought with this product.
     */
    @SerializedName("associated_services")
    val associatedServices: List<Product>? = null
}

/**
 * A family of products that differ by characteristics: each characteristic with the family's products for its values.
 */
data class ProductFamily(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("characteristics")
    val characteristics: List<Characteristic>? = null
) : Serializable

/**
 * The family characteristics (colour, size, ...) and the values this product of the family has.
 */
data class FamilyCharacteristics(
    @SerializedName("characteristics")
    val characteristics: List<Characteristic>? = null
) : Serializable

/**
 * Who pays for a sponsored product (Digital Services Act): the beneficiary and the payer of the ad.
 */
data class ProductDsa(
    @SerializedName("ads")
    val adsDSA: AdsDsa? = null
) : Serializable

data class AdsDsa(
    @SerializedName("beneficiary")
    val beneficiary: String? = null,
    @SerializedName("payer")
    val payer: String? = null
) : Serializable

/**
 * The product-safety (GSPR) page of a product: the button's text and the page's address.
 */
data class ProductGspr(
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("url")
    val url: Url? = null
) : Serializable

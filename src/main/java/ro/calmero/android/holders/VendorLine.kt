package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.cart.data.model.LineVoucherEntity
import ro.calmero.android.cleancode.cart.data.model.QuantityRestrictionEntity
import ro.calmero.android.cleancode.cart.data.model.VendorLineWalletInformation
import ro.calmero.android.cleancode.product.presentation.details._notification.domain.ProductNotificationEntity

/**
 * One line of a vendor's cart: a product (or bundle) with its quantity and the line's total.
 */
data class VendorLine(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("quantity")
    val quantity: Int = 0,
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("products")
    val products: List<LineSingle>? = null,
    @SerializedName("vendor")
    val vendor: Vendor? = null,
    @SerializedName("bundle_info")
    val bundleInfo: BundleInfo? = null,
    @SerializedName("pricing_info")
    val pricingInfo: Price? = null,
    @SerializedName("quantity_restriction")
    val quantityRestriction: QuantityRestrictionEntity? = null,
    @SerializedName("unified_badges")
    val unifiedBadges: List<UnifiedBadge>? = null,
    @SerializedName("recycle_warranties")
    val recycleWarranty: RecycleWarranty? = null,
    @SerializedName("wallet_information")
    val walletInformation: VendorLineWalletInformation? = null,
    @SerializedName("notifications")
    val notifications: List<ProductNotificationEntity>? = null,
    @SerializedName("line_applicable_vouchers")
    val lineApplicableVouchers: List<LineVoucherEntity>? = null,
    @SerializedName("line_vouchers")
    val lineVouchers: List<LineVoucherEntity>? = null,
    @SerializedName("is_adult_only")
    val isAdultOnly: Boolean = false,
    @SerializedName("is_fulfilment_by_emag")
    val isFulfilmentByEmag: Boolean = false,
    @SerializedName("primary_product")
    val primaryProduct: LineSingle? = null,
    @SerializedName("insured")
    val insured: Boolean = false
) : Serializable {
    /** The products of the line, one for a single product, each product for a bundle. */
    val bundleProductsList: List<LineSingle>
        get() = products.orEmpty()
}

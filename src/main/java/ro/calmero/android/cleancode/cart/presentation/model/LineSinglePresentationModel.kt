/*
 * Turns a cart line holder, plus flags the caller supplies, into a flat model that the cart screen
 * reads. The companion create method reads the holder's fields and replaces null identifiers,
 * names and lists with empty values. It also works out the buyback, buyback flip, accessories and
 * selected-service values before handing everything to the constructor. The constructor only
 * stores what it is given, apart from the adult-only mask, which it computes from two of those
 * values.
 */
package ro.calmero.android.cleancode.cart.presentation.model

import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.cart.domain.utils.getShouldShowBuyBackFlip
import ro.calmero.android.cleancode.cart.domain.utils.getShouldShowBuyback
import ro.calmero.android.cleancode.cart.domain.utils.setSelectedServices
import ro.calmero.android.cleancode.cart_new.domain.model.BuyBackFlipUIModel
import ro.calmero.android.cleancode.cart_new.domain.model.BuybackDomainModel
import ro.calmero.android.cleancode.cart_new.utils.ProductCartConfig
import ro.calmero.android.cleancode.product.domain.model.listing.WalletBadge
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.holders.BundleInfo
import ro.calmero.android.holders.Category
import ro.calmero.android.holders.Department
import ro.calmero.android.holders.LineSingle
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.SubDepartment

/**
 * All properties are read-only except deliveryEstimate and displayAdultOnlyMask, so those two can
 * still change after create returns.
 */
class LineSinglePresentationModel(
    val id: String,
    val productId: String,
    val pnk: String,
    val name: String,
    val image: String?,
    val quantity: Int,
    val gifts: List<LineSingle>,
    val extraServiceList: List<ServiceItemsGroup>,
    val category: String?,
    val superCategory: Category?,
    val bundleInfo: BundleInfo? = null,
    val allowAddToFavorites: Boolean = false,
    val isMain: Boolean,
    val errorMessage: String? = null,
    val buyback: BuybackDomainModel? = null,
    val vendorName: String? = null,
    val isVendorEmag: Boolean = false,
    val isAccessoriesAvailable: Boolean = false,
    val selectedServices: List<ServicePresentationModel>,
    val vendorLineId: String,
    val productCartConfig: ProductCartConfig? = null,
    val walletBadge: WalletBadge? = null,
    val hasUserConsent: Boolean = false,
    val isAdultOnly: Boolean = false,
    val buyBackFlipUIModel: BuyBackFlipUIModel? = null,
    var deliveryEstimate: CharSequence? = null,
    val isFulfilmentByEmag: Boolean = false,
    val isNewGrouping: Boolean = false,
    val brandName: String? = null,
    val brandId: Int? = null,
    val department: Department? = null,
    val subDepartment: SubDepartment? = null,
    val vendorId: Int? = null,
    val categoryId: Int? = null,
) {
    /**
     * This is set once at construction and is true only for adult-only items without consent; for
     * example, isAdultOnly true with hasUserConsent false gives true. Because it is a var, callers
     * can clear it later without rebuilding the model.
     */
    var displayAdultOnlyMask: Boolean = isAdultOnly && !hasUserConsent

    companion object {
        /**
         * JvmStatic lets Java callers use LineSinglePresentationModel.create directly instead of
         * going through Companion.
         */
        @JvmStatic
        fun create(
            lineSingle: LineSingle,
            bundleInfo: BundleInfo? = null,
            isMain: Boolean = false,
            errorMessage: String? = null,
            vendorName: String? = null,
            isVendorEmag: Boolean = false,
            vendorLineId: String? = null,
            productCartConfig: ProductCartConfig? = null,
            walletBadge: WalletBadge? = null,
            buyBackEvaluation: BuyBackEvaluation? = null,
            hasUserConsent: Boolean = false,
            isAdultOnly: Boolean = false,
            hasBundle: Boolean = false,
            isCartAccessoriesEnabled: Boolean,
            deliveryEstimate: CharSequence? = null,
            isFulfilmentByEmag: Boolean = false,
            isNewGrouping: Boolean = false,
            vendorId: Int? = null,
        ): LineSinglePresentationModel {

            // This call comes before any field is read, so every read below sees lineSingle as it
            // is after the call.
            lineSingle.setSelectedServices()

            // A null id, product id, part number key or name becomes an empty string, so these
            // constructor arguments are never null, while image and category keep their nulls.
            val id = lineSingle.itemId ?: ""
            val productId = lineSingle.productId ?: ""
            val pnk = lineSingle.partNumberKey ?: ""
            val name = lineSingle.name ?: ""
            val image = lineSingle.image
            val quantity = lineSingle.quantity
            // A null gifts or services list becomes an empty list, so the model's lists are never
            // null.
            val gifts = lineSingle.gifts ?: emptyList()
            val services = lineSingle.services ?: emptyList()
            val category = lineSingle.category
            val superCategory = lineSingle.scmSuperCategory
            val allowAddToFavorites = lineSingle.allowFavorites
            // Show buyback on the lead product only when it's NOT part of a bundle.
            val showBuyback = isMain &&
                lineSingle.getShouldShowBuyback()
            // The buyback model is always built and then replaced by null when hasBundle is true.
            // For example, isMain true with hasBundle true gives a null buyback, whatever the
            // holder's buyback data says.
            val buyback = BuybackDomainModel.create(
                buyBackV2 = lineSingle.buybackV2,
                isBuybackChecked = lineSingle.isBuybackChecked,
                showBuyback = showBuyback,
            ).takeIf { !hasBundle }
            // All three must hold; for example, a line with accessories while the feature is
            // enabled still gets false when it is not the main line.
            val isAccessoriesAvailable = isCartAccessoriesEnabled
                    && lineSingle.hasAccessories
                    && isMain
            val warranties = lineSingle.warranties
            // Each warranty line becomes a service model capped at this line's quantity, and null
            // warranties give an empty list.
            val selectedServices = warranties?.map {
                ServicePresentationModel.create(
                    primaryProductId = lineSingle.itemId.toString(),
                    maxQuantity = lineSingle.quantity,
                    serviceLineSingle = it,
                )
            } ?: emptyList()
            // This shadows the parameter, so from here on vendorLineId is the non-null form, with
            // an empty string in place of null.
            val vendorLineId = vendorLineId ?: ""

            // The flip model uses a different show check from the plain buyback,
            // getShouldShowBuyBackFlip instead of getShouldShowBuyback, and it still requires the
            // main line.
            val buyBackFlipUIModel = BuyBackFlipUIModel.create(
                buyback = lineSingle.buybackV2,
                buyBackEvaluation = buyBackEvaluation,
                isBuybackChecked = lineSingle.isBuybackChecked,
                showBuyback = isMain && lineSingle.getShouldShowBuyBackFlip(),
                isBuyBackFlipRedesignEnabled = productCartConfig?.isBuyBackFlipRedesignEnabled.normalize(),
            ).takeIf {
                // The flip model is kept only when there is no bundle, the config's flip flag is
                // on, and the holder has buybackV2 data; if any of these fails, it is null.
                !hasBundle && productCartConfig?.isBuyBackFlipEnabled.normalize() && lineSingle.buybackV2 != null
            }

            // The brand, category id and department fields are copied unchanged and may be null.
            val brandName = lineSingle.brand
            val brandId = lineSingle.brandId
            val categoryId = lineSingle.categoryId
            val department = lineSingle.department
            val subDepartment = lineSingle.subDepartment

            // Values not derived above, such as bundleInfo, vendorName, walletBadge and vendorId,
            // go to the constructor exactly as passed to create.
            return LineSinglePresentationModel(
                id = id,
                productId = productId,
                pnk = pnk,
                name = name,
                image = image,
                quantity = quantity,
                gifts = gifts,
                extraServiceList = services,
                category = category,
                superCategory = superCategory,
                bundleInfo = bundleInfo,
                allowAddToFavorites = allowAddToFavorites,
                isMain = isMain,
                errorMessage = errorMessage,
                buyback = buyback,
                vendorName = vendorName,
                isVendorEmag = isVendorEmag,
                isAccessoriesAvailable = isAccessoriesAvailable,
                selectedServices = selectedServices,
                vendorLineId = vendorLineId,
                productCartConfig = productCartConfig,
                walletBadge = walletBadge,
                hasUserConsent = hasUserConsent,
                isAdultOnly = isAdultOnly,
                buyBackFlipUIModel = buyBackFlipUIModel,
                deliveryEstimate = deliveryEstimate,
                isFulfilmentByEmag = isFulfilmentByEmag,
                isNewGrouping = isNewGrouping,
                brandName = brandName,
                brandId = brandId,
                department = department,
                subDepartment = subDepartment,
                vendorId = vendorId,
                categoryId = categoryId
            )
        }
    }
}

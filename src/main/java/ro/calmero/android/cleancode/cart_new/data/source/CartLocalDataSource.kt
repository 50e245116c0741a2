/*
 * Stateless singleton for CartNewDataSource. Each of its thirteen methods returns
 * ApiResult.NetworkError at once, with no I/O, and ignores its arguments. Callers therefore always
 * take their NetworkError branch.
 */
package ro.calmero.android.cleancode.cart_new.data.source

import ro.calmero.android.cleancode.cart.data.model.ATCWalletRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart_new.data.CartNewDataSource
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea

/**
 * The cart is kept only on the server: this source holds no copy of it, so every call answers that
 * nothing is available here.
 */
object CartLocalDataSource : CartNewDataSource {

    /**
     * Each return type is inferred from ApiResult.NetworkError, which must therefore be assignable
     * to every ApiResult<ApiResponse<...>> the interface names. Changing that case's type breaks
     * every override here.
     */
    override suspend fun getCart(ref: String, refreshed: Boolean, zone: String) = ApiResult.NetworkError

    override suspend fun deleteCartVendorLine(vendorLineId: String, itemId: String) = ApiResult.NetworkError

    override suspend fun updateCartVendorLineItem(vendorLineId: String, itemId: String, quantity: Int) = ApiResult.NetworkError

    override suspend fun updateCartVendorLine(vendorLineId: String, quantity: Int) = ApiResult.NetworkError

    /**
     * The services map is ignored like every other argument here.
     */
    override suspend fun addCartExtraServices(vendorLineId: String, primaryProductId: String, extraServices: Map<String, Int>) =
        ApiResult.NetworkError

    override suspend fun removeVoucher(voucherHash: String, sourceArea: VoucherSourceArea) = ApiResult.NetworkError

    override suspend fun updateBuyback(vendorLineId: String, itemId: String, isBuybackChecked: Boolean) = ApiResult.NetworkError

    override suspend fun updateDonationValue(value: Int) = ApiResult.NetworkError

    override suspend fun applyCartLoyaltyPoints(loyaltyPoints: Int) = ApiResult.NetworkError

    override suspend fun removeLoyaltyPoints() = ApiResult.NetworkError

    override suspend fun getLocalitiesWithGenius() = ApiResult.NetworkError

    override suspend fun addProductsToCart(requestBody: AddProductsToCartRequestBody, headerReferer: String?) = ApiResult.NetworkError

    override suspend fun addProductToCartWallet(requestBody: ATCWalletRequest) = ApiResult.NetworkError
}

/*
 * Declares the cart operations implemented by CartRemoteDataSource, which calls the server, and
 * CartLocalDataSource, which fails every call. Each call is suspend and returns ApiResult wrapping
 * ApiResponse. Callers therefore check the call's outcome first and the server's response second.
 * Most writes answer with a small result type, while getCart and addCartExtraServices answer with
 * the whole CartData.
 */
package ro.calmero.android.cleancode.cart_new.data

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.cart.data.model.ATCWalletRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.data.model.response.AddToCartResponse
import ro.calmero.android.cleancode.cart_new.data.response.GeniusLocalitiesResponse
import ro.calmero.android.cleancode.cart_new.data.response.LoyaltyPointsUpdateData
import ro.calmero.android.cleancode.wallet.data.model.WalletInstallment
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.responses.DeleteFromCartResponse
import ro.calmero.android.responses.DeleteVoucher
import ro.calmero.android.responses.UpdateQuantityResponse

/**
 * The cart of the new stack: reading it and changing its lines, services, vouchers, buyback,
 * donation and loyalty points.
 */
interface CartNewDataSource {

    /**
     * The remote source sends ref, refreshed and zone as query parameters.
     */
    suspend fun getCart(ref: String, refreshed: Boolean, zone: String): ApiResult<ApiResponse<CartData>>

    suspend fun deleteCartVendorLine(vendorLineId: String, itemId: String): ApiResult<ApiResponse<DeleteFromCartResponse>>

    /**
     * Sets the quantity of one item within a line; updateCartVendorLine sets it for the line as a
     * whole.
     */
    suspend fun updateCartVendorLineItem(vendorLineId: String, itemId: String, quantity: Int): ApiResult<ApiResponse<UpdateQuantityResponse>>

    suspend fun updateCartVendorLine(vendorLineId: String, quantity: Int): ApiResult<ApiResponse<UpdateQuantityResponse>>

    /**
     * The remote source sends extraServices unchanged as the services field, next to the line and
     * product ids.
     */
    suspend fun addCartExtraServices(
        vendorLineId: String,
        primaryProductId: String,
        extraServices: Map<String, Int>
    ): ApiResult<ApiResponse<CartData>>

    suspend fun removeVoucher(voucherHash: String, sourceArea: VoucherSourceArea): ApiResult<ApiResponse<DeleteVoucher>>

    /**
     * The answer uses the same DeleteVoucher type as removeVoucher.
     */
    suspend fun updateBuyback(vendorLineId: String, itemId: String, isBuybackChecked: Boolean): ApiResult<ApiResponse<DeleteVoucher>>

    suspend fun updateDonationValue(value: Int): ApiResult<ApiResponse<UpdateQuantityResponse>>

    suspend fun applyCartLoyaltyPoints(loyaltyPoints: Int): ApiResult<ApiResponse<LoyaltyPointsUpdateData>>

    suspend fun removeLoyaltyPoints(): ApiResult<ApiResponse<LoyaltyPointsUpdateData>>

    suspend fun getLocalitiesWithGenius(): ApiResult<ApiResponse<GeniusLocalitiesResponse>>

    /**
     * headerReferer may be null.
     */
    suspend fun addProductsToCart(
        requestBody: AddProductsToCartRequestBody,
        headerReferer: String?
    ): ApiResult<ApiResponse<AddToCartResponse>>

    suspend fun addProductToCartWallet(requestBody: ATCWalletRequest): ApiResult<ApiResponse<WalletInstallment>>
}

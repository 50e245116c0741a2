/*
 * Cart data layer that forwards cart operations to the remote source. When loading the cart or
 * adding products, it also updates the product count kept by the older cart data source. Each
 * result is returned unchanged, so callers get the remote ApiResult whether it succeeded or
 * failed. A single shared instance comes from getInstance and is built once from the first
 * arguments passed.
 */
package ro.calmero.android.cleancode.cart_new.data

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.cart.data.model.ATCWalletRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.data.model.response.AddToCartResponse
import ro.calmero.android.cleancode.cart.data.source.CartDataSource
import ro.calmero.android.cleancode.cart.domain.usecase.SendUpdateCartCounterCallback
import ro.calmero.android.cleancode.cart_new.data.response.GeniusLocalitiesResponse
import ro.calmero.android.cleancode.cart_new.data.response.LoyaltyPointsUpdateData
import ro.calmero.android.cleancode.cart_new.data.source.CartLocalDataSource
import ro.calmero.android.cleancode.cart_new.data.source.CartRemoteDataSource
import ro.calmero.android.cleancode.wallet.data.model.WalletInstallment
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.responses.DeleteFromCartResponse
import ro.calmero.android.responses.DeleteVoucher
import ro.calmero.android.responses.UpdateQuantityResponse

/**
 * Implements the same interface as its sources, so it can be passed wherever a CartNewDataSource
 * is expected.
 */
class CartNewRepository(
    private val localDataSource: CartNewDataSource,
    private val remoteDataSource: CartNewDataSource,
    private val oldCartDS: CartDataSource
) : CartNewDataSource {

    override suspend fun getCart(
        ref: String,
        refreshed: Boolean,
        zone: String
    ): ApiResult<ApiResponse<CartData>> {
        // The count is saved only when the result is a success with non-null data and a non-null
        // totalProducts. A failure or a missing count leaves the stored count as it was.
        val response = remoteDataSource.getCart(ref, refreshed, zone)
        if (response is ApiResult.Success) {
            response.data.data?.totalProducts?.let {
                oldCartDS.saveCartProductsCountOffline(it)
            }
        }
        return response
    }

    /**
     * This method and the ones after it up to getLocalitiesWithGenius delegate straight to the
     * remote source with no side effects. addCartExtraServices returns CartData too, but unlike
     * getCart it leaves the stored product count alone.
     */
    override suspend fun deleteCartVendorLine(
        vendorLineId: String,
        itemId: String
    ): ApiResult<ApiResponse<DeleteFromCartResponse>> =
        remoteDataSource.deleteCartVendorLine(vendorLineId, itemId)

    override suspend fun updateCartVendorLineItem(
        vendorLineId: String,
        itemId: String,
        quantity: Int
    ): ApiResult<ApiResponse<UpdateQuantityResponse>> =
        remoteDataSource.updateCartVendorLineItem(vendorLineId, itemId, quantity)

    override suspend fun updateCartVendorLine(
        vendorLineId: String,
        quantity: Int
    ): ApiResult<ApiResponse<UpdateQuantityResponse>> =
        remoteDataSource.updateCartVendorLine(vendorLineId, quantity)

    override suspend fun addCartExtraServices(
        vendorLineId: String,
        primaryProductId: String,
        extraServices: Map<String, Int>
    ): ApiResult<ApiResponse<CartData>> =
        remoteDataSource.addCartExtraServices(vendorLineId, primaryProductId, extraServices)

    override suspend fun removeVoucher(
        voucherHash: String,
        sourceArea: VoucherSourceArea,
    ): ApiResult<ApiResponse<DeleteVoucher>> =
        remoteDataSource.removeVoucher(voucherHash, sourceArea)

    override suspend fun updateBuyback(
        vendorLineId: String,
        itemId: String,
        isBuybackChecked: Boolean
    ): ApiResult<ApiResponse<DeleteVoucher>> =
        remoteDataSource.updateBuyback(vendorLineId, itemId, isBuybackChecked)

    override suspend fun updateDonationValue(value: Int): ApiResult<ApiResponse<UpdateQuantityResponse>> =
        remoteDataSource.updateDonationValue(value)

    override suspend fun applyCartLoyaltyPoints(loyaltyPoints: Int): ApiResult<ApiResponse<LoyaltyPointsUpdateData>> =
        remoteDataSource.applyCartLoyaltyPoints(loyaltyPoints)

    override suspend fun removeLoyaltyPoints(): ApiResult<ApiResponse<LoyaltyPointsUpdateData>> =
        remoteDataSource.removeLoyaltyPoints()

    override suspend fun getLocalitiesWithGenius(): ApiResult<ApiResponse<GeniusLocalitiesResponse>> =
        remoteDataSource.getLocalitiesWithGenius()

    override suspend fun addProductsToCart(
        requestBody: AddProductsToCartRequestBody,
        headerReferer: String?
    ): ApiResult<ApiResponse<AddToCartResponse>> {
        // On success the count from the response is saved first, and then getCartProductsCount is
        // called with a SendUpdateCartCounterCallback. That second call runs even when the
        // response carries no count.
        val response = remoteDataSource.addProductsToCart(requestBody, headerReferer)
        if (response is ApiResult.Success) {
            response.data.data?.count?.let {
                oldCartDS.saveCartProductsCountOffline(it)
            }
            oldCartDS.getCartProductsCount(SendUpdateCartCounterCallback())
        }
        return response
    }

    /**
     * Wallet adds go straight to the remote source and, unlike addProductsToCart, do not touch the
     * stored product count.
     */
    override suspend fun addProductToCartWallet(requestBody: ATCWalletRequest): ApiResult<ApiResponse<WalletInstallment>> =
        remoteDataSource.addProductToCartWallet(requestBody)

    companion object {
        // Volatile makes a write to INSTANCE by one thread visible to threads that read it outside
        // the lock.
        @Volatile
        private var INSTANCE: CartNewRepository? = null

        @JvmStatic
        fun getInstance(
            localDataSource: CartLocalDataSource,
            remoteDataSource: CartRemoteDataSource,
            oldCartDS: CartDataSource,
        ): CartNewRepository {
            // The unlocked read skips the lock once the instance exists. The second check inside
            // synchronized stops two threads that both saw null from each building an instance.
            // Once INSTANCE is set, the arguments of later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: CartNewRepository(
                    localDataSource,
                    remoteDataSource,
                    oldCartDS
                ).also { INSTANCE = it }
            }
        }
    }
}

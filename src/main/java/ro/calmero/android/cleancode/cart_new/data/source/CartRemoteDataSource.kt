/*
 * Implements CartNewDataSource over a Retrofit interface, Api. Each override builds the request
 * from its arguments and runs it through makeApiCall, which yields the ApiResult. Where an
 * endpoint takes a body, scalar arguments are wrapped in small maps. The Api instance comes from
 * the constructor, or from getInstance, which creates it lazily through provideMapiService and
 * keeps it in a volatile static field. No other state is shared between calls.
 */
package ro.calmero.android.cleancode.cart_new.data.source

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.di.provideMapiService
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.cart.data.model.ATCWalletRequest
import ro.calmero.android.cleancode.cart.data.model.AddProductsToCartRequestBody
import ro.calmero.android.cleancode.cart.data.model.CartData
import ro.calmero.android.cleancode.cart.data.model.response.AddToCartResponse
import ro.calmero.android.cleancode.cart_new.data.CartNewDataSource
import ro.calmero.android.cleancode.cart_new.data.response.GeniusLocalitiesResponse
import ro.calmero.android.cleancode.cart_new.data.response.LoyaltyPointsUpdateData
import ro.calmero.android.cleancode.wallet.data.model.WalletInstallment
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.responses.DeleteFromCartResponse
import ro.calmero.android.responses.DeleteVoucher
import ro.calmero.android.responses.UpdateQuantityResponse

/**
 * The cart on the shop's mapi server.
 */
class CartRemoteDataSource(private val api: Api) : CartNewDataSource {

    /**
     * Retrofit turns these annotated suspend functions into HTTP calls. Paths without a leading
     * slash resolve against the service's base URL.
     */
    interface Api {
        @GET("cart")
        suspend fun getCart(
            @Query("ref") ref: String,
            @Query("refreshed") refreshed: Boolean,
            @Query("zone") zone: String
        ): ApiResponse<CartData>

        /**
         * Removes one item from a line, not the whole line.
         */
        @DELETE("cart/lines/{vendorLineId}/items/{itemId}")
        suspend fun deleteCartVendorLine(
            @Path("vendorLineId") vendorLineId: String,
            @Path("itemId") itemId: String
        ): ApiResponse<DeleteFromCartResponse>

        /**
         * Same path as the delete; the body carries the new quantity.
         */
        @PUT("cart/lines/{vendorLineId}/items/{itemId}")
        suspend fun updateCartVendorLineItem(
            @Path("vendorLineId") vendorLineId: String,
            @Path("itemId") itemId: String,
            @Body body: Map<String, Int>
        ): ApiResponse<UpdateQuantityResponse>

        @PUT("cart/lines/{vendorLineId}")
        suspend fun updateCartVendorLine(
            @Path("vendorLineId") vendorLineId: String,
            @Body body: Map<String, Int>
        ): ApiResponse<UpdateQuantityResponse>

        @POST("cart/services")
        suspend fun addCartExtraServices(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResponse<CartData>

        /**
         * source_area takes VoucherSourceArea.apiValue, not the enum itself.
         */
        @DELETE("cart/vouchers/{voucherHash}")
        suspend fun removeVoucher(
            @Path("voucherHash") voucherHash: String,
            @Query("source_area") sourceArea: String
        ): ApiResponse<DeleteVoucher>

        /**
         * The body is a single flag; the answer reuses the DeleteVoucher type.
         */
        @PUT("cart/lines/{vendorLineId}/items/{itemId}/buyback")
        suspend fun updateBuyback(
            @Path("vendorLineId") vendorLineId: String,
            @Path("itemId") itemId: String,
            @Body body: Map<String, Boolean>
        ): ApiResponse<DeleteVoucher>

        @PUT("cart/donation")
        suspend fun updateDonationValue(@Body body: Map<String, Int>): ApiResponse<UpdateQuantityResponse>

        @POST("cart/loyalty-points")
        suspend fun applyCartLoyaltyPoints(@Body body: Map<String, Int>): ApiResponse<LoyaltyPointsUpdateData>

        @DELETE("cart/loyalty-points")
        suspend fun removeLoyaltyPoints(): ApiResponse<LoyaltyPointsUpdateData>

        @GET("genius/localities")
        suspend fun getLocalitiesWithGenius(): ApiResponse<GeniusLocalitiesResponse>

        /**
         * Retrofit leaves out a header whose value is null, so a null referer sends no Referer
         * header.
         */
        @POST("cart/products")
        suspend fun addProductsToCart(
            @Body requestBody: AddProductsToCartRequestBody,
            @Header("Referer") headerReferer: String?
        ): ApiResponse<AddToCartResponse>

        @POST("cart/wallet")
        suspend fun addProductToCartWallet(@Body requestBody: ATCWalletRequest): ApiResponse<WalletInstallment>
    }

    override suspend fun getCart(ref: String, refreshed: Boolean, zone: String) =
        makeApiCall { api.getCart(ref, refreshed, zone) }

    override suspend fun deleteCartVendorLine(vendorLineId: String, itemId: String) =
        makeApiCall { api.deleteCartVendorLine(vendorLineId, itemId) }

    override suspend fun updateCartVendorLineItem(vendorLineId: String, itemId: String, quantity: Int) =
        makeApiCall { api.updateCartVendorLineItem(vendorLineId, itemId, mapOf("quantity" to quantity)) }

    override suspend fun updateCartVendorLine(vendorLineId: String, quantity: Int) =
        makeApiCall { api.updateCartVendorLine(vendorLineId, mapOf("quantity" to quantity)) }

    override suspend fun addCartExtraServices(vendorLineId: String, primaryProductId: String, extraServices: Map<String, Int>) =
        makeApiCall {
            // Sends one map with the line id, product id and the services map nested under
            // services, which is why Api takes Map<String, Any>.
            api.addCartExtraServices(
                mapOf("line_id" to vendorLineId, "product_id" to primaryProductId, "services" to extraServices)
            )
        }

    override suspend fun removeVoucher(voucherHash: String, sourceArea: VoucherSourceArea) =
        makeApiCall { api.removeVoucher(voucherHash, sourceArea.apiValue) }

    override suspend fun updateBuyback(vendorLineId: String, itemId: String, isBuybackChecked: Boolean) =
        makeApiCall { api.updateBuyback(vendorLineId, itemId, mapOf("checked" to isBuybackChecked)) }

    override suspend fun updateDonationValue(value: Int) =
        makeApiCall { api.updateDonationValue(mapOf("value" to value)) }

    override suspend fun applyCartLoyaltyPoints(loyaltyPoints: Int) =
        makeApiCall { api.applyCartLoyaltyPoints(mapOf("points" to loyaltyPoints)) }

    /**
     * Sends no body; the DELETE needs no arguments.
     */
    override suspend fun removeLoyaltyPoints() = makeApiCall { api.removeLoyaltyPoints() }

    override suspend fun getLocalitiesWithGenius() = makeApiCall { api.getLocalitiesWithGenius() }

    override suspend fun addProductsToCart(requestBody: AddProductsToCartRequestBody, headerReferer: String?) =
        makeApiCall { api.addProductsToCart(requestBody, headerReferer) }

    override suspend fun addProductToCartWallet(requestBody: ATCWalletRequest) =
        makeApiCall { api.addProductToCartWallet(requestBody) }

    companion object {
        @Volatile
        private var INSTANCE: CartRemoteDataSource? = null

        /**
         * Built once, over the mapi host and the legacy stack's client (its session headers).
         */
        @JvmStatic
        fun getInstance(): CartRemoteDataSource = INSTANCE ?: synchronized(this) {
            // Second check inside the lock: two threads can both see null on the first check, but
            // only the first to enter creates the instance, and the second reuses it. The result
            // is one instance per process.
            INSTANCE ?: CartRemoteDataSource(provideMapiService(Api::class.java)).also { INSTANCE = it }
        }
    }
}

package ro.calmero.android.cleancode.checkout_new.data.source

import retrofit2.http.Body
import retrofit2.http.POST
import ro.calmero.android.cleancode._common.di.provideMapiService
import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.responses.CartProcessResponse

/**
 * The checkout on the shop's mapi server: placing the order that the user's cart holds.
 */
class CheckoutRemoteDataSource(private val api: Api) {

    interface Api {
        @POST("cart/process")
        suspend fun processCart(@Body body: Map<String, String>): CartProcessResponse
    }

    /** Places the order; a card payment may name the saved card and its instalments in cardParams. */
    suspend fun processCart(paymentMethod: String, cardParams: Map<String, String> = emptyMap()): ApiResult<CartProcessResponse> =
        makeApiCall { api.processCart(mapOf("payment_method" to paymentMethod) + cardParams) }

    companion object {
        @Volatile
        private var INSTANCE: CheckoutRemoteDataSource? = null

        /**
         * Built once, over the mapi host and the legacy stack's client (its session headers).
         */
        @JvmStatic
        fun getInstance(): CheckoutRemoteDataSource = INSTANCE ?: synchronized(this) {
            INSTANCE ?: CheckoutRemoteDataSource(provideMapiService(Api::class.java)).also { INSTANCE = it }
        }
    }
}

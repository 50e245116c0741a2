/*
 * Retrofit GET that fetches one wallet offer by the integer id placed in the path, returning the
 * wrapped remote entity.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote

import retrofit2.http.GET
import retrofit2.http.Path
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletRemoteEntity

interface WalletApiService {

    @GET("wallet/offers/{offer_id}")
    suspend fun getWallet(@Path("offer_id") offerId: Int): ApiResponse<WalletRemoteEntity>
}

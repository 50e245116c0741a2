/*
 * Fetches the wallet for a request; the answer comes wrapped in a Result, so callers read success
 * or failure from it.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.remote.data.WalletRemoteEntity

interface WalletRemoteDS {
    suspend fun getWallet(request: GetWalletRequest): Result<ApiResponse<WalletRemoteEntity>>
}

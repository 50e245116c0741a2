/*
 * Takes only the offer id from the request and passes it to the API call, with makeApiCall turning
 * the response into the Result the interface returns.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest

@Singleton
class WalletRemoteDsImpl @Inject constructor(
    private val walletApiService: WalletApiService,
) : WalletRemoteDS {

    override suspend fun getWallet(request: GetWalletRequest) = makeApiCall { walletApiService.getWallet(request.offerId) }
}

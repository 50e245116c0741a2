/*
 * Fetches the wallet through the remote data source and maps its payload to the domain model,
 * passing any failure on in the returned Result.
 */
package ro.calmero.android.data_sdk.emagservice.wallet

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet
import ro.calmero.android.data_sdk.emagservice.wallet.domain.toDomain
import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletRemoteDS

@Singleton
class WalletRepositoryImpl @Inject constructor(
    private val remoteDS: WalletRemoteDS,
) : WalletRepository {

    override suspend fun getWallet(
        request: GetWalletRequest,
    ): Result<ProductWallet?> {
        val response = remoteDS.getWallet(request)

        return if (response.isSuccess) {
            // A success whose body or data is null yields Result.success(null), not a failure.
            val data = response.getOrNull()?.data
            Result.success(data?.toDomain())
        } else {
            // The data source's exception is passed on as is, so callers see its own type.
            Result.failure(response.exceptionOrNull()!!)
        }
    }

}

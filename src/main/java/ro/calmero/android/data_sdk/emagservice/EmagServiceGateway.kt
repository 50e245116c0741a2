/*
 * Implements EmagServiceGatewayApi by sending genius-modal checks to GeniusRepository and wallet
 * lookups to WalletRepository. One shared instance per injector is used because of its Singleton
 * scope.
 */
package ro.calmero.android.data_sdk.emagservice

import javax.inject.Inject
import javax.inject.Singleton

import ro.calmero.android.data_sdk.emagservice.genius.GeniusRepository
import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.emagservice.wallet.WalletRepository
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet

@Singleton
class EmagServiceGateway @Inject constructor(
    private val geniusRepository: GeniusRepository,
    private val walletRepository: WalletRepository
) : EmagServiceGatewayApi {

    /**
     * Only the genius repository is cleaned up here; the wallet repository is left untouched.
     */
    override suspend fun cleanup() {
        geniusRepository.cleanup()
    }

    /**
     * Both modal checks pass the request straight through and return the repository's answer with
     * no logic of their own.
     */
    override suspend fun canDisplayGeniusFamilyModal(request: CheckGeniusRequest): Boolean {
        return geniusRepository.canDisplayGeniusFamilyModal(request)
    }

    override suspend fun canDisplayGeniusOfferModal(request: CheckGeniusRequest): Boolean {
        return geniusRepository.canDisplayGeniusOfferModal(request)
    }

    /**
     * Callers must check the Result for failure; a success without wallet data is an empty wallet.
     */
    override suspend fun getWalletDataByProduct(request: GetWalletRequest): Result<ProductWallet> {
        // map runs only on success, turning a null wallet into a default ProductWallet; a failure
        // passes through unchanged with its exception.
        return walletRepository.getWallet(request).map { it ?: ProductWallet() }
    }

}

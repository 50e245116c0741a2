/*
 * Declares the suspending gateway operations that EmagServiceGateway implements, so every call
 * must come from a coroutine or another suspend function.
 */
package ro.calmero.android.data_sdk.emagservice

import ro.calmero.android.data_sdk.emagservice.genius.domain.CheckGeniusRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet

interface EmagServiceGatewayApi {
    /**
     * Being suspend, cleanup cannot be called from plain non-coroutine teardown code.
     */
    suspend fun cleanup()

    suspend fun canDisplayGeniusFamilyModal(request: CheckGeniusRequest): Boolean

    suspend fun canDisplayGeniusOfferModal(request: CheckGeniusRequest): Boolean

    suspend fun getWalletDataByProduct(request: GetWalletRequest): Result<ProductWallet>
}

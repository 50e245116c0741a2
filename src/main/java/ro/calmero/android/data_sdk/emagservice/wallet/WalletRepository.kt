/*
 * Contract for looking up a wallet; a successful Result may still hold null.
 */
package ro.calmero.android.data_sdk.emagservice.wallet

import ro.calmero.android.data_sdk.emagservice.wallet.domain.GetWalletRequest
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductWallet

interface WalletRepository {

    suspend fun getWallet(
        request: GetWalletRequest,
    ): Result<ProductWallet?>

}

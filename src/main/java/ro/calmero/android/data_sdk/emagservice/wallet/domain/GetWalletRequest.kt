/*
 * Wallet request for one offer; ttl defaults to TTL.Infinite.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import ro.calmero.android.core.TTL

data class GetWalletRequest(
    val offerId: Int,
    override val ttl: TTL = TTL.Infinite,
) : WalletRequest(ttl)

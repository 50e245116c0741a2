/*
 * Sealed base for wallet data requests, which hands DataRequest an infinite TTL unless a subclass
 * passes another.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class WalletRequest(ttl: TTL = TTL.Infinite) : DataRequest(ttl)

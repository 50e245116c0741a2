/*
 * Roots a sealed set of voucher data requests whose TTL defaults to Infinite.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class VoucherRequest(ttl: TTL = TTL.Infinite) :
    DataRequest(ttl)

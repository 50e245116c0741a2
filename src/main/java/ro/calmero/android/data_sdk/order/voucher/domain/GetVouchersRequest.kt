/*
 * Asks for the whole voucher list; ttl defaults to TTL.Infinite.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import ro.calmero.android.core.TTL

data class GetVouchersRequest(
    override val ttl: TTL = TTL.Infinite,
) : VoucherRequest(ttl)

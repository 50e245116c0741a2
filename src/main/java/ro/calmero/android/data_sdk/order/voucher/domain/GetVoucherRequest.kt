/*
 * Asks for one voucher by id; ttl defaults to TTL.Infinite.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import ro.calmero.android.core.TTL

data class GetVoucherRequest(
    val voucherId: Int,
    override val ttl: TTL = TTL.Infinite,
) : VoucherRequest(ttl)

/*
 * A voucher date and whether it is shown; hidden by default.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

data class VoucherDate(
    val date: String = "",
    val visible: Boolean = false,
) : Serializable

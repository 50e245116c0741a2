/*
 * A title and description attached to a voucher, empty by default.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

data class VoucherExtraInfo(
    val title: String = "",
    val description: String = "",
) : Serializable

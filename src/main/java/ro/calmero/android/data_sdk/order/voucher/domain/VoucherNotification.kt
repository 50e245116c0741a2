/*
 * Icon and info text of a voucher notification, empty by default.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

data class VoucherNotification(
    val icon: String = "",
    val info: String = "",
) : Serializable

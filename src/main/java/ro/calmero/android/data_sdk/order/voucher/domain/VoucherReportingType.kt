package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

/**
 * The shop's reporting code of a voucher, kept as it came; -1 when the voucher has none.
 */
data class VoucherReportingType(val apiValue: Int) : Serializable {
    companion object {
        val UNKNOWN = VoucherReportingType(-1)

        fun fromApiValue(value: Int): VoucherReportingType = if (value == -1) UNKNOWN else VoucherReportingType(value)
    }
}

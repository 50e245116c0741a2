/*
 * Gson model grouping the bar amounts, the slot data and the currency of one progress bar; each
 * part is nullable.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Currency

data class VoucherProgressData(
    @SerializedName("state")
    val state: VoucherProgressBarState? = null,
    @SerializedName("slots")
    val slots: VoucherProgressSlots? = null,
    @SerializedName("currency")
    val currency: Currency? = null
) : Serializable

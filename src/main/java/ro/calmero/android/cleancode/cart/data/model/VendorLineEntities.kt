package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.wallet.data.model.Badge

/** How many pieces of a cart line may be ordered. */
data class QuantityRestrictionEntity(
    @SerializedName("min")
    val min: Int? = null,
    @SerializedName("max")
    val max: Int? = null
) : Serializable

/** The wallet's offer for a cart line: its badge and the best instalment plan. */
data class VendorLineWalletInformation(
    @SerializedName("badge")
    val badge: Badge? = null,
    @SerializedName("best_installment")
    val bestInstallment: Installment? = null
) : Serializable {
    data class Installment(@SerializedName("layout") val layout: Layout? = null) : Serializable
    data class Layout(@SerializedName("title") val title: String? = null) : Serializable
}

/** A voucher that applies to (or is applied on) one cart line. */
data class LineVoucherEntity(
    @SerializedName("hash")
    val hash: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: Double? = null
) : Serializable

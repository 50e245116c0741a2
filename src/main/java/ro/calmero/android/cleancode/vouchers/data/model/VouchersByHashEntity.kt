/*
 * Gson maps the JSON keys id, cuponRazuibil and cuponSerie onto these properties, and absent keys
 * keep their null or false defaults.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName

data class VouchersByHashEntity(@SerializedName("id") val id: String? = null,
                           @SerializedName("cuponRazuibil") val scratchCoupon: Boolean = false,
                           @SerializedName("cuponSerie") val seriesCoupon: String? = null
)

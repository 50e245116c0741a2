package ro.calmero.android.cleancode.wallet.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.data_sdk.emagservice.wallet.domain.ProductInstallmentLayout

/** The wallet instalments of an offer; a listing card shows their badge. */
class WalletInstallment(
    @SerializedName("badge")
    val badge: Badge? = null,
    @SerializedName("layout")
    val layout: ProductInstallmentLayout? = null
) : Serializable

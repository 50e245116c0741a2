package ro.calmero.android.holders

import androidx.room.Embedded
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The prompt to confirm the user's identity for the wallet, and the dialog it opens.
 */
data class WalletKycWidget(
    @Embedded(prefix = "kyc_layout_")
    @SerializedName("kyc_widget")
    val kycWidget: KycLayout? = null,
    @Embedded(prefix = "kyc_dialog_")
    @SerializedName("kyc_dialog")
    val kycDialog: KycDialog? = null
) : Serializable

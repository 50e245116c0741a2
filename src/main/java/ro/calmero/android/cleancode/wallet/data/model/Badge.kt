package ro.calmero.android.cleancode.wallet.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The wallet's instalments badge of a product: its icon and its text. */
data class Badge(
    @SerializedName("icon_url")
    val iconUrl: String? = null,
    @SerializedName("description")
    val description: String? = null
) : Serializable

package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A badge on an offer (campaign, voucher, characteristic, ...), told apart by its type.
 */
data class UnifiedBadge(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("color")
    val color: ColorHolder? = null,
    @SerializedName("background_color")
    val backgroundColor: ARGB? = null,
    @SerializedName("logo")
    val logo: ImageGallery? = null,
    @SerializedName("campaign")
    val campaign: ProductCampaign? = null
) : Serializable

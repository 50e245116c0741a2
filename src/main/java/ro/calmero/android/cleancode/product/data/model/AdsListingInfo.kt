package ro.calmero.android.cleancode.product.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a listing places its sponsored products: the ads zone asked for them, the campaign, and the positions of
 * the ads for each card layout (list, grid, big).
 */
data class AdsListingInfo(
    @SerializedName("ads_zone") val adsZone: String? = null,
    @SerializedName("cms_campaign_id") val cmsCampaignId: String? = null,
    @SerializedName("list_positions") val listPositions: List<Int>? = null,
    @SerializedName("grid_positions") val gridPositions: List<Int>? = null,
    @SerializedName("big_positions") val bigPositions: List<Int>? = null
) : Serializable

fun getListPositions(info: AdsListingInfo?): List<Int> = info?.listPositions.orEmpty()

fun getGridPositions(info: AdsListingInfo?): List<Int> = info?.gridPositions.orEmpty()

fun getBigPositions(info: AdsListingInfo?): List<Int> = info?.bigPositions.orEmpty()

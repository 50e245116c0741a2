package ro.calmero.android.cleancode.home.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.home.data.model.HomeRemoteConfigItem

/**
 * The remote-config home layout: {"layout":[{"type":..,"url":..,"view_type":..}]}.
 */
data class GetHomeLayoutResponse(
    @SerializedName("layout") val layout: List<HomeRemoteConfigItem>? = null
)

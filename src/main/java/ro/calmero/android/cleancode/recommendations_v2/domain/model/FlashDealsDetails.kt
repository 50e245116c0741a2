package ro.calmero.android.cleancode.recommendations_v2.domain.model

import java.io.Serializable
import java.util.Date
import ro.calmero.android.holders.ColorHolder
import ro.calmero.android.holders.ImageGallery

/**
 * The campaign of a flash-deals row: its colours and picture, where "view more" leads, and when
 * the countdown stops.
 */
data class FlashDealsDetails(
    val deeplink: String,
    val background: ColorHolder? = null,
    val image: ImageGallery? = null,
    val isCountdownVisible: Boolean = false,
    val countDownStopTime: Date? = null
) : Serializable

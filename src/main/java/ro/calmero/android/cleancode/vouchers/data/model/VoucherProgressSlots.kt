/*
 * Gson model for progress bar slots: a slot count defaulting to 0 and an optional image list.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.ImageGallery

/**
 * The all count is separate from images.size, and nothing here makes the two agree.
 */
data class VoucherProgressSlots(
    @SerializedName("all")
    val all: Int = 0,
    @SerializedName("images")
    val images: List<ImageGallery>? = null
) : Serializable

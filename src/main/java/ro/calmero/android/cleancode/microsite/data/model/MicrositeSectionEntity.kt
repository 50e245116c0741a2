package ro.calmero.android.cleancode.microsite.data.model

import com.google.gson.annotations.SerializedName

/** A microsite section as the shop sends it: its title, the images of its departments, its badge and the link it opens. */
data class MicrositeSectionEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("badge") val badge: String? = null,
    @SerializedName("url") val url: String? = null
)

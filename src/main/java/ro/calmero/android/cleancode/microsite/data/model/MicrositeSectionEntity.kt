package ro.calmero.android.cleancode.microsite.data.model

import com.google.gson.annotations.SerializedName

/** A microsite section as the shop sends it: its title and the images of its departments. */
data class MicrositeSectionEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("images") val images: List<String>? = null
)

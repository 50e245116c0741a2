/*
 * Holds a protocol and uri pair, both null when their keys are absent.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WebViewUrlItemEntity(
    @SerializedName("protocol")
    val protocol: String? = null,
    @SerializedName("uri")
    val uri: String? = null
) : Serializable

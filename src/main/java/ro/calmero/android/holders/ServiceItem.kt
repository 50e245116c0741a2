package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One service that can be added to a product, such as a warranty extension of a given length.
 */
data class ServiceItem(
    @SerializedName("id")
    val id: Int = 0,
) : Serializable

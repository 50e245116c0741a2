package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The search's logger data that a listing answer carries: the id that the products opened from it report.
 */
data class Logger(
    @SerializedName("search_id")
    val searchId: String? = null
) : Serializable

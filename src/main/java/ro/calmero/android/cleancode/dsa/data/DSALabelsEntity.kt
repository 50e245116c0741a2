package ro.calmero.android.cleancode.dsa.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel

/** The paid-placement labels that a listing answer carries. */
data class DSALabelsEntity(
    @SerializedName("label") val label: String? = null,
    @SerializedName("html_content") val htmlContent: String? = null
) : Serializable

/** The notice shown at the top of a listing; null when the answer has no label. */
fun DSALabelsEntity.asListingUIModel(): DSAUIModel? = label?.let { DSAUIModel(it, htmlContent.orEmpty()) }

/*
 * Maps the savings reply by the Gson names given and nests the payload under `data` on top of the
 * base reply. `Data` and `DisplayTexts` are `Serializable`, so they can be put into a `Bundle`, as
 * `GeniusSavingsArgs` does.
 */
package ro.calmero.android.cleancode.cart.presentation.view.genius

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.responses.BaseResponseEmag

/** What the Genius member has saved, in the texts the savings dialog shows. */
class GeniusSavingsResponse(@SerializedName("data") val data: Data? = null) : BaseResponseEmag() {

    /**
     * Every parameter has a null default, so a reply that leaves out a key still parses, with that
     * field null.
     */
    data class Data(
        @SerializedName("has_savings") val hasSavings: Boolean? = null,
        @SerializedName("display_texts") val displayTexts: DisplayTexts? = null
    ) : Serializable

    /**
     * Any text, and the whole `bodyList`, is null when the reply leaves it out.
     */
    data class DisplayTexts(
        @SerializedName("title") val title: String? = null,
        @SerializedName("headline") val headline: String? = null,
        @SerializedName("body") val body: String? = null,
        @SerializedName("body_list") val bodyList: List<String>? = null
    ) : Serializable
}

/*
 * Top-level flash-deals response. It extends BaseResponseEmag and adds the "data" wrapper.
 */
package ro.calmero.android.cleancode.recommendations._flashdeals_v2.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

data class GetFlashDealsResponse(

    @SerializedName("data")
    val data: FlashDealsItemEntity? = null,

    val favProductPnks: List<String>? = null

) : BaseResponseEmag() {
    companion object {
        private const val serialVersionUID = 2883003114789321353L
    }
}

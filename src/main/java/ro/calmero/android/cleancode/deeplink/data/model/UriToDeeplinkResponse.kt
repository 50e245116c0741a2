package ro.calmero.android.cleancode.deeplink.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

class UriToDeeplinkResponse : BaseResponseEmag() {
    var data: Data? = null

    /** The app's link for a shop address. */
    class Data {
        @SerializedName("deeplink") var deeplink: String? = null
    }
}

/*
 * Gson model of a promotional banner, carrying its title, image, target and timing, and
 * Serializable so it can be passed between screens.
 */
package ro.calmero.android.holders

import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.home.data.model.TrackableItem

/**
 * The SerializedName keys must match the JSON keys; fields whose keys are missing keep their
 * defaults or stay null.
 */
data class Banner(
    @SerializedName("title")
    val title: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("go_to")

    val bannerGoto: BannerGoto?,

    @SerializedName("transition_time")
    var transitionTimeToNext: Int? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("deeplink")
    val deeplink: String? = null,

    @SerializedName("ad_unit")
    val adUnit: String? = null,

    ) : TrackableItem(), Serializable {

    /**
     * These body properties are not constructor parameters, so Gson never fills them from the
     * SerializedName mappings and they are set in code.
     */
    var videoAd: NativeAd? = null
    var navRef: String? = null

    companion object {
        const val CART = "cart"
        const val LANDING = "landing"
        const val PRODUCT = "product"
        const val FAVOURITES = "favourites"
        const val PROMOTION = "promotion"
        const val ORDER = "order"
        const val ORDERS = "orders"
        const val LISTING = "listing"
        const val PUSH_DATA = "pushData"
        const val BF = "bf"
        const val WEBVIEW = "webview"
        /**
         * Pins the Java serialization version, so serialized instances stay compatible as long as
         * this value is unchanged.
         */
        private const val serialVersionUID = 5373583343950089171L
    }
}

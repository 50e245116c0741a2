package ro.calmero.android.responses

import ro.calmero.android.holders.Product
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.holders.Url

class ListingResponse : BaseResponseEmag() {
    var data: Data? = null

    /** The listing: the category it shows, its products, and the search's logger data. */
    class Data {
        var category: SubCategory? = null
        var items: List<Product>? = null
        var logger: Logger? = null
        @com.google.gson.annotations.SerializedName("short_title")
        var shortTitle: String? = null
        var url: Url? = null
        var deeplink: String? = null
    }
}

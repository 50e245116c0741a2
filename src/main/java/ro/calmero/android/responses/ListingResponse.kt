package ro.calmero.android.responses

import ro.calmero.android.holders.SubCategory

class ListingResponse : BaseResponseEmag() {
    var data: Data? = null

    /** The listing: the category it shows. */
    class Data {
        var category: SubCategory? = null
    }
}

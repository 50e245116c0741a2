package ro.calmero.android.cleancode.categories_new.data.model.response

import ro.calmero.android.cleancode.categories_new.data.model.CategoryNavEntity
import ro.calmero.android.responses.BaseResponseEmag

class GetListingCategoriesResponse : BaseResponseEmag() {
    var data: Data? = null

    /** The categories shown beside a listing's category (its siblings). */
    class Data {
        var items: List<CategoryNavEntity>? = null
    }
}

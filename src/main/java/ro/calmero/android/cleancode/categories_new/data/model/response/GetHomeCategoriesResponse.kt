package ro.calmero.android.cleancode.categories_new.data.model.response

import ro.calmero.android.cleancode.categories_new.data.model.CategoryNavEntity
import ro.calmero.android.responses.BaseResponseEmag

class GetHomeCategoriesResponse : BaseResponseEmag() {
    var data: Data? = null

    /** The home page's categories, how many lines of them to show and how many levels they have. */
    class Data {
        var navs: List<CategoryNavEntity>? = null
        var limit: Int? = null
        var count: Int? = null
    }
}

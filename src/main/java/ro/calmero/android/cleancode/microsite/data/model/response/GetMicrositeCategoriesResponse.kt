/*
 * Gson shapes of a microsite categories reply. data holds the categories, each with a name and its
 * products. Any field missing from the reply stays null.
 */
package ro.calmero.android.cleancode.microsite.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

/** The categories of a microsite's section, each with its products. */
class GetMicrositeCategoriesResponse(
    @SerializedName("data") val data: GetMicrositeCategoriesData? = null
) : BaseResponseEmag()

data class GetMicrositeCategoriesData(@SerializedName("categories") val categories: List<Category>? = null) {
    data class Category(
        @SerializedName("name") val name: String? = null,
        @SerializedName("products") val products: List<Product>? = null
    )
}

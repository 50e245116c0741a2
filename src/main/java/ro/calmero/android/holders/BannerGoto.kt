package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a banner, a push or a deep link leads: a listing (query, category, filters, sort, label),
 * a promotion, a product or a page. Every parameter has a default, so Java gets a no-argument
 * constructor.
 */
data class BannerGoto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("app")
    val app: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("ref")
    var ref: String? = null,
    @SerializedName("query")
    var query: String? = null,
    @SerializedName("category_id")
    var categoryId: String? = null,
    @SerializedName("filters")
    var filters: ArrayList<Filter>? = null,
    @SerializedName("sort")
    var sort: SortOption? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("promo_id")
    val promoId: String? = null,
    @SerializedName("part_number_key")
    val partNumberKey: String? = null,
    @SerializedName("slug")
    val slug: String? = null
) : Serializable {

    fun copyForJava(): BannerGoto = copy()
}

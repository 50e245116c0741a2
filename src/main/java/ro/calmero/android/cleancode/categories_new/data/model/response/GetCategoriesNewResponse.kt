/*
 * Gson reads a category page answer into these two classes: the response wraps a body, and the
 * body holds the widget list.
 */
package ro.calmero.android.cleancode.categories_new.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.categories_new.data.model.CategoryWidget
import ro.calmero.android.responses.BaseResponseEmag

/** A category's page: its widgets. */
class GetCategoriesNewResponse(
    @SerializedName("data") val data: GetCategoriesResponseBody? = null
) : BaseResponseEmag()

/**
 * Both levels stay null when the answer lacks them.
 */
data class GetCategoriesResponseBody(@SerializedName("widgets") val widgets: List<CategoryWidget>? = null)

/*
 * Holds the review list's filter and sort choices as mutable fields and turns the active ones into
 * request query parameters. Callers set the fields and then read asRequest, which builds a new map
 * on every read. clearFilters and clearQuery reset subsets of the fields, and isEmpty checks only
 * three of them.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.domain.model

import java.io.Serializable

import ro.calmero.android.holders.SortOption

data class FilterHolderModel(
    var rating: String? = null,
    var isBought: Boolean? = null,
    var activeSortOption: SortOption? = null,
    var query: String? = null,
    var sortOptions: List<SortOption>? = null,
    var boughtCounterFilter: String? = null,
    // -1 means no tag filter
    var tagId: Int = -1,
    var onlyPicture: Boolean? = null
) : Serializable, DisplayableReviewItem {

    // Builds the query parameters for the reviews request from the active filters
    val asRequest: Map<String, String> get() {
        val result = mutableMapOf<String, String>()

        // The bought and picture flags are sent only when true, as the value "1"; false and null
        // both add nothing.
        isBought?.let { if (it) result["filters[is_bought]"] = 1.toString() }
        rating?.let { result["filters[rating]"] = it }
        query?.let { result["filters[search][all_fields]"] = it }
        // The key embeds the option's name, so an option named x gives the key sort[x]; a null
        // direction is sent as an empty value.
        activeSortOption?.run { result["sort[${this.name}]"] = this.direction.orEmpty() }
        // A tagId of 5 adds filters[tag_id]=5, while the -1 default adds no entry.
        tagId.run { if (this != -1) result["filters[tag_id]"] = this.toString() }
        onlyPicture?.let { if (it == true) result["filters[has_picture]"] = 1.toString() }

        return result
    }

    /**
     * Leaves activeSortOption, sortOptions, boughtCounterFilter and tagId unchanged.
     */
    fun clearFilters() {
        rating = null
        isBought = null
        onlyPicture = null
        query = null
    }

    fun clearQuery() {
        query = null
    }

    /**
     * Ignores onlyPicture, tagId and the sort fields, so it can return true while those still
     * affect asRequest.
     */
    fun isEmpty() = rating == null && isBought == null && query == null
}

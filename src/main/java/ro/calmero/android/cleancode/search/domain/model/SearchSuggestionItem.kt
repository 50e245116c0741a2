/*
 * Builds screen rows from a suggestion response, keeping the query they answer and whether they
 * came from the device.
 */
package ro.calmero.android.cleancode.search.domain.model

import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.search.data.model.response.SearchResponse

/**
 * A row of the search screen: a past search of the user ([isLocal]) or a suggestion for [query].
 */
data class SearchSuggestionItem(
    val value: String,
    val deeplink: String?,
    val query: String?,
    val isLocal: Boolean,
    val isShoppingAssistant: Boolean = false
) {
    companion object {
        /**
         * Entries with no text are skipped; a LOCAL source marks every row as a past search, and
         * the shopping assistant flag is copied as it is.
         */
        fun createAll(
            response: SearchResponse,
            query: String?,
            dataSourceType: DataSourceResponse.DataSourceType
        ): List<SearchSuggestionItem> = response.data.orEmpty().mapNotNull { entity ->
            entity.value?.let {
                SearchSuggestionItem(
                    it,
                    entity.deeplink,
                    query,
                    dataSourceType == DataSourceResponse.DataSourceType.LOCAL,
                    entity.isShoppingAssistant
                )
            }
        }
    }
}

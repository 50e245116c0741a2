/*
 * Converts stored past searches to search rows and back; a null input gives null, and the list
 * conversions drop those nulls.
 */
package ro.calmero.android.cleancode.search.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem

class SearchSuggestionEntityMapper : DataDomainMapper<SearchSuggestionsEntity, SearchSuggestionItem> {

    /**
     * Rows built here are marked local and have no query; the stored timestamp is not carried
     * over.
     */
    override fun fromEntity(type: SearchSuggestionsEntity?): SearchSuggestionItem? =
        type?.let { SearchSuggestionItem(it.value, it.deeplink, null, true) }

    override fun fromEntity(typeList: Collection<SearchSuggestionsEntity>): List<SearchSuggestionItem> =
        typeList.mapNotNull { fromEntity(it) }

    /**
     * The new entity takes its default timestamp, the time of this conversion.
     */
    override fun toEntity(type: SearchSuggestionItem?): SearchSuggestionsEntity? =
        type?.let { SearchSuggestionsEntity(it.value, it.deeplink) }

    override fun toEntity(typeList: Collection<SearchSuggestionItem>): List<SearchSuggestionsEntity> =
        typeList.mapNotNull { toEntity(it) }
}

/*
 * Converts between SearchEntity and SearchSuggestionsEntity in both directions, handing each
 * single conversion to the target type's create factory; the collection overloads apply that same
 * factory element by element.
 */
package ro.calmero.android.cleancode.search.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity
import ro.calmero.android.cleancode.search.data.model.response.SearchEntity

class SearchSuggestionOldToNewMapper : DataDomainMapper<SearchEntity, SearchSuggestionsEntity> {
    /**
     * A null input yields null without calling the factory.
     */
    override fun fromEntity(type: SearchEntity?): SearchSuggestionsEntity? {
        return type?.let {
            SearchSuggestionsEntity.create(type)
        }
    }

    /**
     * Keeps the input's iteration order; an empty collection gives an empty list.
     */
    override fun fromEntity(typeList: Collection<SearchEntity>): List<SearchSuggestionsEntity> {
        return typeList.map {
            SearchSuggestionsEntity.create(it)
        }
    }

    override fun toEntity(type: SearchSuggestionsEntity?): SearchEntity? {
        return type?.let {
            SearchEntity.create(type)
        }
    }

    override fun toEntity(typeList: Collection<SearchSuggestionsEntity>): List<SearchEntity> {
        return typeList.map {
            SearchEntity.create(it)
        }
    }
}

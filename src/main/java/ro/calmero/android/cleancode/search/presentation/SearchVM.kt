/*
 * A view model that publishes search suggestions through a state flow, fetching them with an
 * injected suggestions task and saving or deleting entries with a second task. Results fetched for
 * a null query are cached locally so a later null query can reuse them without fetching. A delete
 * removes the item from that cache and republishes it, while a save empties the cache.
 */
package ro.calmero.android.cleancode.search.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem
import ro.calmero.android.cleancode.search.domain.usecase.GetSearchSuggestionsTask
import ro.calmero.android.cleancode.search.domain.usecase.SaveDeleteSearchTask

class SearchVM(
    errorHandler: ErrorHandler?
) : DisposableViewModel(), KoinComponent {

    /**
     * The injected task receives both halves of the error handler's deprecated pair; a null
     * handler passes two nulls.
     */
    private val searchSuggestionsTask: GetSearchSuggestionsTask by inject {
        parametersOf(
            errorHandler?.deprecated?.first,
            errorHandler?.deprecated?.second
        )
    }

    private val saveDeleteTask: SaveDeleteSearchTask by inject()

    val searchDataFlow = MutableStateFlow<List<SearchSuggestionItem>>(emptyList())
    /**
     * Starting at an empty string means a first search("") returns early without fetching, while
     * search(null) proceeds.
     */
    private var currentQuery: String? = ""
    private var localSearchSuggestions = mutableListOf<SearchSuggestionItem>()

    init {
        addDisposables(searchSuggestionsTask, saveDeleteTask)

    }

    fun search(query: String?) {
        // Repeated identical queries are ignored, so a value set through updateCurrentQuery
        // suppresses the next search with that same value.
        if (currentQuery == query) {
            return
        }

        currentQuery = query
        // A null query reuses the locally cached suggestions when there are any
        if (query == null && localSearchSuggestions.isNotEmpty()) {
            searchDataFlow.value = localSearchSuggestions.toList()
            return
        }

        searchSuggestionsTask.execute(
            KtDisposableSingleObserver(onSuccess = {
                (it.data as List<SearchSuggestionItem>?)?.let { suggestions ->
                    if (query == null) {
                        // Only null-query results are cached; for example, search("ab") publishes
                        // its results without touching the cache.
                        localSearchSuggestions = suggestions.toMutableList()
                    }

                    searchDataFlow.value = suggestions
                }
            }),
            GetSearchSuggestionsTask.Params(query)
        )
    }

    fun updateCurrentQuery(query: String?) {
        currentQuery = query
    }

    fun saveDeleteSuggestion(suggestion: SearchSuggestionItem, shouldSave: Boolean) {
        if (!suggestion.isShoppingAssistant) {
            saveDeleteTask.execute(
                KtDisposableCompletableObserver(onComplete = {
                    if (!shouldSave) {
                        searchDataFlow.value = localSearchSuggestions.also {
                            it.remove(suggestion)
                        }.toList()
                    } else {
                        // An empty cache makes the next null query fetch again instead of reusing
                        // stale suggestions.
                        localSearchSuggestions.clear()
                    }
                }),
                SaveDeleteSearchTask.Params(suggestion, shouldSave)
            )
        } else {
            localSearchSuggestions.clear()
        }
    }
}

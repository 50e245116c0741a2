/*
 * Saves or deletes a single search suggestion. It maps the domain item to a storage entity and
 * hands that entity to the SearchDataSource. Params.shouldSave picks the call and defaults to
 * saving.
 */
package ro.calmero.android.cleancode.search.domain.usecase

import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.search.data.mapper.SearchSuggestionEntityMapper
import ro.calmero.android.cleancode.search.data.source.SearchDataSource
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem

class SaveDeleteSearchTask(private val repo: SearchDataSource,
														private val mapper: SearchSuggestionEntityMapper) : CompletableUseCase<SaveDeleteSearchTask.Params>() {
	override fun buildUseCaseCompletable(params: Params?): Completable {
		return params?.let {
			val entity = mapper.toEntity(params.item)
			// If the mapper returns null, this block and the outer let both yield null, so the
			// elvis below throws the same "Params cannot be null" exception.
			entity?.let {
				if (params.shouldSave) {
					repo.saveSearchSuggestion(entity)
				} else {
					repo.deleteSearchSuggestion(entity)
				}
			}
		} ?: throw IllegalArgumentException("Params cannot be null")
	}

	data class Params(val item: SearchSuggestionItem, val shouldSave: Boolean = true)
}

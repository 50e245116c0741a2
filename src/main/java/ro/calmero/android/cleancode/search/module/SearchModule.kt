/*
 * Declares the Koin dependency graph for the search feature, from the Room and network data
 * sources up to the use cases and the view model. Both data sources and the repository are
 * singletons that also register as SearchDataSource, and the repository is built from the local
 * and remote sources. The use cases are factories, so each request gets a new task wired to the
 * shared repository. SearchVM and GetSearchSuggestionsTask take runtime parameters that the caller
 * must supply when injecting.
 */
package ro.calmero.android.cleancode.search.module

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.search.data.mapper.SearchSuggestionEntityMapper
import ro.calmero.android.cleancode.search.data.source.SearchDataSource
import ro.calmero.android.cleancode.search.data.source.SearchRepository
import ro.calmero.android.cleancode.search.data.source.local.SearchLocalDataSource
import ro.calmero.android.cleancode.search.data.source.remote.SearchRemoteDataSource
import ro.calmero.android.cleancode.search.domain.usecase.GetSearchSuggestionsTask
import ro.calmero.android.cleancode.search.domain.usecase.SaveDeleteSearchTask
import ro.calmero.android.cleancode.search.presentation.SearchVM
import ro.calmero.android.cleancode.search.room.SearchRoom

val searchModule = module{
	// The ErrorHandler comes from the injection call's parameters, not from the graph, so it must
	// be passed each time this view model is requested.
	viewModel<SearchVM>{ (errorHandler: ErrorHandler) -> SearchVM(errorHandler) }
	single<SearchLocalDataSource>{
		// androidContext() requires the Android context to be registered when Koin is started.
		SearchLocalDataSource(SearchRoom.getDatabase(androidContext()).searchDao())
	} bind SearchDataSource::class
	single<ApiService>{ Injection.provideApiService() }
	single<SearchRemoteDataSource>{
		// get() resolves the ApiService singleton declared just above.
		SearchRemoteDataSource(get())
	} bind SearchDataSource::class
	single<SearchRepository>{
		// Three singles are bound to SearchDataSource, so each dependency is fetched by its
		// concrete class and then typed as the interface.
		val local: SearchDataSource = bind<SearchDataSource, SearchLocalDataSource>()
		val remote: SearchDataSource = bind<SearchDataSource, SearchRemoteDataSource>()
		SearchRepository(local, remote)
	} bind SearchDataSource::class

	single<SearchSuggestionEntityMapper>{
		SearchSuggestionEntityMapper()
	}

	// Both checks are destructured, in this order, from the parameters given at injection.
	factory<GetSearchSuggestionsTask>{ (responseChecks: ResponseChecks, failureChecks: FailureChecks) ->
		val repo: SearchDataSource = bind<SearchDataSource, SearchRepository>()
		GetSearchSuggestionsTask(repo, responseChecks, failureChecks)
	}

	factory<SaveDeleteSearchTask>{
		val repo: SearchDataSource = bind<SearchDataSource, SearchRepository>()
		val mapper: SearchSuggestionEntityMapper = get()
		SaveDeleteSearchTask(repo, mapper)
	}

}

/*
 * Koin definitions for the new categories code: one shared mapper, plus the two server tasks and
 * the recently-viewed task, which get their services from Injection.
 */
package ro.calmero.android.cleancode.categories_new.module

import org.koin.dsl.module

import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper
import ro.calmero.android.cleancode.categories_new.domain.usecase.AddRecentlyViewedCategoryTask
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetHomeCategoriesTask
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetListingCategoriesTask

val categoriesModule = module {
	// One mapper for every consumer, built without adult consent, so any adult-only category it
	// maps loses its image.
	single<CategoryNewEntityMapper> { CategoryNewEntityMapper() }

	// The checks come from parametersOf at injection time, and each injection gets a new task.
	factory<GetHomeCategoriesTask> { (responseChecks: ResponseChecks?, failureChecks: FailureChecks?) ->
		GetHomeCategoriesTask(Injection.provideApiService(), responseChecks, failureChecks)
	}
	// Needs the same two checks from parametersOf as the home task.
	factory<GetListingCategoriesTask> { (responseChecks: ResponseChecks?, failureChecks: FailureChecks?) ->
		GetListingCategoriesTask(Injection.provideApiService(), responseChecks, failureChecks)
	}
	// Takes no parameters; each injection gets a new task over the preferences from Injection.
	factory<AddRecentlyViewedCategoryTask> { AddRecentlyViewedCategoryTask(Injection.provideSharedPreferences()) }
}

/*
 * Keeps one newline-joined string of category deeplinks in shared preferences under KEY, and each
 * run moves the given link to its front.
 */
package ro.calmero.android.cleancode.categories_new.domain.usecase

import android.content.SharedPreferences
import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew

/**
 * Keeps the categories the user opened, the latest first, at most [MAX_COUNT] of them, by their link on the device.
 */
class AddRecentlyViewedCategoryTask(private val preferences: SharedPreferences) : CompletableUseCase<AddRecentlyViewedCategoryTask.Params>() {

    override fun buildUseCaseCompletable(params: Params?): Completable = Completable.fromAction {
        // A null params or category, or an empty deeplink, ends the action without touching the
        // stored list.
        val link = params?.category?.deeplink?.takeIf { it.isNotEmpty() } ?: return@fromAction
        val previous = preferences.getString(KEY, null)?.split(SEPARATOR).orEmpty()
        // Dropping the link before prepending keeps it only once. Stored a,b,c with link b gives
        // b,a,c, and an eleventh distinct link drops the oldest.
        val kept = (listOf(link) + previous.filter { it != link }).take(MAX_COUNT)
        // apply writes in the background, so the Completable can complete before the value reaches
        // disk.
        preferences.edit().putString(KEY, kept.joinToString(SEPARATOR)).apply()
    }

    data class Params(val category: CategoryNew)

    companion object {
        const val KEY = "recently_viewed_categories"
        private const val SEPARATOR = "\n"
        private const val MAX_COUNT = 10
    }
}

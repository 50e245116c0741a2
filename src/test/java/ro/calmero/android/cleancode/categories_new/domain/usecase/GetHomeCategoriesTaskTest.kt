package ro.calmero.android.cleancode.categories_new.domain.usecase

import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.categories_new.data.mapper.CategoryNewEntityMapper
import ro.calmero.android.cleancode.categories_new.data.model.response.GetHomeCategoriesResponse
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The home page's categories, as the home feed asks the app's Koin graph for them, from the shop's catalogue. */
@RunWith(RobolectricTestRunner::class)
class GetHomeCategoriesTaskTest {

    @Test
    fun theShopsCategoriesUpToThePageLimitBecomeTheWidgetsCategories() {
        dropLegacyInstances()
        val koin = object : KoinComponent {}
        val task = koin.get<GetHomeCategoriesTask> { parametersOf(null, null) }
        var answer: GetHomeCategoriesResponse? = null
        task.execute(KtDisposableSingleObserver(onSuccess = { answer = it.data }), GetHomeCategoriesTask.Params(null, 3, "home", null))
        waitUntil { answer != null }
        val categories = koin.get<CategoryNewEntityMapper>().fromEntity(answer?.data?.navs.orEmpty())
        assertEquals(listOf("Telefoane mobile", "Laptopuri", "Televizoare"), categories.map { it.name })
        assertEquals("https://www.shop.example/laptopuri/c", categories[1].deeplink)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

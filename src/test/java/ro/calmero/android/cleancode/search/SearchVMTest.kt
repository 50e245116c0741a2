package ro.calmero.android.cleancode.search

import android.os.Looper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.cleancode._common.rx.UseCaseThreadExecutorProvider
import ro.calmero.android.cleancode.network.ApiService
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem
import ro.calmero.android.cleancode.search.module.searchModule
import ro.calmero.android.cleancode.search.presentation.SearchVM

@RunWith(RobolectricTestRunner::class)
class SearchVMTest {

    // The legacy ApiService has no implementation in the build yet; past searches never call it.
    private val noLegacyNetwork = module {
        single<ApiService> {
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            } as ApiService
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun pastSearchesAreSavedListedNewestFirstAndDeleted() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(searchModule, noLegacyNetwork))
        }
        val vm = SearchVM(null)
        vm.saveDeleteSuggestion(SearchSuggestionItem("laptop", "emag://search?q=laptop", "laptop", false), true)
        settle { UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor.activeCount == 0 }
        vm.saveDeleteSuggestion(SearchSuggestionItem("phone", null, "phone", false), true)
        settle { UseCaseThreadExecutorProvider.useCaseThreadPoolExecutor.activeCount == 0 }

        vm.search(null)
        settle { vm.searchDataFlow.value.isNotEmpty() }
        assertEquals(listOf("phone", "laptop"), vm.searchDataFlow.value.map { it.value })
        assertEquals(true, vm.searchDataFlow.value.all { it.isLocal })

        vm.saveDeleteSuggestion(vm.searchDataFlow.value.first(), false)
        settle { vm.searchDataFlow.value.size == 1 }
        assertEquals(listOf("laptop"), vm.searchDataFlow.value.map { it.value })
    }

    private fun settle(done: () -> Boolean) {
        repeat(200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
        }
        error("timed out")
    }
}

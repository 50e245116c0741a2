/*
 * Checks that the repository from provideProductRepository keeps page-view counts, the Genius
 * savings dialog timestamp and dismissed out-of-stock notices across separate instances, and that
 * the reset tasks clear the first two. Repositories and tasks all come from the _common.di
 * provider functions, and Robolectric supplies the application context.
 */
package ro.calmero.android.cleancode.product.data.source

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode._common.di.provideResetProductPagesCountTask
import ro.calmero.android.cleancode._common.di.provideSetLastGeniusSavingsDialogShowTimestamp
import ro.calmero.android.cleancode.product.domain.usecase.GetProductPageViewCountTask
import ro.calmero.android.cleancode.product.domain.usecase.IncrementProductPageViewCountTask
import ro.calmero.android.singletons.AndroidContext

@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {

    /**
     * The init block runs when each test instance is constructed, so AndroidContext holds the
     * Robolectric application before any test body calls a provider.
     */
    init {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pageViewsAndGeniusDialogTimeAreKeptOnTheDeviceUntilTheDialogResetsThem() {
        val repo = provideProductRepository()
        repeat(3) { IncrementProductPageViewCountTask(repo).execute() }
        // A second repository from the provider reads the three increments made through repo, so
        // the count is not held only in the first instance.
        assertEquals(3, GetProductPageViewCountTask(provideProductRepository()).execute())

        val before = System.currentTimeMillis()
        provideSetLastGeniusSavingsDialogShowTimestamp().execute()
        // Only a lower bound is checked, because the task stamps the time after before was taken.
        assertTrue(repo.provideLastGeniusSavingDialogTimestamp() >= before)

        provideResetProductPagesCountTask().execute()
        // With reset = true the task clears the timestamp instead of stamping it, which the 0L
        // assertion below relies on.
        provideSetLastGeniusSavingsDialogShowTimestamp().execute(reset = true)
        assertEquals(0, GetProductPageViewCountTask(repo).execute())
        assertEquals(0L, repo.provideLastGeniusSavingDialogTimestamp())
    }

    @Test
    fun aDismissedOutOfStockNoticeStaysDismissedForThatProductOnly() {
        val repo = provideProductRepository()
        repo.dismissOutOfStockNotification("PHONE3")
        // Dismissal is kept per part number key: a fresh repository sees PHONE3 dismissed, while
        // PHONE1 in the next line stays not dismissed.
        assertTrue(provideProductRepository().isOutOfStockNotificationDismissed("PHONE3"))
        assertFalse(repo.isOutOfStockNotificationDismissed("PHONE1"))
    }
}

package ro.calmero.android.cleancode.inappnotification.domain.usecase

import io.reactivex.observers.DisposableCompletableObserver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.provideGetFirstInAppNotificationTask
import ro.calmero.android.cleancode._common.di.provideSaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.inappnotification.data.source.InAppNotificationsRepository
import ro.calmero.android.cleancode.inappnotification.data.source.remote.InAppNotificationsRemoteDataSource
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The page's first in-app notification from the stand-in server; a dismissed card and a one-time card are not offered again. */
@RunWith(RobolectricTestRunner::class)
class GetFirstInAppNotificationTaskTest {

    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        start { result = Result.success(it) }
        waitUntil { result != null }
        return result!!.getOrThrow()
    }

    private fun first(): InAppNotificationItem? = await { done ->
        provideGetFirstInAppNotificationTask().execute(
            KtDisposableSingleObserver(onSuccess = { done(it.data) }, onError = { throw it }),
            GetFirstInAppNotificationTask.Params(mapOf("page_type" to "homepage"))
        )
    }

    @Test
    fun theFirstCardNotDismissedIsOffered() {
        dropLegacyInstances(InAppNotificationsRepository::class.java, InAppNotificationsRemoteDataSource::class.java)
        assertEquals("Welcome", first()?.title)
        val card = first()!!
        assertEquals("Free delivery this week", card.title)

        await<Unit> { done ->
            provideSaveInAppNotificationToHistoryTask().execute(object : DisposableCompletableObserver() {
                override fun onComplete() = done(Unit)
                override fun onError(e: Throwable) = throw e
            }, SaveInAppNotificationToHistoryTask.Params(card.id))
        }
        assertEquals(null, first())
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}

/*
 * Saves two cards through the add-card use case against a ShopServer that BaseHost points at, with
 * a session token stored first. It then opens the account tab, clicks its "Saved cards" item and
 * builds the saved cards activity from the intent that click started. The test calls the screen's
 * main-card and delete handlers directly and reads the list through cards(), which forces a layout
 * on every call while waitUntil polls for the expected rows. After stops the server and clears
 * BaseHost.host so no later test reaches this server's address.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddUserCardTask
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.cleancode.navigation.bottom.ActivityBottomNavigation
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.AddUserCardTask
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.testutil.dropLegacyInstances
import shopserver.ShopServer
import ro.calmero.android.testutil.waitUntil

/** The account's saved cards screen: the user's cards, the main one first, and each card's options. */
@RunWith(RobolectricTestRunner::class)
class ActivityAccountSavedCardsTest {

    private val server = ShopServer.start(0)

    /**
     * Field initialisers and this block run in declaration order, so server already exists here
     * and the token is stored before any test body makes a request.
     */
    init {
        // removeSuffix strips the trailing "mapi/" so BaseHost.host holds only the server's root.
        // A URL not ending that way would be left unchanged.
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        dropLegacyInstances()
        TokenStoreImpl.getSapiTokenInstance().store("token-ana", "")
    }

    @After
    fun stop() {
        server.stop()
        BaseHost.host = null
    }

    /**
     * An ErrorHandler that ignores every success and failure check. Reading deprecated throws, so
     * any path that touches it fails the test loudly.
     */
    private val errors = object : ErrorHandler {
        override val deprecated get() = throw UnsupportedOperationException()
        override fun checkOnSuccess(response: BaseResponseEmag) = Unit
        override fun checkOnFailure(failReason: Throwable) = Unit
    }

    @Test
    fun theSavedCardsShowAndTheirOptionsChangeThem() {
        // Each order yields one saved card, and blockingGet waits for each save to finish before
        // the tabs are built. Later steps refer to the cards from orders "1001" and "1002" by the
        // names "Card 1" and "Card 2".
        for (order in listOf("1001", "1002")) {
            provideAddUserCardTask(errors).buildUseCaseSingle(AddUserCardTask.Params(order, "typage")).blockingGet()
        }
        // the account tab's "Saved cards" item opens the screen
        val app = RuntimeEnvironment.getApplication()
        val tabs = Robolectric.buildActivity(ActivityBottomNavigation::class.java,
            ActivityBottomNavigation.getStartIntent(app, BottomDestination.Account, Bundle(), false)).setup().get()
        // The menu items are filled in asynchronously, so this polls until a child of llItems
        // reads "Saved cards". The cast assumes every child of llItems is a TextView.
        waitUntil { tabs.findViewById<ViewGroup>(R.id.llItems)?.children?.any { (it as TextView).text == "Saved cards" } == true }
        tabs.requireViewById<ViewGroup>(R.id.llItems).children.first { (it as TextView).text == "Saved cards" }.performClick()
        // Robolectric records started activities instead of launching them. nextStartedActivity is
        // the intent the click issued, so the screen is built with exactly the extras the menu
        // passed.
        val screen = Robolectric.buildActivity(ActivityAccountSavedCards::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rv_cards)
        waitUntil { cards(list) == listOf("Card 1" to true, "Card 2" to false) }

        // the options of the second row, as its menu hands them on (both cards expire alike)
        val expiry = UserPaymentTokensRepository(Injection.provideApiService()).getUserCards().blockingGet().first().tokenExpireDate
        // Making "Card 2" the main card moves it to the top with the main marker shown. The row
        // order follows which card is main, not the order of saving.
        screen.onSelectMainCard(DisplayablePaymentCard("Card 2", "visa", "1002", expiry))
        waitUntil { cards(list) == listOf("Card 2" to true, "Card 1" to false) }
        // Deleting "Card 1" leaves a single row, still marked as main.
        screen.onDeleteCard(DisplayablePaymentCard("Card 1", "visa", "1001", expiry))
        waitUntil { cards(list) == listOf("Card 2" to true) }
    }

    /** Each card row's name and whether it is marked as the main card. */
    private fun cards(list: RecyclerView): List<Pair<String, Boolean>> {
        // measure(0, 0) is UNSPECIFIED in both directions. Laying out to 1000 by 2000 makes the
        // RecyclerView bind rows for its current adapter data before the children are read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Rows without tvCardNameUserInput are dropped, so any other view type in the adapter does
        // not show up in the result.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvCardNameUserInput) != null }
            .map { it.requireViewById<TextView>(R.id.tvCardNameUserInput).text.toString() to it.requireViewById<View>(R.id.tvCardMainCard).isVisible }
    }
}

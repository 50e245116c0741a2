/*
 * Exercises CardsListAdapter directly, without a RecyclerView: the test creates and binds view
 * holders itself and reads their views through the item binding. The listener records each
 * callback as its name plus the card mask, so a single list shows which callbacks ran and in what
 * order. The second test counts rows from the adapter's insert and remove notifications. It then
 * checks that this count matches the item count the adapter reports.
 */
package ro.calmero.android.cleancode.checkout.payment.presentation.ui

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.databinding.ItemSelectPaymentCardBinding

@RunWith(RobolectricTestRunner::class)
class CardsListAdapterTest {

    /**
     * Filled by the listener in call order; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    private val chosen = mutableListOf<String>()
    private val listener = object : CardsListAdapter.OnPaymentCardOptionListener {
        override fun onCardSelected(card: DisplayablePaymentCard) { chosen += "select ${card.cardNumberMask}" }
        override fun onEditCard(card: DisplayablePaymentCard) { chosen += "edit ${card.cardNumberMask}" }
        override fun onDeleteCard(card: DisplayablePaymentCard) { chosen += "delete ${card.cardNumberMask}" }
        override fun onSelectMainCard(card: DisplayablePaymentCard) { chosen += "main ${card.cardNumberMask}" }
    }

    @Test
    fun cardRowsShowEachCardAndReportTheChoice() {
        val adapter = CardsListAdapter(listener)
        val expired = DisplayablePaymentCard(cardType = "VISA", cardNumberMask = "4111", tokenExpireDate = "2020-05-31", isExpired = true)
        val active = DisplayablePaymentCard(cardName = "Salary", cardType = "MASTERCARD", cardNumberMask = "5454", isUsedInFuturePayments = true)
        adapter.changeDataSet(listOf(expired, active))
        // Two cards give three items: one row per card plus the footer, which the second test
        // shows coming and going with the cards.
        assertEquals(3, adapter.itemCount)

        // The row layouts are inflated in a context themed with Material Components Light.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light))
        val expiredRow = adapter.createViewHolder(parent, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        val expiredViews = ItemSelectPaymentCardBinding.bind(expiredRow.itemView)
        assertEquals("VISA •••• 4111", expiredViews.tvCardTitle.text.toString())
        // tokenExpireDate 2020-05-31 is shown as month and two-digit year, 05/20, after Expired.
        assertEquals("Expired 05/20", expiredViews.tvCardExpDate.text.toString())
        // A card with no cardName shows the prompt in the name field.
        assertEquals("Add a name for this card", expiredViews.tvCardNameUserInput.text.toString())
        // The disclaimer is hidden on the expired card, which leaves isUsedInFuturePayments unset,
        // and shown on the active card, which sets it.
        assertTrue(expiredViews.tvBnplDisclaimer.visibility != View.VISIBLE)

        val activeRow = adapter.createViewHolder(parent, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        val activeViews = ItemSelectPaymentCardBinding.bind(activeRow.itemView)
        assertEquals("Salary", activeViews.tvCardNameUserInput.text.toString())
        assertTrue(activeViews.tvBnplDisclaimer.visibility == View.VISIBLE)
        // Tapping the name field edits the card and tapping the row selects it, and the list
        // records them in that order.
        activeViews.tvCardNameUserInput.performClick()
        activeRow.itemView.performClick()
        assertEquals(listOf("edit 5454", "select 5454"), chosen)
    }

    @Test
    fun theFooterComesWithTheFirstCardAndGoesWithTheLast() {
        val adapter = CardsListAdapter(listener)
        // the rows a list shows, as the adapter's notifications tell it
        var rows = 0
        // Only inserts and removes are counted; a notification of any other kind would leave rows
        // unchanged, and the equality checks below would fail.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })
        adapter.changeDataSet(listOf(DisplayablePaymentCard(cardType = "VISA", cardNumberMask = "4111")))
        // One card and the footer make two items, and both are reported as inserted.
        assertEquals(2, adapter.itemCount)
        assertEquals(adapter.itemCount, rows)
        // An empty list removes the footer too, so both counts fall to zero.
        adapter.changeDataSet(emptyList())
        assertEquals(0, adapter.itemCount)
        assertEquals(adapter.itemCount, rows)
    }
}

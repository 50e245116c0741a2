/*
 * Shows the signed-in user's saved payment cards in a pull-to-refresh list and switches between
 * that list and the empty layout. Each load turns every PaymentCardEntity into its
 * DisplayablePaymentCard row and keeps the pair in cards. The adapter's callbacks hand back only a
 * row, and that map turns it back into the entity whose id the delete and main-card tasks send. A
 * successful delete or main-card change reloads the whole list instead of patching single rows,
 * and onDestroy disposes all three tasks.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.get
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.cleancode.checkout.payment.presentation.ui.CardsListAdapter
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.DeleteUserCardTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.GetUserCardsTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.UpdateCardDetailsTask
import ro.calmero.android.databinding.ActivityAccountSavedCardsBinding

/**
 * The account's saved cards: the list with each card's options (make it the main card, remove it),
 * or the empty state when there is none. Pull to refresh reloads the list.
 */
class ActivityAccountSavedCards : EmagActivity(), CardsListAdapter.OnPaymentCardOptionListener {

    private lateinit var binding: ActivityAccountSavedCardsBinding
    /**
     * The activity itself receives the row callbacks (select, edit, delete, make main).
     */
    private val adapter = CardsListAdapter(this)
    /**
     * Built on first use and then shared by the three tasks below, so they all talk to one
     * repository.
     */
    private val repo by lazy { UserPaymentTokensRepository(Injection.provideApiService()) }
    private val errorHandler by lazy { DefaultErrorHandler(AllAsGenericNotificationCallback(this, this), this) }
    private val getUserCardsTask by lazy { GetUserCardsTask(repo) }
    private val updateCardDetailsTask by lazy { UpdateCardDetailsTask(repo, errorHandler) }
    /**
     * get() resolves from Koin the dependency of the type that DeleteUserCardTask's constructor
     * expects in that position.
     */
    private val deleteUserCardTask by lazy { DeleteUserCardTask(repo, get(), errorHandler) }

    /** The shown cards by their rows, since a row carries no card id. */
    private var cards: Map<DisplayablePaymentCard, PaymentCardEntity> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSavedCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.account_cards)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rvCards.layoutManager = LinearLayoutManager(this)
        binding.rvCards.adapter = adapter
        // A swipe runs the same load as the first screen, so both paths set and clear the spinner
        // the same way.
        binding.layoutSwipeToRefresh.setOnRefreshListener { loadCards() }
        loadCards()
    }

    private fun loadCards() {
        // Set here as well as by the swipe gesture, so the spinner also shows for the first load
        // and for the reloads after a delete or main-card change.
        binding.layoutSwipeToRefresh.isRefreshing = true
        // On success, rows are keyed by associateBy, so if two entities give equal rows only the
        // last one is kept. On error only a toast is shown, and the earlier rows and map stay as
        // they were.
        getUserCardsTask.execute(KtDisposableSingleObserver(onSuccess = { list ->
            binding.layoutSwipeToRefresh.isRefreshing = false
            cards = list.associateBy { it.toDisplayable() }
            adapter.changeDataSet(cards.keys.toList())
            binding.rvCards.isVisible = cards.isNotEmpty()
            binding.layoutNocardsSaved.isVisible = cards.isEmpty()
        }, onError = {
            binding.layoutSwipeToRefresh.isRefreshing = false
            Toast.makeText(this, R.string.account_cards_error, Toast.LENGTH_SHORT).show()
        }))
    }

    /**
     * Tapping a card does nothing on this screen; only its options act.
     */
    override fun onCardSelected(card: DisplayablePaymentCard) = Unit

    /** No call of this version names a card; the name is given when the card is saved. */
    override fun onEditCard(card: DisplayablePaymentCard) = Unit

    override fun onDeleteCard(card: DisplayablePaymentCard) {
        // A row that is not in the current map is ignored and no request is sent.
        val entity = cards[card] ?: return
        // Only onSuccess is given, and it reloads so the list matches the server; the task also
        // holds errorHandler.
        deleteUserCardTask.execute(KtDisposableSingleObserver(onSuccess = { loadCards() }),
            DeleteUserCardTask.Params(entity.id.toString()))
    }

    override fun onSelectMainCard(card: DisplayablePaymentCard) {
        val entity = cards[card] ?: return
        // The card's id goes as a string with the flag true, the option that makes this the main
        // card.
        updateCardDetailsTask.execute(KtDisposableSingleObserver(onSuccess = { loadCards() }),
            UpdateCardDetailsTask.Params(entity.id.toString(), true))
    }

    /**
     * The tasks are disposed before super.onDestroy(), so no pending answer reaches the binding
     * after the screen is gone.
     */
    override fun onDestroy() {
        getUserCardsTask.dispose()
        updateCardDetailsTask.dispose()
        deleteUserCardTask.dispose()
        super.onDestroy()
    }

    /**
     * Copies the entity's fields one to one into a row; primaryLogo becomes the row's logo.
     */
    private fun PaymentCardEntity.toDisplayable() = DisplayablePaymentCard(
        cardName = cardName, cardType = cardType, cardNumberMask = cardNumberMask, tokenExpireDate = tokenExpireDate,
        logo = primaryLogo, secondaryLogo = secondaryLogo, cardArt = cardArt, isDefault = isDefault, isExpired = isExpired
    )
}

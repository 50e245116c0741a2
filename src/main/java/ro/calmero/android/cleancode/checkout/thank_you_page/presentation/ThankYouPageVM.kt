/*
 * Backs the order thank-you screen: it turns the navigation arguments, the current user and remote
 * config values into LiveData that the screen observes, and answers its yes/no display questions.
 * On construction it registers the tasks, loads the user, publishes the payment result, picks a
 * starting token and clears several caches. A user load or a payment result re-emits the
 * remote-config card order. isPaymentSuccess gates the Genius and add-card widgets, and tokenId
 * links saveUserCard to a later subscribeToGeniusTrial, which uses whichever token was stored
 * last.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddUserCardTask
import ro.calmero.android.cleancode._common.di.providePasswordValidationTask
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.error.ErrorHandler
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.cart.data.model.response.GeniusTrialDetails
import ro.calmero.android.cleancode.cart.domain.usecase.DeleteCartCountCacheTaskRx
import ro.calmero.android.cleancode.checkout.thank_you_page.domain.model.SaveCardInfo
import ro.calmero.android.cleancode.checkout.thank_you_page.utils.isUpsellDefaultType
import ro.calmero.android.cleancode.checkout.thank_you_page.utils.isUpsellFreeTrialType
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase.ClearBuyBackEvaluationTask
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.AddUserCardTask
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.cleancode.user.domain.usecase.ValidatePasswordTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ClearEmagPayCacheTask
import ro.calmero.android.holders.User
import ro.calmero.android.responses.SavePaymentTokenResponse
import ro.calmero.android.responses.UserDetailsResponse
import ro.calmero.android.views.utils.PaymentSwitchState

class ThankYouPageVM(private val args: ThankYouPageArgs, private val errorHandler: ErrorHandler) : DisposableViewModel(),
    KoinComponent {

    /**
     * Built on first use, unlike the Koin-injected fields; init reads it only when there is no
     * showroom delivery info.
     */
    private val clearCartCountCacheTask: DeleteCartCountCacheTaskRx by lazy {
        Injection.provideDeleteCartCountCacheTaskRx()
    }

    private val remoteConfigAdapter: RemoteConfigAdapter by inject()

    private val getUserTaskRX: GetUserTaskRX by lazy { provideGetUserTaskRX() }
    private val validatePasswordTask: ValidatePasswordTask by lazy {
        providePasswordValidationTask(
            null,
            null
        )
    }
    private val addUserCardTask: AddUserCardTask by lazy { provideAddUserCardTask(errorHandler) }
    /**
     * Both remote config values are read once at construction, so every showCards call emits the
     * same list.
     */
    private val remoteConfigCardsOrder = remoteConfigAdapter.getString("thank_you_page_cards_order").mapToStringArray()
    private val isEuroPriceDisplayed = remoteConfigAdapter.getBoolean("is_euro_price_displayed")

    private val clearEmagPayCacheTask: ClearEmagPayCacheTask by inject()
    private val clearBuyBackEvaluationCacheTask: ClearBuyBackEvaluationTask by inject()

    private val _userData = MutableLiveData<User>()

    private val _showRemoteConfigWidgetsEvent = MutableLiveData<Event<List<String>>>()

    private val _paymentSuccessStatusEvent = MutableLiveData<Event<Boolean>>()

    private val _successCardSaveEvent = MutableLiveData<Event<SaveCardInfo>>()

    private val _loadingEvent = MutableLiveData<Event<Boolean>>()

    private val _showFeedbackEvent = MutableLiveData<Event<User>>()

    private val _geniusSubscriptionEvent = MutableLiveData<Event<GeniusTrialDetails>>()

    /**
     * Written by init and processActivityResult; every should* check that needs a successful
     * payment reads it.
     */
    private var isPaymentSuccess: Boolean = false

    /**
     * Starts from the arguments and is replaced by the token returned from a card save, which may
     * be null.
     */
    private var tokenId: String? = null

    val userData: LiveData<User>
        get() = _userData

    val showRemoteConfigWidgetsEvent: LiveData<Event<List<String>>>
        get() = _showRemoteConfigWidgetsEvent

    val paymentSuccessStatusEvent: LiveData<Event<Boolean>>
        get() = _paymentSuccessStatusEvent

    val successCardSaveEvent: LiveData<Event<SaveCardInfo>>
        get() = _successCardSaveEvent

    val loadingEvent: LiveData<Event<Boolean>>
        get() = _loadingEvent

    val showFeedbackEvent: LiveData<Event<User>>
        get() = _showFeedbackEvent

    val geniusSubscriptionEvent: LiveData<Event<GeniusTrialDetails>>
        get() = _geniusSubscriptionEvent

    init {
        // Reading the three lazy tasks here creates them at construction and passes them to
        // addDisposables.
        addDisposables(
            getUserTaskRX, validatePasswordTask, addUserCardTask
        )

        // Cards are not shown yet; showCards runs only once the user request returns data.
        getUser()

        isPaymentSuccess = args.isPaymentSuccessful
        _paymentSuccessStatusEvent.value = Event(args.isPaymentSuccessful)

        // Without a token, fall back to the id of the upsell card
        tokenId = args.tokenId ?: args.cartProcessData?.geniusThankYouUpsell?.cardDetails?.id.toString()

        // The cart count cache is cleared only when showroomDeliveryInfo is null.
        if (args.showroomDeliveryInfo == null) {
            clearCartCountCacheTask.execute()
        }

        clearEmagPayCacheTask.execute()
        clearBuyBackCache()
    }

    private fun clearBuyBackCache() {
        // Runs in viewModelScope, so the clearing is tied to this view model's lifetime.
        viewModelScope.launch {
            clearBuyBackEvaluationCacheTask.clearCache()
        }
    }

    fun getUser() {
        // Passes true in its Params where sendFeedBack passes false; a response without data
        // changes nothing and shows no cards.
        getUserTaskRX.execute(KtDisposableSingleObserver<UserDetailsResponse>(onSuccess = {
            it.data?.let {
                _userData.value = it
                showCards()
            }
        }), GetUserTaskRX.Params(true))
    }

    /**
     * Overwrites the payment status from init, re-emits the card order, and saves the card only
     * when the new result is a success and the arguments asked to save it. For example, a false
     * result with shouldSaveCard set emits false and skips the save.
     */
    fun processActivityResult(isPaymentResultSuccess: Boolean) {
        isPaymentSuccess = isPaymentResultSuccess
        _paymentSuccessStatusEvent.value = Event(isPaymentResultSuccess)

        showCards()

        if (isPaymentResultSuccess && args.shouldSaveCard)
            saveUserCard()
    }

    fun sendFeedBack() {
        // Fetches the user again instead of reusing userData, and emits the feedback event only
        // when the response has data.
        getUserTaskRX.execute(KtDisposableSingleObserver<UserDetailsResponse>(onSuccess = {
            it.data?.let {
                _showFeedbackEvent.value =
                    Event(
                        it
                    )
            }
        }), GetUserTaskRX.Params(false))
    }

    /**
     * On success the saved card's token replaces tokenId, and PaymentSwitchState changes only when
     * the request reports success. On error an empty SaveCardInfo is emitted and tokenId keeps its
     * old value.
     */
    fun saveUserCard() {
        addUserCardTask.execute(
            KtDisposableSingleObserver<SavePaymentTokenResponse>(onSuccess = {
                val saveCardInfo = SaveCardInfo.create(it, args.cartProcessData?.geniusThankYouUpsell != null)
                _successCardSaveEvent.value = Event(saveCardInfo)
                tokenId = it.data?.tokenId

                if (it.isRequestSuccessful()) {
                    PaymentSwitchState.getInstance().changeState(true)
                }
            }, onError = {
                _successCardSaveEvent.value = Event(SaveCardInfo.empty())
            }), AddUserCardTask.Params(args.cartProcessData?.order?.id.toString(), "typage")
        )
    }

    /**
     * Starts the Genius trial that the order's answer offers, paid later by the card that paid the order (tokenId).
     * The event fires only when the shop answers that the trial started.
     */
    fun subscribeToGeniusTrial() {
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // setting a LiveData value is allowed. A missing token is sent as an empty string.
        addDisposable(
            Injection.provideApiService().applyGeniusTrial(tokenId.orEmpty(), args.cartProcessData?.order?.id.toString(), "thank_you_page")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(KtDisposableSingleObserver(onSuccess = { response ->
                    response.body()?.takeIf { it.isRequestSuccessful() }?.let { _geniusSubscriptionEvent.value = Event(it) }
                }))
        )
    }

    /**
     * All four must hold. Example: a new card, a successful payment, shouldSaveCard false and
     * method "card" give true. When shouldSaveCard is true the card is saved in
     * processActivityResult instead. The "card" match is case-sensitive, unlike getToolbarTitle.
     */
    fun shouldShowAddCardWidget(): Boolean {
        return args.run {
            isNewCardSelected && isPaymentSuccessAndGuestPasswordSet() && !shouldSaveCard && paymentMethod == "card"
        }
    }

    /**
     * Checks the default upsell type, where shouldShowGeniusSubscription checks the free-trial
     * type; both also require a successful payment.
     */
    fun shouldShowGeniusUppsell(): Boolean = isUpsellDefaultType(args) && isPaymentSuccessAndGuestPasswordSet()

    fun shouldDisplayTransitionPrice() = isEuroPriceDisplayed

    fun shouldShowGeniusSubscription() = isUpsellFreeTrialType(args) && isPaymentSuccessAndGuestPasswordSet()

    /**
     * True whenever the order data carries a verified phone value, whatever that value is.
     */
    fun showVerifyPhone() = args.cartProcessData?.verifiedPhone != null

    private fun showCards() {
        _showRemoteConfigWidgetsEvent.value = Event(remoteConfigCardsOrder)
    }

    /**
     * Despite its name, it returns only the stored payment status.
     */
    private fun isPaymentSuccessAndGuestPasswordSet() = isPaymentSuccess

    /**
     * Matches ignore case, so "NUMERAR", "Op" or "card" give the finished label; any other method
     * gives the registered label.
     */
    @StringRes
    fun getToolbarTitle() = if (args.paymentMethod.equals("numerar", ignoreCase = true) ||
        args.paymentMethod.equals("op", ignoreCase = true) ||
        args.paymentMethod.equals("card", ignoreCase = true)
    ) {
        R.string.label_order_finished
    } else {
        R.string.label_order_registered
    }

    /**
     * Always true, so the feedback widget does not depend on any state.
     */
    fun shouldShowFeedBackWidget() = true

    /**
     * Asset paths for the success, dark success and failure animations; no code in this class
     * picks among them.
     */
    enum class AnimationPath(val animationPath: String) {
        SUCCESS("animations/thank_you_screen/payment_success.json"),
        SUCCESS_DARK("animations/thank_you_screen/payment_success_dark.json"),
        FAIL("animations/thank_you_screen/payment_failed.json")
    }

}

/*
 * Builds the bottom navigation's screen state from destination changes, remote config values and
 * cache guards that limit how often promotional surfaces appear. Each new destination becomes a
 * coins voucher display state (hidden, pill or popup). That state is joined with the voucher
 * stream and with the agent button state into one StateFlow that is shared while it has
 * subscribers. Personalized benefit popups are exposed as a separate event flow.
 * checkShoppingAgentLabel supplies the user flags the agent button needs, and the dismiss
 * callbacks refresh the cache guards that the display checks read.
 */
package ro.calmero.android.cleancode.navigation.bottom

import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode.agent.domain.usecase.MarkAgentTutorialAsDisplayedTask
import ro.calmero.android.cleancode.agent.domain.usecase.ShouldShowAgentTutorialTask
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.getRefererValue
import ro.calmero.android.cleancode.navigation.util.getRemoteConfigName
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.getLongAsTTL
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManager
import ro.calmero.android.cleancode.user.domain.usecase.GetUserTaskRX
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.voucher.domain.GetVouchersRequest
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.holders.User

/**
 * Each of the three named CacheGuard instances gates one surface, and that surface is shown only
 * when its guard is not valid for a TTL read from remote config.
 */
class BottomNavigationVM @Inject constructor(
    orderGatewayApi: OrderGatewayApi,
    private val remoteConfigAdapter: RemoteConfigAdapter,
    navDestinationChangedFlow: NavDestinationChangedFlow,
    @Named("CACHE_GUARD_KEY_COINS_POPUP")
    private val coinsPopupCacheGuard: CacheGuard,
    @Named("CACHE_GUARD_KEY_COINS_PILL")
    private val coinsPillCacheGuard: CacheGuard,
    @Named("CACHE_GUARD_KEY_PERSONALIZATION_POPUP")
    private val personalizationPopupCacheGuard: CacheGuard,
    private val shouldShowAgentTutorialTask: ShouldShowAgentTutorialTask,
    private val markAgentTutorialAsDisplayedTask: MarkAgentTutorialAsDisplayedTask,
    private val userConsent: UserConsentRecurrenceManager,
) : DisposableViewModel() {

    companion object {
        /**
         * User label that selects the react native agent variant, which sends the button to the
         * home page instead of a URL.
         */
        private const val TGT_SHOPPING_AGENT_REACT_NATIVE: String = "tgt_shopping_agent_react_native"
    }

    /**
     * Set only when checkShoppingAgentLabel succeeds, so getUserId returns null until then.
     */
    private var user: User? = null

    /**
     * Read once at construction and compared with destination.getRemoteConfigName(), so later
     * config changes are not seen by this instance.
     */
    private val coinsVoucherAreas = remoteConfigAdapter.getString("voucher_coins_areas").mapToStringArray().toSet()

    private val personalizedBenefitPopupArea = remoteConfigAdapter.getString("personalized_benefits_popup_areas").mapToStringArray().toSet()

    private val isAiAgentEnabled = remoteConfigAdapter.getBoolean("is_ai_agent_enabled")
    private val fabHomePageTestAgentUrl = remoteConfigAdapter.getString("fab_homepage_test_agent_url")
    /**
     * Read once, this picks between the coins voucher path and the personalized benefits path, and
     * the two source flows below depend on it in opposite ways.
     */
    private var isPersonalizationVouchersEnabled: Boolean = remoteConfigAdapter.getBoolean("is_new_personalization_vouchers_enabled")
    /**
     * Lazy, but the init block touches it to register it for disposal, so it is created during
     * construction.
     */
    private val getUserTaskRX: GetUserTaskRX by lazy {
        provideGetUserTaskRX()
    }
    /**
     * Both start false, so the agent button stays hidden until checkShoppingAgentLabel updates
     * them.
     */
    private val isShoppingAgent = MutableStateFlow(false)
    private val isShoppingAgentReactNative = MutableStateFlow(false)

    private val vouchersFlow: Flow<List<Voucher>> = if (!isPersonalizationVouchersEnabled) {
        orderGatewayApi.getVouchersSharedFlow(
            getVouchersRequest = GetVouchersRequest(
                ttl = TTL.ThirtyMinutes
            )
        )
    } else {
        // With personalization on, the coins branch only ever receives one empty list.
        flowOf(emptyList())
    }

    private val personalizedBenefitFlow = if(isPersonalizationVouchersEnabled){
        orderGatewayApi.getPersonalizedBenefitSharedFlow(
            getPersonalizedBenefitsRequest = GetPersonalizedBenefitsRequest(
                ttl = TTL.ThirtyMinutes
            )
        )
    } else {
        // With personalization off, this single null makes personalizedPopupEvents emit nothing.
        flowOf(null)
    }

    /**
     * distinctUntilChanged drops repeats of the same destination, so the cache guards are not
     * queried again for it.
     */
    private val coinsVoucherDisplayStateFlow: Flow<CoinsVoucherDisplayState> =
        navDestinationChangedFlow.navDestinationChangedFLow
            .distinctUntilChanged()
            .map { destination ->
                calculateCoinsVoucherDisplayState(destination)
            }

    init {
        // Adds the use case to the view model's disposables so its subscriptions are released with
        // the view model.
        addDisposables(getUserTaskRX)
    }

    /**
     * flatMapLatest cancels collection for the previous destination, so vouchers mapped for an old
     * screen never reach the UI.
     */
    private val coinsVoucherFlow: Flow<CoinsVoucherUIState> = coinsVoucherDisplayStateFlow
        .flatMapLatest { displayState ->
            when (displayState) {
                is CoinsVoucherDisplayState.Hidden -> flowOf(CoinsVoucherUIState.HideCoinsVoucher)

                is CoinsVoucherDisplayState.ShowAsPill,
                is CoinsVoucherDisplayState.ShowAsPopup -> {
                    // The display state is passed into the mapping, so the UI can tell a pill from
                    // a popup for the same vouchers.
                    vouchersFlow
                        .mapVouchers()
                        .mapWithState(displayState)
                }
            }
        }

    /**
     * Kept out of bottomNavigationUiState. For each destination, every benefit emission is checked
     * against the enabled flag, the allowed areas and the consent and cache checks.
     */
    val personalizedPopupEvents: Flow<PersonalizedBenefitPopupUIState.ShowAsPersonalizedBenefitPopup> = navDestinationChangedFlow.navDestinationChangedFLow
        .distinctUntilChanged()
        .flatMapLatest { destination ->
               personalizedBenefitFlow
                .mapNotNull { personalizedBenefit ->
                    if (!isPersonalizationVouchersEnabled) return@mapNotNull null

                    val isPopUpAllowed = personalizedBenefitPopupArea.contains(
                        destination.getRemoteConfigName()
                    )

                    if (!isPopUpAllowed) return@mapNotNull null

                    // Runs a suspend check for each emitted benefit, so a pending consent or a
                    // valid cache guard silences the popup even on an allowed screen.
                    if (personalizedBenefit != null && shouldDisplayPersonalizedBenefitsPopup()) {
                        PersonalizedBenefitPopupUIState.ShowAsPersonalizedBenefitPopup(
                            personalizedBenefit,
                            destination.getRefererValue()
                        )
                    } else {
                        null
                    }
                }
        }

    /**
     * Emits again whenever the destination or either agent flag changes. The agent flags have
     * initial values, so the first destination is enough for a first emission.
     */
    private val agentFabButtonFlow = combine(
        navDestinationChangedFlow.navDestinationChangedFLow,
        isShoppingAgent,
        isShoppingAgentReactNative
    ) { destination, shoppingAgent, reactNative ->
        val isExcludedArea = when (destination) {
            BottomDestination.ProductDetails,
            BottomDestination.Cart,
            BottomDestination.Account -> true

            else -> false
        }

        val areaAllowsFab = !isExcludedArea
        // A disabled AI agent hides the button whatever the area or the user flags.
        if (!isAiAgentEnabled) {
            return@combine AgentFabButtonState(isVisible = false)
        }

        if (areaAllowsFab && shoppingAgent) {
            // Example: the destination is not ProductDetails, Cart or Account, shoppingAgent is
            // true and reactNative is true, so the button is visible and navigates home without a
            // URL.
            if (reactNative)
                AgentFabButtonState(
                    isVisible = true,
                    isNavigateToHomePage = true,
                    agentUrl = null
                )
            else {
                // The non react native variant needs a configured URL. If it is empty, the button
                // stays hidden even for a shopping agent user.
                if (fabHomePageTestAgentUrl.isEmpty()) {
                    AgentFabButtonState(isVisible = false)
                } else {
                    AgentFabButtonState(
                        isVisible = true,
                        isNavigateToHomePage = false,
                        agentUrl = fabHomePageTestAgentUrl
                    )
                }
            }
        } else {
            AgentFabButtonState(isVisible = false)
        }
    }

    /**
     * WhileSubscribed(5_000) keeps the upstream flows alive for five seconds after the last
     * subscriber leaves. The default BottomNavigationUiState is shown until both combined flows
     * have emitted.
     */
    val bottomNavigationUiState: StateFlow<BottomNavigationUiState> =
        combine(
            coinsVoucherFlow,
            agentFabButtonFlow,
            ::bottomNavigationUiStateTransform
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = BottomNavigationUiState()
        )

    /**
     * On success, isShoppingAgent becomes true whatever the labels are, and only the react native
     * flag depends on them. Null data gives an empty label list, so reactNative is false. On
     * error, both flags are reset.
     */
    fun checkShoppingAgentLabel() {
        if (isAiAgentEnabled){
            getUserTaskRX.execute(
                KtDisposableSingleObserver(
                    onSuccess = { response ->
                        user = response.data
                        val labels = response.data?.labels.orEmpty()
                        val reactNative = labels.contains(TGT_SHOPPING_AGENT_REACT_NATIVE)
                        isShoppingAgent.value = true
                        isShoppingAgentReactNative.value = reactNative
                    },
                    onError = {
                        isShoppingAgent.value = false
                        isShoppingAgentReactNative.value = false
                    }
                ),
                GetUserTaskRX.Params()
            )
        } else {
            // With the agent disabled, both flags are forced to false, which matches the early
            // return in agentFabButtonFlow.
            isShoppingAgent.value = false
            isShoppingAgentReactNative.value = false
        }

    }

    private suspend fun shouldDisplayCoinsPopup(): Boolean {
        // Configured in days for the popup and in hours for the pill below, so the two surfaces
        // can reappear on different schedules.
        val ttl = remoteConfigAdapter.getLongAsTTL("voucher_coins_popup_days", TimeUnit.DAYS)
        return !coinsPopupCacheGuard.isValid(ttl)
    }

    private suspend fun shouldDisplayCoinsPill(): Boolean {
        val ttl = remoteConfigAdapter.getLongAsTTL("voucher_coins_pill_hours", TimeUnit.HOURS)
        return !coinsPillCacheGuard.isValid(ttl)
    }

    private suspend fun shouldDisplayPersonalizedBenefitsPopup(): Boolean {
        // Any consent still required blocks the popup before the cache guard is checked.
        val nextRequiredConsent = userConsent.getNextRequiredConsent()
        if(nextRequiredConsent!=null){
            return false
        }
        val ttl = remoteConfigAdapter.getLongAsTTL("voucher_personalized_popup_days", TimeUnit.DAYS)
        return !personalizationPopupCacheGuard.isValid(ttl)
    }


    private suspend fun calculateCoinsVoucherDisplayState(destination: BottomDestination): CoinsVoucherDisplayState {
        val isAreaMapped = coinsVoucherAreas.contains(destination.getRemoteConfigName())
        val reference = destination.getRefererValue()

        val shouldDisplayCoinsVouchers = isAreaMapped && !isPersonalizationVouchersEnabled


        // Order matters. When both guards have expired, the popup wins, and the pill appears only
        // while the popup guard is still valid and the pill guard has expired. A mapped area is
        // still hidden when personalization vouchers are enabled.
        return when {
            !shouldDisplayCoinsVouchers ->
                CoinsVoucherDisplayState.Hidden(reference)
            shouldDisplayCoinsPopup() ->
                CoinsVoucherDisplayState.ShowAsPopup(reference)

            shouldDisplayCoinsPill() ->
                CoinsVoucherDisplayState.ShowAsPill(reference)

            else ->
                CoinsVoucherDisplayState.Hidden(reference)
        }
    }

    fun onCoinVoucherPopupDismissed() {
        // Launched because refresh suspends. If the view model is cleared first, the refresh may
        // be cancelled.
        viewModelScope.launch {
            coinsPopupCacheGuard.refresh()
        }
    }

    fun onCoinVoucherPillDismissed() {
        viewModelScope.launch {
            coinsPillCacheGuard.refresh()
        }
    }

    fun onPersonalizationVoucherPopupDismissed(){
        viewModelScope.launch {
            personalizationPopupCacheGuard.refresh()
        }
    }

    /**
     * Returns null until checkShoppingAgentLabel has loaded a user with an id.
     */
    fun getUserId(): String? {
        return user?.id?.toString()
    }

    fun shouldShowAgentTutorial(): Boolean {
        return shouldShowAgentTutorialTask.execute()
    }

    fun onAgentTutorialShown() {
        markAgentTutorialAsDisplayedTask.execute()
    }
}

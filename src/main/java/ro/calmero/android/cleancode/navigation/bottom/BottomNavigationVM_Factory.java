/*
 * Creates BottomNavigationVM instances from nine Dagger providers covering order access, remote
 * config, navigation-destination changes, three CacheGuard values, the agent-tutorial tasks and a
 * UserConsentRecurrenceManager. create captures the providers without resolving them; each get
 * resolves all nine in constructor order and passes the results to newInstance, which calls the
 * view-model constructor. newInstance can also be used on its own when the arguments are already
 * in hand.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ro.calmero.android.cleancode.agent.domain.usecase.MarkAgentTutorialAsDisplayedTask;
import ro.calmero.android.cleancode.agent.domain.usecase.ShouldShowAgentTutorialTask;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter;
import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManager;
import ro.calmero.android.core.CacheGuard;
import ro.calmero.android.data_sdk.order.OrderGatewayApi;

public final class BottomNavigationVM_Factory implements Factory<BottomNavigationVM> {
  private final Provider<OrderGatewayApi> orderGatewayApiProvider;

  private final Provider<RemoteConfigAdapter> remoteConfigAdapterProvider;

  private final Provider<NavDestinationChangedFlow> navDestinationChangedFlowProvider;

  /**
   * The three CacheGuard providers share one type, so they are told apart only by position;
   * swapping any two still compiles but hands the view model the wrong guard.
   */
  private final Provider<CacheGuard> coinsPopupCacheGuardProvider;

  private final Provider<CacheGuard> coinsPillCacheGuardProvider;

  private final Provider<CacheGuard> personalizationPopupCacheGuardProvider;

  private final Provider<ShouldShowAgentTutorialTask> shouldShowAgentTutorialTaskProvider;

  private final Provider<MarkAgentTutorialAsDisplayedTask> markAgentTutorialAsDisplayedTaskProvider;

  private final Provider<UserConsentRecurrenceManager> userConsentProvider;

  /**
   * Private so that instances are made only through create.
   */
  private BottomNavigationVM_Factory(Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<RemoteConfigAdapter> remoteConfigAdapterProvider,
      Provider<NavDestinationChangedFlow> navDestinationChangedFlowProvider,
      Provider<CacheGuard> coinsPopupCacheGuardProvider,
      Provider<CacheGuard> coinsPillCacheGuardProvider,
      Provider<CacheGuard> personalizationPopupCacheGuardProvider,
      Provider<ShouldShowAgentTutorialTask> shouldShowAgentTutorialTaskProvider,
      Provider<MarkAgentTutorialAsDisplayedTask> markAgentTutorialAsDisplayedTaskProvider,
      Provider<UserConsentRecurrenceManager> userConsentProvider) {
    this.orderGatewayApiProvider = orderGatewayApiProvider;
    this.remoteConfigAdapterProvider = remoteConfigAdapterProvider;
    this.navDestinationChangedFlowProvider = navDestinationChangedFlowProvider;
    this.coinsPopupCacheGuardProvider = coinsPopupCacheGuardProvider;
    this.coinsPillCacheGuardProvider = coinsPillCacheGuardProvider;
    this.personalizationPopupCacheGuardProvider = personalizationPopupCacheGuardProvider;
    this.shouldShowAgentTutorialTaskProvider = shouldShowAgentTutorialTaskProvider;
    this.markAgentTutorialAsDisplayedTaskProvider = markAgentTutorialAsDisplayedTaskProvider;
    this.userConsentProvider = userConsentProvider;
  }

  @Override
  public BottomNavigationVM get() {
    // Calls get on every provider in field order; whether the values are new objects or shared
    // ones depends on each binding's scope, not on this factory.
    return newInstance(orderGatewayApiProvider.get(), remoteConfigAdapterProvider.get(), navDestinationChangedFlowProvider.get(), coinsPopupCacheGuardProvider.get(), coinsPillCacheGuardProvider.get(), personalizationPopupCacheGuardProvider.get(), shouldShowAgentTutorialTaskProvider.get(), markAgentTutorialAsDisplayedTaskProvider.get(), userConsentProvider.get());
  }

  /**
   * Position matters here too: the coinsPopup guard, then coinsPill, then personalizationPopup,
   * matching the constructor and newInstance.
   */
  public static BottomNavigationVM_Factory create(
      Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<RemoteConfigAdapter> remoteConfigAdapterProvider,
      Provider<NavDestinationChangedFlow> navDestinationChangedFlowProvider,
      Provider<CacheGuard> coinsPopupCacheGuardProvider,
      Provider<CacheGuard> coinsPillCacheGuardProvider,
      Provider<CacheGuard> personalizationPopupCacheGuardProvider,
      Provider<ShouldShowAgentTutorialTask> shouldShowAgentTutorialTaskProvider,
      Provider<MarkAgentTutorialAsDisplayedTask> markAgentTutorialAsDisplayedTaskProvider,
      Provider<UserConsentRecurrenceManager> userConsentProvider) {
    return new BottomNavigationVM_Factory(orderGatewayApiProvider, remoteConfigAdapterProvider, navDestinationChangedFlowProvider, coinsPopupCacheGuardProvider, coinsPillCacheGuardProvider, personalizationPopupCacheGuardProvider, shouldShowAgentTutorialTaskProvider, markAgentTutorialAsDisplayedTaskProvider, userConsentProvider);
  }

  /**
   * Performs no null checks, unlike the module-backed factories; the arguments reach the
   * BottomNavigationVM constructor exactly as given.
   */
  public static BottomNavigationVM newInstance(OrderGatewayApi orderGatewayApi,
      RemoteConfigAdapter remoteConfigAdapter, NavDestinationChangedFlow navDestinationChangedFlow,
      CacheGuard coinsPopupCacheGuard, CacheGuard coinsPillCacheGuard,
      CacheGuard personalizationPopupCacheGuard,
      ShouldShowAgentTutorialTask shouldShowAgentTutorialTask,
      MarkAgentTutorialAsDisplayedTask markAgentTutorialAsDisplayedTask,
      UserConsentRecurrenceManager userConsent) {
    // Arguments follow the order the BottomNavigationVM constructor declares; any reordering of
    // that constructor must be mirrored here.
    return new BottomNavigationVM(orderGatewayApi, remoteConfigAdapter, navDestinationChangedFlow, coinsPopupCacheGuard, coinsPillCacheGuard, personalizationPopupCacheGuard, shouldShowAgentTutorialTask, markAgentTutorialAsDisplayedTask, userConsent);
  }
}

/*
 * Supplies the home fragment with four gateway objects and a consent recurrence manager taken from
 * Dagger providers. create captures the providers, and injectMembers asks each provider once and
 * writes the result into the matching field through a static inject method. Every dependency here
 * is fetched eagerly and none is wrapped as Lazy, so all five objects exist once injection
 * returns.
 */
package ro.calmero.android.cleancode.home.presentation.view;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ro.calmero.android.cleancode.user._consent.UserConsentRecurrenceManager;
import ro.calmero.android.data_sdk.innovation.InnovationGatewayApi;
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi;
import ro.calmero.android.data_sdk.notification.NotificationGatewayApi;
import ro.calmero.android.data_sdk.order.OrderGatewayApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentHome_MembersInjector implements MembersInjector<FragmentHome> {
  // One provider per fragment field. They are queried again on each injectMembers call, so
  // injecting the same fragment twice can replace its fields with new objects.
  private final Provider<NotificationGatewayApi> notificationGatewayApiProvider;

  private final Provider<NavigationGatewayApi> navigationGatewayApiProvider;

  private final Provider<InnovationGatewayApi> innovationGatewayApiProvider;

  private final Provider<OrderGatewayApi> orderGatewayApiProvider;

  private final Provider<UserConsentRecurrenceManager> consentRecurrenceManagerProvider;

  // Private, so the only way to get this injector is create.
  private FragmentHome_MembersInjector(
      Provider<NotificationGatewayApi> notificationGatewayApiProvider,
      Provider<NavigationGatewayApi> navigationGatewayApiProvider,
      Provider<InnovationGatewayApi> innovationGatewayApiProvider,
      Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<UserConsentRecurrenceManager> consentRecurrenceManagerProvider) {
    this.notificationGatewayApiProvider = notificationGatewayApiProvider;
    this.navigationGatewayApiProvider = navigationGatewayApiProvider;
    this.innovationGatewayApiProvider = innovationGatewayApiProvider;
    this.orderGatewayApiProvider = orderGatewayApiProvider;
    this.consentRecurrenceManagerProvider = consentRecurrenceManagerProvider;
  }

  @Override
  public void injectMembers(FragmentHome instance) {
    // Assignments run in this order. If a provider throws, the fields after it keep their previous
    // values (null on a new fragment), while the earlier ones are already set.
    injectNotificationGatewayApi(instance, notificationGatewayApiProvider.get());
    injectNavigationGatewayApi(instance, navigationGatewayApiProvider.get());
    injectInnovationGatewayApi(instance, innovationGatewayApiProvider.get());
    injectOrderGatewayApi(instance, orderGatewayApiProvider.get());
    injectConsentRecurrenceManager(instance, consentRecurrenceManagerProvider.get());
  }

  // The five providers must be passed in the order of the parameter types. Each provider is stored
  // as given, without being called.
  public static MembersInjector<FragmentHome> create(
      Provider<NotificationGatewayApi> notificationGatewayApiProvider,
      Provider<NavigationGatewayApi> navigationGatewayApiProvider,
      Provider<InnovationGatewayApi> innovationGatewayApiProvider,
      Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<UserConsentRecurrenceManager> consentRecurrenceManagerProvider) {
    return new FragmentHome_MembersInjector(notificationGatewayApiProvider, navigationGatewayApiProvider, innovationGatewayApiProvider, orderGatewayApiProvider, consentRecurrenceManagerProvider);
  }

  // Each static setter writes one field directly, so the fragment fields cannot be private.
  // Callers can use these setters to set a single dependency without the others.
  public static void injectNotificationGatewayApi(FragmentHome instance,
      NotificationGatewayApi notificationGatewayApi) {
    instance.notificationGatewayApi = notificationGatewayApi;
  }

  public static void injectNavigationGatewayApi(FragmentHome instance,
      NavigationGatewayApi navigationGatewayApi) {
    instance.navigationGatewayApi = navigationGatewayApi;
  }

  public static void injectInnovationGatewayApi(FragmentHome instance,
      InnovationGatewayApi innovationGatewayApi) {
    instance.innovationGatewayApi = innovationGatewayApi;
  }

  public static void injectOrderGatewayApi(FragmentHome instance, OrderGatewayApi orderGatewayApi) {
    instance.orderGatewayApi = orderGatewayApi;
  }

  // Like the other setters, this stores the argument with no null check.
  public static void injectConsentRecurrenceManager(FragmentHome instance,
      UserConsentRecurrenceManager consentRecurrenceManager) {
    instance.consentRecurrenceManager = consentRecurrenceManager;
  }
}

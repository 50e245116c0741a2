/*
 * Sets the NotificationGatewayApi field of a FragmentAccount from a provider. create wraps the
 * provider, and injectMembers asks it for a value on every call and hands that value to the static
 * setter. The setter writes the field directly and can also be called on its own with a ready
 * value.
 */
package ro.calmero.android.cleancode.account.presentation.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ro.calmero.android.data_sdk.notification.NotificationGatewayApi;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentAccount_MembersInjector implements MembersInjector<FragmentAccount> {
  private final Provider<NotificationGatewayApi> notificationGatewayApiProvider;

  private FragmentAccount_MembersInjector(Provider<NotificationGatewayApi> notificationGatewayApiProvider) {
    this.notificationGatewayApiProvider = notificationGatewayApiProvider;
  }

  public static MembersInjector<FragmentAccount> create(Provider<NotificationGatewayApi> notificationGatewayApiProvider) {
    return new FragmentAccount_MembersInjector(notificationGatewayApiProvider);
  }

  @Override
  public void injectMembers(FragmentAccount instance) {
    // A new get is made for each injection, so whether fragments share one instance depends on the
    // provider behind it.
    injectNotificationGatewayApi(instance, notificationGatewayApiProvider.get());
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.account.presentation.view.FragmentAccount.notificationGatewayApi")
  public static void injectNotificationGatewayApi(FragmentAccount instance, NotificationGatewayApi notificationGatewayApi) {
    instance.notificationGatewayApi = notificationGatewayApi;
  }
}

/*
 * Fills the fragment's two `@Inject` fields from Dagger providers. `injectMembers` asks each
 * provider for a value and assigns it straight to the field. The fields are set from outside the
 * class, which is why they are `lateinit` and not `private` in Kotlin.
 */
package ro.calmero.android.cleancode.cart_new;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ro.calmero.android.cleancode.user.domain.usecase.SSLWebViewSeenTask;
import ro.calmero.android.data_sdk.order.OrderGatewayApi;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentCartRegularNew_MembersInjector implements MembersInjector<FragmentCartRegularNew> {
  // Each provider is asked on every `injectMembers`, so whether the value is shared depends on the
  // binding's scope.
  private final Provider<OrderGatewayApi> orderGatewayApiProvider;

  private final Provider<SSLWebViewSeenTask> sslWebViewSeenTaskProvider;

  // Private, so instances come only from `create`.
  private FragmentCartRegularNew_MembersInjector(Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<SSLWebViewSeenTask> sslWebViewSeenTaskProvider) {
    this.orderGatewayApiProvider = orderGatewayApiProvider;
    this.sslWebViewSeenTaskProvider = sslWebViewSeenTaskProvider;
  }

  public static MembersInjector<FragmentCartRegularNew> create(Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<SSLWebViewSeenTask> sslWebViewSeenTaskProvider) {
    return new FragmentCartRegularNew_MembersInjector(orderGatewayApiProvider, sslWebViewSeenTaskProvider);
  }

  @Override
  public void injectMembers(FragmentCartRegularNew instance) {
    // The gateway is set first. A provider that throws leaves the later field unset.
    injectOrderGatewayApi(instance, orderGatewayApiProvider.get());
    injectSslWebViewSeenTask(instance, sslWebViewSeenTaskProvider.get());
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew.orderGatewayApi")
  public static void injectOrderGatewayApi(FragmentCartRegularNew instance, OrderGatewayApi orderGatewayApi) {
    instance.orderGatewayApi = orderGatewayApi;
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.cart_new.FragmentCartRegularNew.sslWebViewSeenTask")
  public static void injectSslWebViewSeenTask(FragmentCartRegularNew instance, SSLWebViewSeenTask sslWebViewSeenTask) {
    instance.sslWebViewSeenTask = sslWebViewSeenTask;
  }
}

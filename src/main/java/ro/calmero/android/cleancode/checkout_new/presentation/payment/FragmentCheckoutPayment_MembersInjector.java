/*
 * Sets the injected field of FragmentCheckoutPayment. The injector holds a provider of
 * OrderGatewayApi. Each injectMembers call asks that provider for an instance and writes it into
 * the fragment's orderGatewayApi field through the static setter, which can also be called on its
 * own.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ro.calmero.android.data_sdk.order.OrderGatewayApi;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentCheckoutPayment_MembersInjector implements MembersInjector<FragmentCheckoutPayment> {
  // Asked once per injectMembers call; whether it hands out a new or a shared instance depends on
  // its binding.
  private final Provider<OrderGatewayApi> orderGatewayApiProvider;

  private FragmentCheckoutPayment_MembersInjector(Provider<OrderGatewayApi> orderGatewayApiProvider) {
    this.orderGatewayApiProvider = orderGatewayApiProvider;
  }

  public static MembersInjector<FragmentCheckoutPayment> create(Provider<OrderGatewayApi> orderGatewayApiProvider) {
    return new FragmentCheckoutPayment_MembersInjector(orderGatewayApiProvider);
  }

  @Override
  public void injectMembers(FragmentCheckoutPayment instance) {
    injectOrderGatewayApi(instance, orderGatewayApiProvider.get());
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.checkout_new.presentation.payment.FragmentCheckoutPayment.orderGatewayApi")
  public static void injectOrderGatewayApi(FragmentCheckoutPayment instance, OrderGatewayApi orderGatewayApi) {
    // Writes the lateinit property's field directly, which works because Kotlin exposes that field
    // with the property's public visibility.
    instance.orderGatewayApi = orderGatewayApi;
  }
}

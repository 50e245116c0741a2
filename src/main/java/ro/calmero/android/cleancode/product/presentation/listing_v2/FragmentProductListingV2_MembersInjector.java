/*
 * Sets the orderGatewayApi field of a FragmentProductListingV2. The static create method wraps a
 * provider in an injector, and each injectMembers call fetches a value from that provider and
 * passes it to the static injectOrderGatewayApi, which assigns the field directly.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2;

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
    "rawtypes"
})
public final class FragmentProductListingV2_MembersInjector implements MembersInjector<FragmentProductListingV2> {
  // The provider is asked for a value on every injectMembers call, so whether instances share one
  // OrderGatewayApi depends on the provider.
  private final Provider<OrderGatewayApi> orderGatewayApiProvider;

  private FragmentProductListingV2_MembersInjector(Provider<OrderGatewayApi> orderGatewayApiProvider) {
    this.orderGatewayApiProvider = orderGatewayApiProvider;
  }

  @Override
  public void injectMembers(FragmentProductListingV2 instance) {
    injectOrderGatewayApi(instance, orderGatewayApiProvider.get());
  }

  public static MembersInjector<FragmentProductListingV2> create(
      Provider<OrderGatewayApi> orderGatewayApiProvider) {
    return new FragmentProductListingV2_MembersInjector(orderGatewayApiProvider);
  }

  // Because this is static, callers can set the field without an injector instance; it stores
  // whatever value it is given, including null.
  @InjectedFieldSignature("ro.calmero.android.cleancode.product.presentation.listing_v2.FragmentProductListingV2.orderGatewayApi")
  public static void injectOrderGatewayApi(FragmentProductListingV2 instance,
      OrderGatewayApi orderGatewayApi) {
    instance.orderGatewayApi = orderGatewayApi;
  }
}

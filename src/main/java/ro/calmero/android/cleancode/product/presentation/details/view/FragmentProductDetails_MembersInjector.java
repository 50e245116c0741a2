/*
 * Fills the product details fragment's three injected fields from providers stored when the
 * injector is created. create keeps one provider per field. injectMembers asks each provider for a
 * value at the moment of injection and passes it to a static setter, which writes the field
 * directly. Other code can also call the static setters to set a single field without a provider.
 * The field-signature annotation on each setter names the fragment field it writes.
 */
package ro.calmero.android.cleancode.product.presentation.details.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ro.calmero.android.cleancode.product.domain.usecase.CheckNotificationDialogPDTask;
import ro.calmero.android.data_sdk.emagservice.EmagServiceGatewayApi;
import ro.calmero.android.data_sdk.order.OrderGatewayApi;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentProductDetails_MembersInjector implements MembersInjector<FragmentProductDetails> {
  // One provider per injected field, kept for the whole life of this injector; none is asked for a
  // value until injectMembers runs.
  private final Provider<OrderGatewayApi> orderGatewayApiProvider;

  private final Provider<EmagServiceGatewayApi> emagServiceGatewayApiProvider;

  private final Provider<CheckNotificationDialogPDTask> checkForNotificationSettingsTaskPDProvider;

  private FragmentProductDetails_MembersInjector(Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<EmagServiceGatewayApi> emagServiceGatewayApiProvider,
      Provider<CheckNotificationDialogPDTask> checkForNotificationSettingsTaskPDProvider) {
    this.orderGatewayApiProvider = orderGatewayApiProvider;
    this.emagServiceGatewayApiProvider = emagServiceGatewayApiProvider;
    this.checkForNotificationSettingsTaskPDProvider = checkForNotificationSettingsTaskPDProvider;
  }

  public static MembersInjector<FragmentProductDetails> create(Provider<OrderGatewayApi> orderGatewayApiProvider,
      Provider<EmagServiceGatewayApi> emagServiceGatewayApiProvider,
      Provider<CheckNotificationDialogPDTask> checkForNotificationSettingsTaskPDProvider) {
    return new FragmentProductDetails_MembersInjector(orderGatewayApiProvider, emagServiceGatewayApiProvider, checkForNotificationSettingsTaskPDProvider);
  }

  @Override
  public void injectMembers(FragmentProductDetails instance) {
    // Each injection calls get() again, in this order: order gateway, service gateway,
    // notification dialog task. Whether two fragments share an instance depends on each binding's
    // scope, not on this class.
    injectOrderGatewayApi(instance, orderGatewayApiProvider.get());
    injectEmagServiceGatewayApi(instance, emagServiceGatewayApiProvider.get());
    injectCheckForNotificationSettingsTaskPD(instance, checkForNotificationSettingsTaskPDProvider.get());
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails.orderGatewayApi")
  public static void injectOrderGatewayApi(FragmentProductDetails instance, OrderGatewayApi orderGatewayApi) {
    // These are plain field writes, so each target field in the fragment must be non-private and
    // reachable from this package; the other two setters work the same way.
    instance.orderGatewayApi = orderGatewayApi;
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails.emagServiceGatewayApi")
  public static void injectEmagServiceGatewayApi(FragmentProductDetails instance, EmagServiceGatewayApi emagServiceGatewayApi) {
    instance.emagServiceGatewayApi = emagServiceGatewayApi;
  }

  @InjectedFieldSignature("ro.calmero.android.cleancode.product.presentation.details.view.FragmentProductDetails.checkForNotificationSettingsTaskPD")
  public static void injectCheckForNotificationSettingsTaskPD(FragmentProductDetails instance, CheckNotificationDialogPDTask checkForNotificationSettingsTaskPD) {
    instance.checkForNotificationSettingsTaskPD = checkForNotificationSettingsTaskPD;
  }
}

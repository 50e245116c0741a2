/*
 * Fills the dependency fields of an application instance from five Dagger providers. create stores
 * the providers, and each injectMembers call hands every field its value through the static inject
 * methods, which only assign the field and can also be called on their own. Three fields receive
 * DoubleCheck.lazy wrappers, so those objects are built only when first requested through
 * Lazy.get() and are then reused. The integrity and dark-theme objects are fetched from their
 * providers straight away.
 */
package ro.calmero.android.cleancode.app;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import ro.calmero.android.core.providers.DarkThemeUtilProvider;
import ro.calmero.android.data_sdk.DataSdkCleaner;
import ro.calmero.android.data_sdk.user.UserGatewayApi;
import ro.calmero.android.integritykit.IntegrityKit;
import ro.calmero.android.pushkit.PushKit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmagApp_MembersInjector implements MembersInjector<EmagApp> {
  // Providers are kept rather than values, so every injectMembers call asks them again for their
  // objects.
  private final Provider<DataSdkCleaner> dataSdkCleanerProvider;

  private final Provider<PushKit> pushKitProvider;

  private final Provider<IntegrityKit> integrityKitProvider;

  private final Provider<DarkThemeUtilProvider> darkThemeUtilProvider;

  private final Provider<UserGatewayApi> userGatewayApiProvider;

  // Private, so instances come only from create.
  private EmagApp_MembersInjector(Provider<DataSdkCleaner> dataSdkCleanerProvider,
      Provider<PushKit> pushKitProvider, Provider<IntegrityKit> integrityKitProvider,
      Provider<DarkThemeUtilProvider> darkThemeUtilProvider,
      Provider<UserGatewayApi> userGatewayApiProvider) {
    this.dataSdkCleanerProvider = dataSdkCleanerProvider;
    this.pushKitProvider = pushKitProvider;
    this.integrityKitProvider = integrityKitProvider;
    this.darkThemeUtilProvider = darkThemeUtilProvider;
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  @Override
  public void injectMembers(EmagApp instance) {
    // Wrapping in DoubleCheck.lazy defers the provider's get() until the app first calls get() on
    // the field. Every later call, even from several threads, returns that same object.
    injectDataSdkCleaner(instance, DoubleCheck.lazy(dataSdkCleanerProvider));
    injectPushKit(instance, DoubleCheck.lazy(pushKitProvider));
    // Unlike the lazy fields, these two call get() now. A failure while building either one
    // surfaces during injection and stops the remaining assignments, which leaves the user gateway
    // field unset.
    injectIntegrityKit(instance, integrityKitProvider.get());
    injectDarkThemeUtilProvider(instance, darkThemeUtilProvider.get());
    injectUserGatewayApi(instance, DoubleCheck.lazy(userGatewayApiProvider));
  }

  public static MembersInjector<EmagApp> create(Provider<DataSdkCleaner> dataSdkCleanerProvider,
      Provider<PushKit> pushKitProvider, Provider<IntegrityKit> integrityKitProvider,
      Provider<DarkThemeUtilProvider> darkThemeUtilProvider,
      Provider<UserGatewayApi> userGatewayApiProvider) {
    return new EmagApp_MembersInjector(dataSdkCleanerProvider, pushKitProvider, integrityKitProvider, darkThemeUtilProvider, userGatewayApiProvider);
  }

  // The static setters write the field directly, so the target fields must be visible from this
  // package. They do no null check, so a null argument is stored as is.
  public static void injectDataSdkCleaner(EmagApp instance, Lazy<DataSdkCleaner> dataSdkCleaner) {
    instance.dataSdkCleaner = dataSdkCleaner;
  }

  public static void injectPushKit(EmagApp instance, Lazy<PushKit> pushKit) {
    instance.pushKit = pushKit;
  }

  public static void injectIntegrityKit(EmagApp instance, IntegrityKit integrityKit) {
    instance.integrityKit = integrityKit;
  }

  public static void injectDarkThemeUtilProvider(EmagApp instance,
      DarkThemeUtilProvider darkThemeUtilProvider) {
    instance.darkThemeUtilProvider = darkThemeUtilProvider;
  }

  public static void injectUserGatewayApi(EmagApp instance,
      Lazy<UserGatewayApi> userGatewayApi) {
    instance.userGatewayApi = userGatewayApi;
  }
}

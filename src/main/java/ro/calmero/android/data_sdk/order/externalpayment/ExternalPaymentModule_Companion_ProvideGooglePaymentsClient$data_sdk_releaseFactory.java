/*
 * Supplies a PaymentsClient to the injection graph by calling the module companion's provider with
 * a Context and an EnvironmentProvider taken from two stored providers. create only stores the
 * providers, and get resolves both on every call. The static method can also be called directly
 * with values already in hand, which skips the providers.
 */
package ro.calmero.android.data_sdk.order.externalpayment;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.environment.EnvironmentProvider;

public final class ExternalPaymentModule_Companion_ProvideGooglePaymentsClient$data_sdk_releaseFactory implements Factory<PaymentsClient> {
  private final Provider<Context> contextProvider;
  private final Provider<EnvironmentProvider> environmentProviderProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ExternalPaymentModule_Companion_ProvideGooglePaymentsClient$data_sdk_releaseFactory(Provider<Context> contextProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    this.contextProvider = contextProvider;
    this.environmentProviderProvider = environmentProviderProvider;
  }

  @Override
  public PaymentsClient get() {
    // No client is kept here: each call resolves both providers and builds a new client.
    return provideGooglePaymentsClient$data_sdk_release(contextProvider.get(), environmentProviderProvider.get());
  }

  public static ExternalPaymentModule_Companion_ProvideGooglePaymentsClient$data_sdk_releaseFactory create(Provider<Context> contextProvider, Provider<EnvironmentProvider> environmentProviderProvider) {
    return new ExternalPaymentModule_Companion_ProvideGooglePaymentsClient$data_sdk_releaseFactory(contextProvider, environmentProviderProvider);
  }

  public static PaymentsClient provideGooglePaymentsClient$data_sdk_release(Context context, EnvironmentProvider environmentProvider) {
    // checkNotNullFromProvides throws if the companion returns null, so a null client never enters
    // the graph.
    return Preconditions.checkNotNullFromProvides(ExternalPaymentModule.Companion.provideGooglePaymentsClient$data_sdk_release(context, environmentProvider));
  }
}

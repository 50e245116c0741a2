/*
 * Makes the external payment layer available for injection. The repository and remote data source
 * interfaces are bound to their implementations, and a Google Pay PaymentsClient is built from the
 * application context. The repository calls the remote data source, and the remote data source
 * calls this client, so the environment chosen here decides which Google Pay side every request
 * from this layer reaches.
 */
package ro.calmero.android.data_sdk.order.externalpayment

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import ro.calmero.android.core.environment.EnvironmentProvider
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDS
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDSImpl

@Module
internal abstract class ExternalPaymentModule {
    /**
     * Callers ask for the interface. ExternalPaymentRepositoryImpl carries its own singleton
     * scope.
     */
    @Binds
    internal abstract fun bindExternalPaymentRepository(impl: ExternalPaymentRepositoryImpl): ExternalPaymentRepository

    @Binds
    internal abstract fun bindExternalPaymentRemoteDS(impl: ExternalPaymentRemoteDSImpl): ExternalPaymentRemoteDS

    /**
     * This provider has no scope annotation, so each request for a PaymentsClient builds a new
     * client with the environment checked again.
     */
    companion object {
        /**
         * Google Pay's test side serves every build that the environment provider does not mark as
         * production.
         */
        @Provides
        internal fun provideGooglePaymentsClient(
            @ApplicationContext context: Context,
            environmentProvider: EnvironmentProvider,
        ): PaymentsClient =
            Wallet.getPaymentsClient(
                context,
                Wallet.WalletOptions.Builder()
                    .setEnvironment(
                        if (environmentProvider.isProduction()) WalletConstants.ENVIRONMENT_PRODUCTION
                        else WalletConstants.ENVIRONMENT_TEST
                    )
                    .build(),
            )
    }
}

/*
 * Passes both Google Pay calls straight to the remote data source, with no mapping or caching. Any
 * change in behaviour therefore belongs in the remote implementation.
 */
package ro.calmero.android.data_sdk.order.externalpayment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest
import ro.calmero.android.data_sdk.order.externalpayment.remote.ExternalPaymentRemoteDS

/**
 * One instance per component, holding the single remote data source it was given.
 */
@Singleton
class ExternalPaymentRepositoryImpl @Inject constructor(
    private val remoteDS: ExternalPaymentRemoteDS,
) : ExternalPaymentRepository {

    /**
     * The caller receives the Task as is and must handle its completion and failure itself.
     */
    override fun loadGooglePaymentData(request: LoadGoogleExternalPaymentDataRequest): Task<PaymentData> =
        remoteDS.loadGooglePaymentData(request)

    /**
     * Errors reach the caller inside the Result built by the remote data source.
     */
    override suspend fun isGooglePayReadyToPay(request: GooglePayReadyToPayRequestExternal): Result<Boolean> =
        remoteDS.isGooglePayReadyToPay(request)
}

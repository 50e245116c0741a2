/*
 * Turns the JSON carried by each request into a Google Pay request object and sends it through the
 * injected PaymentsClient.
 */
package ro.calmero.android.data_sdk.order.externalpayment.remote

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest

class ExternalPaymentRemoteDSImpl @Inject constructor(
    private val paymentsClient: PaymentsClient,
) : ExternalPaymentRemoteDS {

    /**
     * Nothing is caught here. Anything thrown while building or sending the request reaches the
     * caller directly, unlike in isGooglePayReadyToPay.
     */
    override fun loadGooglePaymentData(request: LoadGoogleExternalPaymentDataRequest): Task<PaymentData> =
        paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(request.paymentDataRequestJson))

    override suspend fun isGooglePayReadyToPay(request: GooglePayReadyToPayRequestExternal): Result<Boolean> =
        runCatching {
            // await suspends until the Task finishes and throws if it failed. runCatching turns
            // that error, and any error from fromJson, into Result.failure. On success the Result
            // holds the Task's Boolean.
            paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(request.isReadyToPayRequestJson)).await()
        }
}

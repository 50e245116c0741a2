/*
 * Gives the rest of the data layer two Google Pay calls. Loading payment data hands back the Play
 * Services Task unchanged, while the readiness check suspends and wraps its outcome in a Result.
 */
package ro.calmero.android.data_sdk.order.externalpayment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.data_sdk.order.externalpayment.domain.LoadGoogleExternalPaymentDataRequest

interface ExternalPaymentRepository {
    fun loadGooglePaymentData(request: LoadGoogleExternalPaymentDataRequest): Task<PaymentData>
    suspend fun isGooglePayReadyToPay(request: GooglePayReadyToPayRequestExternal): Result<Boolean>
}

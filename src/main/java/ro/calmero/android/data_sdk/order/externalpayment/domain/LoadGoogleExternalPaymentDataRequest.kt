package ro.calmero.android.data_sdk.order.externalpayment.domain

/**
 * The Google Pay PaymentDataRequest as its JSON.
 */
data class LoadGoogleExternalPaymentDataRequest(
    val paymentDataRequestJson: String,
)

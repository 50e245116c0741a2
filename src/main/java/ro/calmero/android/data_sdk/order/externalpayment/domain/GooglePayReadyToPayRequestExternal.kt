package ro.calmero.android.data_sdk.order.externalpayment.domain

/**
 * The Google Pay IsReadyToPayRequest as its JSON.
 */
data class GooglePayReadyToPayRequestExternal(
    val isReadyToPayRequestJson: String,
)

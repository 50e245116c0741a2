/*
 * Keeps just the code and notifications that BaseResponseEmag declares.
 */
package ro.calmero.android.responses

class OperationsOnOnlinePaymentTokensResponse : BaseResponseEmag()

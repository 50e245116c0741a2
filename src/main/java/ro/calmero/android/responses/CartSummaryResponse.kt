/*
 * Only the inherited code and notifications are read from this answer.
 */
package ro.calmero.android.responses

class CartSummaryResponse : BaseResponseEmag()

/*
 * Gives this call its own response type, adding nothing to BaseResponseEmag.
 */
package ro.calmero.android.cleancode.checkout.payment.data.model

import ro.calmero.android.responses.BaseResponseEmag

class PaymentCardNameUpdateResponse : BaseResponseEmag()

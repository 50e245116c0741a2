/*
 * The older estimate answer, carrying only its base response's fields.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class GetDeliveryEstimationResponse : BaseResponseEmag()

/*
 * A server answer that adds no fields to the base response.
 */
package ro.calmero.android.cleancode.delivery_v2._location.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class GetLocalitiesWithGeniusResponse : BaseResponseEmag()

/*
 * Reply to a showroom reservation call; it adds nothing to its base response class.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.data.model.response

import ro.calmero.android.responses.BaseResponseEmag

class ShowroomReservationResponse : BaseResponseEmag()

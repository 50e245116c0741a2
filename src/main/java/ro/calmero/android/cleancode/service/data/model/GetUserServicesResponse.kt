/*
 * A response type that adds no fields to the shared base response it extends.
 */
package ro.calmero.android.cleancode.service.data.model

import ro.calmero.android.responses.BaseResponseEmag

class GetUserServicesResponse : BaseResponseEmag()

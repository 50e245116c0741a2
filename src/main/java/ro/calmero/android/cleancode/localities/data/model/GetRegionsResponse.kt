/*
 * Response type for regions with no fields beyond the shared base response.
 */
package ro.calmero.android.cleancode.localities.data.model

import ro.calmero.android.responses.BaseResponseEmag

class GetRegionsResponse : BaseResponseEmag()

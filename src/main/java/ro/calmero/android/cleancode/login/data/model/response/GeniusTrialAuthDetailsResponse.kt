/*
 * Wraps the Genius trial offered with an app's authorisation under "data", which stays null when
 * the answer lacks it.
 */
package ro.calmero.android.cleancode.login.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

class GeniusTrialAuthDetailsResponse(
    @SerializedName("data")
    val data: GeniusTrialAuthDetailsData? = null
) : BaseResponseEmag()

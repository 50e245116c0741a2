package ro.calmero.android.cleancode.delivery_v2._location.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.responses.BaseResponseEmag

/** The locality the server places the caller in. */
class GetLocalityByIpResponse(@SerializedName("data") val data: Locality? = null) : BaseResponseEmag()

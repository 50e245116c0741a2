/*
 * Carries the saved addresses from the JSON "data" field; the repository's cache never keeps an
 * answer whose list is null.
 */
package ro.calmero.android.cleancode.user_v2._address.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.user_v2._address.data.model.Address
import ro.calmero.android.responses.BaseResponseEmag

class GetAllAddressesResponse(
    @SerializedName("data")
    val data: List<Address>? = null
) : BaseResponseEmag()

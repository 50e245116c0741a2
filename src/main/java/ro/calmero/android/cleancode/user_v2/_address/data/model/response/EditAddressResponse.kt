package ro.calmero.android.cleancode.user_v2._address.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

/**
 * The answer to saving or checking an address: the id it is saved under.
 */
class EditAddressResponse(
    @SerializedName("data")
    val data: Data? = null
) : BaseResponseEmag() {

    class Data(
        @SerializedName("id")
        val id: Int? = null
    )
}

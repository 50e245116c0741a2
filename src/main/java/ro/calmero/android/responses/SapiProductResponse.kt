/*
 * Wraps one Product under the data key, beside the inherited code and notifications.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Product

class SapiProductResponse(
    @SerializedName("data")
    var data: Product? = null
) : BaseResponseEmag()

/*
 * Holds the cart as CartData under the data key, beside the inherited code and notifications.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import ro.calmero.android.cleancode.cart.data.model.CartData

class CartResponse(
    @SerializedName("data") var data: CartData? = null
) : BaseResponseEmag()

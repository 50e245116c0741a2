/*
 * Response carrying a user ID read from user_id (default 0) and a nullable user key from user_key,
 * on top of BaseResponseEmag.
 */
package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName

data class UserTokensResponse(
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("user_key")
    val userKey: String?
) : BaseResponseEmag() {
    companion object {
        private const val serialVersionUID = 1761380347408163287L
    }
}

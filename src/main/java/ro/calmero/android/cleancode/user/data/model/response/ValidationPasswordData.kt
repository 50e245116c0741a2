/*
 * Password strength payload holding the score text, the numeric score and a list of per-rule
 * results. All three fields are nullable, so callers must handle missing values.
 */
package ro.calmero.android.cleancode.user.data.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ValidationPasswordData(
    @SerializedName("score_text")
    val scoreText: String? = null,

    @SerializedName("score")
    val score: Int? = null,

    @SerializedName("validations")
    val validations: List<ValidationRule>? = null): Serializable {
    companion object {
        private const val serialVersionUID = 1854627788330845281L
    }
}

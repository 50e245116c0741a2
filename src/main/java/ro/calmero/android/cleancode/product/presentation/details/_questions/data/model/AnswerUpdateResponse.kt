/*
 * Gson fills data from the reply's "data" field with an AnswerEntity, and leaves it null when the
 * field is missing.
 */
package ro.calmero.android.cleancode.product.presentation.details._questions.data.model

import com.google.gson.annotations.SerializedName

import ro.calmero.android.responses.BaseResponseEmag

data class AnswerUpdateResponse (
    @SerializedName("data")
    val data: AnswerEntity? = null
) : BaseResponseEmag()
